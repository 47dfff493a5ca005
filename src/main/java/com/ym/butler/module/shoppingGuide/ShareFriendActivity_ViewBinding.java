/*
 * Wires the share-friend screen's layout into its activity. The constructor finds the banner and
 * three linear layouts by id in the given root view and assigns them to the activity's fields. It
 * keeps each clickable layout in a field of its own and sends all three clicks to the activity's
 * single onViewClicked handler. unbind reverses this by nulling the activity's fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.ym.butler.module.shoppingGuide;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.youth.banner.Banner;

public class ShareFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so its value also records whether the bindings have been cleared.
   */
  private ShareFriendActivity target;

  private View downloadView;

  private View shareImgView;

  private View shareLinkView;

  public ShareFriendActivity_ViewBinding(ShareFriendActivity target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    downloadView = view;
    // The debouncing listener drops rapid repeat clicks. The handler receives the clicked view so
    // it can switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_img, "field 'llShareImg' and method 'onViewClicked'");
    target.llShareImg = Utils.castView(view, R.id.ll_share_img, "field 'llShareImg'", LinearLayout.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_link, "field 'llShareLink' and method 'onViewClicked'");
    target.llShareLink = Utils.castView(view, R.id.ll_share_link, "field 'llShareLink'", LinearLayout.class);
    shareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareFriendActivity target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.llDownload = null;
    target.llShareImg = null;
    target.llShareLink = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    shareLinkView.setOnClickListener(null);
    shareLinkView = null;
  }
}
