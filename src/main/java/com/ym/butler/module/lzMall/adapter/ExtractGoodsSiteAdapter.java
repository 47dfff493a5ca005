/*
 * Lists pickup sites with logo, name, phone, joined address and distance. Each row also builds its
 * own nested list of per-goods stock counts.
 */
package com.ym.butler.module.lzMall.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallCreateOrderSiteListEntity;
import com.ym.butler.utils.StringUtil;

public class ExtractGoodsSiteAdapter extends BaseQuickAdapter<EMallCreateOrderSiteListEntity.DataBeanX.DataBean, BaseViewHolder> {
    public ExtractGoodsSiteAdapter() {
        super(R.layout.layout_lzmall_extract_goods_site_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallCreateOrderSiteListEntity.DataBeanX.DataBean item) {
        convertSite(helper, item);
    }

    protected void convertSite(BaseViewHolder helper, EMallCreateOrderSiteListEntity.DataBeanX.DataBean item) {
        Glide.with(mContext).load(item.getLogo())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .into((ImageView) helper.getView(R.id.iv_site_img));
        helper.setText(R.id.tv_site_name, StringUtil.nullToEmpty(item.getName()));
        helper.setText(R.id.tv_site_tel, StringUtil.nullToEmpty(item.getTel()));
        // Province, city, county and address are joined with no separator, and null parts add
        // nothing.
        helper.setText(R.id.tv_site_address, StringUtil.nullToEmpty(item.getProvince())
                + StringUtil.nullToEmpty(item.getCity())
                + StringUtil.nullToEmpty(item.getCounty())
                + StringUtil.nullToEmpty(item.getAddress()));
        // Zero or negative distances leave the distance view untouched; otherwise the value is
        // divided by 1000 before the km suffix.
        if (item.getDistance() > 0) {
            helper.setText(R.id.tv_distance, "据您" + item.getDistance() / 1000 + "km");
        }
        // A new inner adapter is built on every bind and attached to the row's list before its
        // data is set.
        RecyclerView recyclerView = helper.getView(R.id.rv_store_count);
        ExtractGoodsSiteInventoryAdapter inventoryAdapter = new ExtractGoodsSiteInventoryAdapter();
        inventoryAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        inventoryAdapter.setNewData(item.getStore_count_list());
    }
}
