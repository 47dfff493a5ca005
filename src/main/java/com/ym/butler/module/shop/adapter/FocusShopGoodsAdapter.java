/*
 * Shows the goods of a followed shop as photos, each loaded by Picasso at 200 by 200 pixels,
 * centre-cropped, with default_pic while loading and on error.
 */
package com.ym.butler.module.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ym.butler.R;
import com.ym.butler.entity.FocusShopEntity;

public class FocusShopGoodsAdapter extends BaseQuickAdapter<FocusShopEntity.DataBean.GoodsListBean, BaseViewHolder> {
    public FocusShopGoodsAdapter() {
        super(R.layout.focus_shop_goods_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusShopEntity.DataBean.GoodsListBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, FocusShopEntity.DataBean.GoodsListBean item) {
        Picasso.with(mContext).load(item.getGoods_img()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).resize(200,200).centerCrop().into((ImageView) helper.getView(R.id.iv_goods_photo));
        // Photo taps are not handled here; they go to whoever listens for the adapter's child
        // clicks.
        helper.addOnClickListener(R.id.iv_goods_photo);
    }
}
