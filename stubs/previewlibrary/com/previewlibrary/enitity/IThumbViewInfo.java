/* Stand-in for ZoomPreviewPicture 2.x (com.previewlibrary), not served by any registry: only the members this app calls or subclasses. */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * One image to preview. It travels to the preview screen in an Intent, hence Parcelable.
 */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    /** Where the thumbnail sat on screen (may be empty). */
    Rect getBounds();

    @Nullable
    String getVideoUrl();
}
