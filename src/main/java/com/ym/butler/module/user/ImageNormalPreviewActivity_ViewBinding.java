/*
 * Binds the HackyViewPager of an ImageNormalPreviewActivity from the layout under source into the
 * activity's field. unbind nulls it and may run only once; a second call throws
 * IllegalStateException because target is already cleared.
 */
package com.ym.butler.module.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.HackyViewPager;

public class ImageNormalPreviewActivity_ViewBinding implements Unbinder {
  private ImageNormalPreviewActivity target;

  public ImageNormalPreviewActivity_ViewBinding(ImageNormalPreviewActivity target, View source) {
    this.target = target;

    target.imagePreviewViewPager = Utils.findRequiredViewAsType(source, R.id.image_preview_viewPager, "field 'imagePreviewViewPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    ImageNormalPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePreviewViewPager = null;
  }
}
