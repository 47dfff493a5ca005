/*
 * init must run before preview so the preview library loads its images with Glide. preview then
 * opens a full-screen pager over the given images, starting at index, with
 * ZoomMediaPreviewFragment for each page and a numeric indicator. displayImage only reports the
 * outcome to the library's target.
 */
package com.ym.butler.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.module.main.fragment.ZoomMediaPreviewFragment;

import java.util.ArrayList;

/**
 * 图片大图预览
 */
public class ZoomMediaUtil {

    /**
     * 给预览库设置Glide图片加载
     */
    public static void init() {
        // Set on the library's shared ZoomMediaLoader, so one call serves every later preview.
        ZoomMediaLoader.getInstance().init(new IZoomMediaLoader() {
            @Override
            public void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
                // Glide is tied to the preview fragment, so its requests follow that fragment's
                // lifecycle.
                Glide.with(context).load(path).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // No drawable is passed on failure; returning false lets Glide still put
                        // the result, or nothing, into imageView.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                }).into(imageView);
            }

            @Override
            public void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
                // GIF paths load the same way; Glide animates them when the data is a GIF.
                displayImage(context, path, imageView, simpleTarget);
            }

            @Override
            public void onStop(@NonNull Fragment context) {
                // Pauses the Glide requests tied to that fragment.
                Glide.with(context).onStop();
            }

            @Override
            public void clearMemory(@NonNull Context c) {
                // clearMemory drops Glide's memory caches and must run on the main thread.
                Glide.get(c).clearMemory();
            }
        });
    }

    public static void preview(Activity activity, ArrayList<PreViewInfo> infos, int index) {
        GPreviewBuilder.from(activity)
                .setData(infos)
                .setCurrentIndex(index)
                .setUserFragment(ZoomMediaPreviewFragment.class)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }
}
