/*
 * Binds LeaseBannerInfoActivity's zhimaCreditScoreWebView to the view with id
 * zhima_credit_score_webView inside the given root, and clears that field again on unbind.
 */
package com.ym.butler.module.ymzc;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.ProgressWebView;

public class LeaseBannerInfoActivity_ViewBinding implements Unbinder {
  private LeaseBannerInfoActivity target;

  public LeaseBannerInfoActivity_ViewBinding(LeaseBannerInfoActivity target, View source) {
    this.target = target;

    target.zhimaCreditScoreWebView = Utils.findRequiredViewAsType(source, R.id.zhima_credit_score_webView, "field 'zhimaCreditScoreWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    LeaseBannerInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhimaCreditScoreWebView = null;
  }
}
