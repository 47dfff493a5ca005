/*
 * Shows a product's description as a vertical run of images, one URL string per row, each loaded
 * by Glide with the default picture as placeholder and error image and the source data cached on
 * disk.
 */
package com.ym.butler.module.ymzw.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class ProductInfoDescAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ProductInfoDescAdapter() {
        super(R.layout.layout_daogou_goods_detail_image_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String bean) {
        bindDescImage(baseViewHolder, bean);
    }

    protected void bindDescImage(BaseViewHolder helper, String item) {
        // Unlike the log photo adapter, this passes the URL to Glide without a null or empty
        // check, so such a value simply ends on the error image.
        Glide.with(mContext).load(item)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(((ImageView) helper.getView(R.id.product_info_desc_pic)));
    }
}
