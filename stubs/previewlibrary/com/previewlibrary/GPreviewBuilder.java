/* Stand-in for ZoomPreviewPicture 2.x (com.previewlibrary), not served by any registry: only the members this app calls or subclasses. */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the preview screen (GPreviewActivity, or the class given to to()) over a list of images:
 * GPreviewBuilder.from(activity).setData(list).setCurrentIndex(i).setType(...).start().
 */
public final class GPreviewBuilder {
    static final String KEY_IMAGE_PATHS = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";
    static final String KEY_CLASS_NAME = "className";

    private final Activity mContext;
    private final Intent intent = new Intent();
    private Class<?> className;

    public enum IndicatorType {
        Dot, Number
    }

    private GPreviewBuilder(@NonNull Activity activity) {
        this.mContext = activity;
    }

    public static GPreviewBuilder from(@NonNull Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** A GPreviewActivity subclass to open instead of GPreviewActivity. */
    public GPreviewBuilder to(@NonNull Class className) {
        this.className = className;
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(@NonNull List<T> imgUrls) {
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, new ArrayList<>(imgUrls));
        return this;
    }

    /** The page fragment to use instead of BasePhotoFragment. */
    public GPreviewBuilder setUserFragment(@NonNull Class<? extends BasePhotoFragment> className) {
        intent.putExtra(KEY_CLASS_NAME, className);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(@NonNull IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    public void start() {
        intent.setClass(mContext, className == null ? GPreviewActivity.class : className);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(0, 0);
    }
}
