/*
 * Shows a vertical run of product detail images: each item is an image URL loaded with Glide into
 * the row's picture view. A default picture is used while loading and on failure.
 */
package com.ym.butler.module.lease.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class GoodsDetailImgDetailAdapter extends BaseQuickAdapter {

    public GoodsDetailImgDetailAdapter() {
        super(R.layout.layout_daogou_goods_detail_image_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertImage(holder, (String) item);
    }

    protected void convertImage(BaseViewHolder helper, String item) {
        // DiskCacheStrategy.DATA stores the fetched source data on disk rather than resized
        // results, so the same URL is not downloaded again when a row is rebound.
        Glide.with(mContext).load(item)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into((ImageView) helper.getView(R.id.product_info_desc_pic));
    }

}
