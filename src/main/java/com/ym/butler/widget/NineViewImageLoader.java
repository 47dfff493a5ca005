package com.ym.butler.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ym.butler.R;

/**
 * 实现图片的加载
 */
public class NineViewImageLoader implements NineGridView.ImageLoader {

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context mContext, ImageView imageView, String path) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(path).placeholder(R.drawable.default_pic)).error(R.drawable.default_pic)).into(imageView);
    }
}
