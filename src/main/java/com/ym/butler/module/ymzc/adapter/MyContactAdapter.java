/*
 * Lists emergency contacts by name and phone. The list passed to the constructor is the adapter's
 * data. Clicks on the delete view and the left container go to the owner through the child-click
 * listener.
 */
package com.ym.butler.module.ymzc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.YmzcMyContactEntity;
import com.ym.butler.utils.StringUtil;

import java.util.ArrayList;

public class MyContactAdapter extends BaseQuickAdapter<YmzcMyContactEntity.DataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, YmzcMyContactEntity.DataBean item) {
        bindContact(helper, item);
    }

    public MyContactAdapter(ArrayList<YmzcMyContactEntity.DataBean> list) {
        super(R.layout.ymzc_my_contact_layout_item, list);
    }

    protected void bindContact(BaseViewHolder helper, YmzcMyContactEntity.DataBean item) {
        helper.setText(R.id.tv_name, StringUtil.nullToEmpty(item.getUrgent_name()));
        helper.setText(R.id.tv_phone, StringUtil.nullToEmpty(item.getUrgent_phone()));
        // Both ids are reported to the owner's item-child click listener, with the clicked id and
        // the row position.
        helper.addOnClickListener(R.id.tv_del, R.id.fl_left);
    }
}
