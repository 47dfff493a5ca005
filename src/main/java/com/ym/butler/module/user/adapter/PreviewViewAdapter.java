/*
 * ViewPager adapter that previews local image files. Each path is wrapped in a File and loaded by
 * Glide into a zoomable PhotoView. getItemPosition returns POSITION_NONE, so notifyDataSetChanged
 * makes the pager drop and rebuild every page after the path list changes. A tap closes the
 * hosting ImagePreviewActivity. If the list is not empty, it first sends the list back with result
 * code 17 under "extras". setImagePaths must come before the pager reads getCount.
 */
package com.ym.butler.module.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ym.butler.R;
import com.ym.butler.module.user.ImagePreviewActivity;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览
 */
public class PreviewViewAdapter extends PagerAdapter {
    private ArrayList<String> imagePaths;
    private Context context;
    /**
     * Result code set on tap. The receiving screen must check for this same value.
     */
    private final int resultCode = 17;

    public PreviewViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // This fails if setImagePaths has not been called yet.
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 体现了动态更新的功能
        return POSITION_NONE;// 重写后动态更新 notifyDataSetChanged
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoView(container, position);
    }

    public ImageView createPhotoView(ViewGroup container, int position) {
        // The view is built from the container's context, while Glide is bound to the adapter's
        // context.
        PhotoView photoView = new PhotoView(container.getContext());

        // Entries are file-system paths, not URLs.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(new File(imagePaths.get(position)))
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .fitCenter();
        requestBuilder.into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
        return photoView;
    }

    private void onPhotoTap(View view, float x, float y) {//照片点击
        // With an empty list no result is set and the activity simply finishes.
        if (!imagePaths.isEmpty()) {
            // The activity's own launch intent is reused as the result data, so its original
            // extras go back as well.
            Intent mIntent = ((ImagePreviewActivity) context).getIntent();
            // An ArrayList<String> matches the Serializable overload of putExtra.
            mIntent.putExtra("extras", imagePaths);
            ((ImagePreviewActivity) context).setResult(resultCode, mIntent);
        }
        ((ImagePreviewActivity) context).finish();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {//具体的删除
        // Removes the PhotoView created for this position.
        container.removeView((ImageView) object);
    }
}
