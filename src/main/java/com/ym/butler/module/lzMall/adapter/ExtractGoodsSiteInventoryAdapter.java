/*
 * Binds one stock line per goods in a pickup site's nested list; ExtractGoodsSiteAdapter creates
 * it for each site row.
 */
package com.ym.butler.module.lzMall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallCreateOrderSiteListEntity;
import com.ym.butler.utils.StringUtil;

public class ExtractGoodsSiteInventoryAdapter extends BaseQuickAdapter<EMallCreateOrderSiteListEntity.DataBeanX.DataBean.StoreCountBean, BaseViewHolder> {
    public ExtractGoodsSiteInventoryAdapter() {
        super(R.layout.layout_lzmall_extract_goods_site_inventory_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallCreateOrderSiteListEntity.DataBeanX.DataBean.StoreCountBean item) {
        convertInventory(helper, item);
    }

    protected void convertInventory(BaseViewHolder helper, EMallCreateOrderSiteListEntity.DataBeanX.DataBean.StoreCountBean item) {
        // A null goods name shows as empty, and the count is shown as a plain number through
        // String.valueOf.
        helper.setText(R.id.tv_store_name, StringUtil.nullToEmpty(item.getGoods_name()));
        helper.setText(R.id.tv_store_count, String.valueOf(item.getStore_count()));
    }
}
