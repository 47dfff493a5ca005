/* Stand-in for ImagePicker (com.lzy.imagepicker, fork of lzy ImagePicker 0.6.x), not served by any registry: only the members this app calls. */
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The app only names the shape of the crop frame ({@link Style}); the view itself has no crop step here. */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
