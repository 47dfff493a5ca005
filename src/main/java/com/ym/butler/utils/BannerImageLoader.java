/*
 * Loads banner images for BannerLayout with Glide, center-cropped, showing default_pic while
 * loading and on failure.
 */
package com.ym.butler.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.butler.R;
import com.yyydjk.library.BannerLayout;

/**
 * @Description 广告图图片加载
 */
public class BannerImageLoader implements BannerLayout.ImageLoader {

    /**
     * DiskCacheStrategy.DATA caches the downloaded source data rather than the cropped result.
     */
    @Override
    public void displayImage(Context context, String imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
    }
}
