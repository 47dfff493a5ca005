/*
 * ViewPager adapter that previews remote image URLs full screen. Each page is a zoomable PhotoView
 * filled by Glide with fitCenter. A tap on any page finishes the hosting activity with the
 * back_enter and back_exit animations. setImageUrls must be called before the pager reads
 * getCount, because the list starts null.
 */
package com.ym.butler.module.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class NormalPreviewViewAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls;
    private Context context;

    public NormalPreviewViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own PhotoView, so the two are compared by identity.
        return view == object;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        // The list is stored as passed.
        this.imageUrls = imageUrls;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoView(container, position);
    }

    public ImageView createPhotoView(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);

        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imageUrls.get(position))
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .fitCenter();
        requestBuilder.into(photoView);
        // A pager adapter must add its page to the container itself, and here the page fills it in
        // both directions.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
        return photoView;
    }

    /**
     * The context is cast to BaseActivity, so the adapter must be created with one. The transition
     * is set right after finish so it applies to this exit.
     */
    private void onPhotoTap(View view, float x, float y) {
        ((BaseActivity) context).finish();
        ((BaseActivity) context).overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {//具体的删除
        // The object is the PhotoView that instantiateItem returned.
        container.removeView((ImageView) object);
    }
}
