/*
 * Registers the card-package row layout for a list of address beans. bindItem is empty, so each
 * row shows the layout exactly as inflated, with no per-item data.
 */
package com.ym.butler.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.MyAddressEntity;

public class MyCardPackageAdapter extends BaseQuickAdapter<MyAddressEntity.DataBeanX.DataBean, BaseViewHolder> {

    public MyCardPackageAdapter() {
        super(R.layout.my_cardpackage_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressEntity.DataBeanX.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyAddressEntity.DataBeanX.DataBean item) {

    }
}
