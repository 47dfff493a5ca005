/*
 * Shows one image URL per cell of the OrderLogAdapter photo grid, loading it with Glide and using
 * default_pic as the placeholder and error image.
 */
package com.ym.butler.module.lease.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class OrderLogPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public OrderLogPhotoAdapter() {
        super(R.layout.layout_lease_order_log_photo_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper, item);
    }


    protected void bindPhoto(BaseViewHolder helper, String item) {
        // Null or empty URLs start no load; DATA caching keeps the downloaded source on disk.
        if (item != null && !item.isEmpty()) {
            Glide.with(mContext).load(item).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) helper.getView(R.id.iv_photo));
        }
    }
}
