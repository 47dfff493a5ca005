/*
 * Adapter for a list of product detail images, where each item is an image URL string loaded into
 * the row's image view with Glide.
 */
package com.ym.butler.module.shoppingGuide.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class GoodsDetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoodsDetailImageAdapter() {
        super(R.layout.ymzw_product_info_desc_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        loadImage(helper,item);
    }

    protected void loadImage(BaseViewHolder holder, String url) {
        // The default picture covers both loading and failure. DATA disk caching stores only the
        // downloaded source, not resized copies.
        Glide.with(mContext).load(url)
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into((ImageView) holder.getView(R.id.product_info_desc_pic));
    }
}
