/*
 * Binds LeaseArgumentActivity's single WebView field on construction and clears it in unbind; a
 * missing or wrongly typed view makes the lookup throw.
 */
package com.ym.butler.module.ymzc;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.ProgressWebView;

public class LeaseArgumentActivity_ViewBinding implements Unbinder {
  private LeaseArgumentActivity target;

  public LeaseArgumentActivity_ViewBinding(LeaseArgumentActivity target, View source) {
    this.target = target;

    target.zhimaCreditScoreWebView = Utils.findRequiredViewAsType(source, R.id.zhima_credit_score_webView, "field 'zhimaCreditScoreWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    LeaseArgumentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhimaCreditScoreWebView = null;
  }
}
