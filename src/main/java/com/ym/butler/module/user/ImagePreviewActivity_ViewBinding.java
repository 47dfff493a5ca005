/*
 * Binds ImagePreviewActivity's HackyViewPager field from the layout under source. unbind nulls
 * that field and clears target first, so calling it a second time throws IllegalStateException.
 */
package com.ym.butler.module.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.HackyViewPager;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    target.imagePreviewViewPager = Utils.findRequiredViewAsType(source, R.id.image_preview_viewPager, "field 'imagePreviewViewPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    ImagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePreviewViewPager = null;
  }
}
