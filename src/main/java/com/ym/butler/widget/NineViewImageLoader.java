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
        ((RequestBuilder) ((RequestBuilder) Glide.b(mContext).a(path).a(R.drawable.default_pic)).b(R.drawable.default_pic)).a(imageView);
    }
}
