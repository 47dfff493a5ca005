/* Stand-in for ImagePicker (com.lzy.imagepicker, fork of lzy ImagePicker 0.6.x), not served by any registry: only the members this app calls. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/** Loads a local picture into an image view; the app supplies one (its GlideImageLoader). */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
