/*
 * Shows a shop's goods list with the same row layout as the all-products list: name, visit count,
 * price and picture.
 */
package com.ym.butler.module.shop.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.ShopInfoEntity;

public class ShopInfoAdapter extends BaseQuickAdapter<ShopInfoEntity.DataBean.GoodsListBean, BaseViewHolder> {


    public ShopInfoAdapter() {
        super(R.layout.index_product_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfoEntity.DataBean.GoodsListBean item) {
        bindGoods(helper, item);

    }

    /**
     * The price is turned into text with String.valueOf, so it appears as the entity holds it with
     * no decimal formatting. The picture skips the disk cache and falls back to default_pic.
     */
    protected void bindGoods(BaseViewHolder helper, ShopInfoEntity.DataBean.GoodsListBean item) {
        helper.setText(R.id.index_product_name, item.getGoods_name());
        helper.setText(R.id.index_product_visit_count, String.valueOf(item.getVisit_count()));
        helper.setText(R.id.index_product_prices, String.valueOf(item.getDgoods_price()));
        Glide.with(mContext).load(item.getGoods_img()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.index_product_pic));

    }
}
