/*
 * Shows delivery photos from a list of image URL strings, loading each URL into the row's image
 * view with Glide. The owner supplies the data later.
 */
package com.ym.butler.module.ymzc.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class DeliveryPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper, item);
    }

    public DeliveryPhotoAdapter() {
        super(R.layout.ymzc_delivery_photo_item);
    }

    protected void bindPhoto(BaseViewHolder helper, String item) {
        // A null or empty URL skips loading, and iv_photo keeps whatever it showed before.
        if (item != null && !item.isEmpty()) {
            ImageView photoView = helper.getView(R.id.iv_photo);
            // The default picture shows while the image loads and on failure; DATA caches the
            // original downloaded bytes on disk.
            Glide.with(mContext).load(item).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.DATA).into(photoView);
        }
    }
}
