/*
 * ButterKnife binder for InstallmentPreviewActivity. It assigns seven view fields from the root
 * view and wires iv_back's debounced click to onViewClicked. unbind() clears those fields and the
 * listener, and throws on a second call.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ym.butler.R;

public class InstallmentPreviewActivity_ViewBinding implements Unbinder {
  private InstallmentPreviewActivity target;

  private View viewIvBack;

  public InstallmentPreviewActivity_ViewBinding(final InstallmentPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // iv_back is needed both as the ivBack field and as a click source. It is found once as a
    // View, cast for the field, and kept in viewIvBack for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_title_tv, "field 'activityTitleTv'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InstallmentPreviewActivity target = this.target;
    // A null target means unbind() already ran, so a repeat call fails instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarlayout = null;
    target.collapsingToolbarLayout = null;
    target.scrollView = null;
    target.ivBack = null;
    target.activityTitleTv = null;
    target.llTop = null;
    target.rvList = null;

    // Detaching the listener releases the anonymous listener that holds the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
