/*
 * Lets the image picker load its images through Glide.
 */
package com.ym.butler.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.ym.butler.R;

/**
 * 图片选择器用Glide加载图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // default_pic shows while loading and on failure; override decodes at the picker's given
        // width and height.
        Glide.with(activity).load(path).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).override(width, height).into(imageView);
    }
}
