/*
 * Shows one image in the zoomable preview pager, using its own layout instead of the base
 * fragment's, and logs the URL of each image it loads and each release. The long-click listener on
 * the image returns false, so long presses are reported as not handled.
 */
package com.ym.butler.module.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.previewlibrary.view.BasePhotoFragment;
import com.ym.butler.R;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.utils.LogUtil;

public class ZoomMediaPreviewFragment extends BasePhotoFragment {
    private PreViewInfo previewInfo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getBeanViewInfo gives the item this page shows; the cast holds as long as the preview
        // items are PreViewInfo, as ActiveAdapter builds them.
        previewInfo = (PreViewInfo) getBeanViewInfo();
        LogUtil.log("加载图片", previewInfo.getUrl());
        imageView.setOnLongClickListener(arg0 -> {
            return false;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_photo_layout, container, false);
    }

    @Override
    public void release() {
        super.release();
        LogUtil.log("加载图片", "release");
    }
}
