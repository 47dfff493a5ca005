/*
 * Shows the recommended products from a product-info response, each with a formatted price, a name
 * and a picture.
 */
package com.ym.butler.module.shop.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.ProductInfoEntity;
import com.ym.butler.utils.CommUtil;

public class ProductInfoRecAdapter extends BaseQuickAdapter<ProductInfoEntity.DataBean.RecommendBean, BaseViewHolder> {
    public ProductInfoRecAdapter() {
        super(R.layout.access_trace_product_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoEntity.DataBean.RecommendBean item) {
        bindRecommend(helper, item);
    }

    protected void bindRecommend(BaseViewHolder helper, ProductInfoEntity.DataBean.RecommendBean item) {
        String dgoods_price = item.getDgoods_price();
        String goods_name = item.getGoods_name();
        String goods_img = item.getGoods_img();
        // The raw price string passes through CommUtil.formatDecimal before display, so the shown
        // text follows that helper's decimal format.
        dgoods_price = CommUtil.getInstance().formatDecimal(dgoods_price);
        helper.setText(R.id.access_trace_productPrices_item, dgoods_price);
        helper.setText(R.id.access_trace_productName_item, goods_name);
        loadImage((ImageView) helper.getView(R.id.access_trace_productPic_item), goods_img);
    }

    /**
     * DiskCacheStrategy.DATA keeps the downloaded source bytes on disk, so later loads of the same
     * URL can decode from disk instead of fetching again. default_pic covers loading and failure.
     */
    private void loadImage(ImageView target, String imgUrl) {
        Glide.with(mContext).load(imgUrl).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(target);
    }
}
