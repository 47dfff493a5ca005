/*
 * Loads one log photo URL into each grid cell with Glide, using the default picture as both
 * placeholder and error image and caching the original downloaded data on disk.
 */
package com.ym.butler.module.ymzw.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class OrderLogPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderLogPhotoAdapter() {
        super(R.layout.ymzw_order_log_photo_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        bindPhoto(helper, url);
    }

    protected void bindPhoto(BaseViewHolder helper, String item) {
        // A null or empty URL makes no Glide request, so the cell keeps whatever the ImageView
        // already shows.
        if (null != item && !item.isEmpty()) {
            Glide.with(mContext).load(item)
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(((ImageView) helper.getView(R.id.iv_photo)));
        }
    }
}
