/*
 * Binds the recommended goods shown in the logistics part of the order detail. Each row gets a
 * formatted price, a name, and an image loaded through loadImage. No data is passed at
 * construction, so the host fills the list later.
 */
package com.ym.butler.module.order.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.MyOrderDetailEntity;
import com.ym.butler.utils.CommUtil;

/**
 * 我的订单详情界面物流的推荐商品列表
 */

public class MyOrderDetailRecommendGoodsAdapter extends BaseQuickAdapter<MyOrderDetailEntity.DataBean.RecommendBean, BaseViewHolder> {


    public MyOrderDetailRecommendGoodsAdapter() {
        super(R.layout.access_trace_product_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderDetailEntity.DataBean.RecommendBean item) {
        MyOrderDetailEntity.DataBean.RecommendBean value = item;
        // The price comes from getDgoods_price and is shown without a currency sign.
        helper.setText(R.id.access_trace_productPrices_item, CommUtil.getInstance()
                .formatDecimal(value.getDgoods_price()));
        helper.setText(R.id.access_trace_productName_item, value.getGoods_name());
        loadImage(((ImageView) helper.getView(R.id.access_trace_productPic_item)), value.getGoods_img());

    }


    /**
     * Loads url into iv, center-cropped, with the default picture as both placeholder and error
     * image. DATA caches only the downloaded source on disk, so the crop is redone from it on
     * reuse.
     */
    private void loadImage(ImageView iv, String url) {
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(iv);
    }
}
