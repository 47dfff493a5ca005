/*
 * Binds the fragment's zhimaCreditScoreWebView field to the view with id
 * zhima_credit_score_webView in the given root, and clears that field again on unbind.
 */
package com.ym.butler.module.ymzc.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.ProgressWebView;

public class ReadLeaseArgumentFragment_ViewBinding implements Unbinder {
  private ReadLeaseArgumentFragment target;

  public ReadLeaseArgumentFragment_ViewBinding(ReadLeaseArgumentFragment target, View source) {
    this.target = target;

    target.zhimaCreditScoreWebView = Utils.findRequiredViewAsType(source, R.id.zhima_credit_score_webView, "field 'zhimaCreditScoreWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    ReadLeaseArgumentFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhimaCreditScoreWebView = null;
  }
}
