/*
 * Wires the rent product detail screen's layout to a RentInfoActivity. The constructor finds each
 * required view in the given source view and stores it in the activity's fields. It also attaches
 * click listeners that all forward to the activity's single onViewClicked handler, which tells the
 * clicked view apart by its id. Seven clickable views are also held in this object so unbind can
 * later detach their listeners. The constructor needs the layout to be already inflated, and
 * unbind is meant to run once when the screen goes away; a second call throws.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ym.butler.R;
import com.yyydjk.library.BannerLayout;

/**
 * 商品详情
 */
public class RentInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private RentInfoActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners. Each anonymous listener
   * captures the activity, so a listener left attached would keep the activity reachable from its
   * view.
   */
  private View viewCheckboxLayout;

  private View viewLeaseAgreement;

  private View viewLeaseLayout;

  private View viewStartMonthAgreement;

  private View viewStartMonthCb;

  /**
   * The two link views have no matching activity field, so these references are the only handle
   * unbind has on them.
   */
  private View viewStartMonthLinkText;

  private View viewStartMonthLinkImage;

  /**
   * source is the root searched for every id. Each lookup throws IllegalStateException naming the
   * field if the id is missing or the view has another type. A layout change that drops or retypes
   * any of these ids therefore fails here, during binding, rather than later with a null field.
   */
  public RentInfoActivity_ViewBinding(final RentInfoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found untyped first so the same
    // reference can be cast for the field, stored for unbind and given a listener.
    View view;
    target.productDetailBanner = Utils.findRequiredViewAsType(source, R.id.product_detail_banner, "field 'productDetailBanner'", BannerLayout.class);
    target.productDetailTitle = Utils.findRequiredViewAsType(source, R.id.product_detail_title, "field 'productDetailTitle'", TextView.class);
    target.productDetailLeaseTypeText = Utils.findRequiredViewAsType(source, R.id.product_detail_lease_type_text, "field 'productDetailLeaseTypeText'", TextView.class);
    target.productDetailLeaseTypeRecy = Utils.findRequiredViewAsType(source, R.id.product_detail_lease_type_recy, "field 'productDetailLeaseTypeRecy'", RecyclerView.class);
    target.productDetailLeaseTypeIndicator1 = Utils.findRequiredViewAsType(source, R.id.product_detail_lease_type_indicator1, "field 'productDetailLeaseTypeIndicator1'", ImageView.class);
    target.productDetailLeaseTypeIndicator2 = Utils.findRequiredViewAsType(source, R.id.product_detail_lease_type_indicator2, "field 'productDetailLeaseTypeIndicator2'", ImageView.class);
    target.productDetailLeaseTypeIndicator3 = Utils.findRequiredViewAsType(source, R.id.product_detail_lease_type_indicator3, "field 'productDetailLeaseTypeIndicator3'", ImageView.class);
    target.productDetailLeaseTypeImg = Utils.findRequiredViewAsType(source, R.id.product_detail_lease_type_img, "field 'productDetailLeaseTypeImg'", ImageView.class);
    target.productDetailLeaseTypeHint = Utils.findRequiredViewAsType(source, R.id.product_detail_lease_type_hint, "field 'productDetailLeaseTypeHint'", TextView.class);
    target.productDetailLeaseTimeTitle = Utils.findRequiredViewAsType(source, R.id.product_detail_lease_time_title, "field 'productDetailLeaseTimeTitle'", TextView.class);
    target.productDetailLeaseTimeRecy = Utils.findRequiredViewAsType(source, R.id.product_detail_lease_time_recy, "field 'productDetailLeaseTimeRecy'", RecyclerView.class);
    target.productDetailBottomText = Utils.findRequiredViewAsType(source, R.id.product_detail_bottom_text, "field 'productDetailBottomText'", TextView.class);
    target.productDetailEndOfDayText = Utils.findRequiredViewAsType(source, R.id.product_detail_endOfDay_text, "field 'productDetailEndOfDayText'", TextView.class);
    target.productDetailAgreementCheckbox = Utils.findRequiredViewAsType(source, R.id.product_detail_agreement_checkbox, "field 'productDetailAgreementCheckbox'", CheckBox.class);
    // The description names both the field and the handler, so a missing view reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.product_detail_checkbox_layout, "field 'productDetailCheckboxLayout' and method 'onViewClicked'");
    target.productDetailCheckboxLayout = Utils.castView(view, R.id.product_detail_checkbox_layout, "field 'productDetailCheckboxLayout'", LinearLayout.class);
    viewCheckboxLayout = view;
    // DebouncingOnClickListener drops a click that arrives while another click handled by any such
    // listener is still being processed, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This calls the final constructor parameter captured here, not this.target, so the call
        // still reaches the activity after unbind nulls the field; only removing the listener
        // stops it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_lease_agreement, "field 'productDetailLeaseAgreement' and method 'onViewClicked'");
    target.productDetailLeaseAgreement = Utils.castView(view, R.id.product_detail_lease_agreement, "field 'productDetailLeaseAgreement'", TextView.class);
    viewLeaseAgreement = view;
    // Same pattern as the checkbox layout; the activity's handler tells the agreement text apart
    // from the other clickable views by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productDetailAgreementLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_agreement_layout, "field 'productDetailAgreementLayout'", LinearLayout.class);
    target.productDetailLeaseText = Utils.findRequiredViewAsType(source, R.id.product_detail_lease_text, "field 'productDetailLeaseText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_detail_lease_layout, "field 'productDetailLeaseLayout' and method 'onViewClicked'");
    target.productDetailLeaseLayout = Utils.castView(view, R.id.product_detail_lease_layout, "field 'productDetailLeaseLayout'", LinearLayout.class);
    viewLeaseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.productDetailSaleNum = Utils.findRequiredViewAsType(source, R.id.product_detail_sale_num, "field 'productDetailSaleNum'", TextView.class);
    target.productDetailName = Utils.findRequiredViewAsType(source, R.id.product_detail_name, "field 'productDetailName'", TextView.class);
    target.productDetailDescRecy = Utils.findRequiredViewAsType(source, R.id.product_detail_desc_recy, "field 'productDetailDescRecy'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.productDetailLeaseStartMonthList = Utils.findRequiredViewAsType(source, R.id.product_detail_lease_start_month_list, "field 'productDetailLeaseStartMonthList'", RecyclerView.class);
    // The checkbox and the layout around it both forward to onViewClicked, so a tap on either
    // reaches the same handler with a different view id.
    view = Utils.findRequiredView(source, R.id.cb_start_month_activity_agreement, "field 'cbStartMonthActivityAgreement' and method 'onViewClicked'");
    target.cbStartMonthActivityAgreement = Utils.castView(view, R.id.cb_start_month_activity_agreement, "field 'cbStartMonthActivityAgreement'", CheckBox.class);
    viewStartMonthAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_month_activity_cb, "field 'llStartMonthActivityCb' and method 'onViewClicked'");
    target.llStartMonthActivityCb = Utils.castView(view, R.id.ll_start_month_activity_cb, "field 'llStartMonthActivityCb'", LinearLayout.class);
    viewStartMonthCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llStartMonthActivity = Utils.findRequiredViewAsType(source, R.id.ll_start_month_activity, "field 'llStartMonthActivity'", LinearLayout.class);
    // This view is bound only for its click, with no activity field, so it is found without
    // castView and any View type in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.tv_start_month_activity_link, "method 'onViewClicked'");
    viewStartMonthLinkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the link text, the link image routes to onViewClicked, which sees it by its own id.
    view = Utils.findRequiredView(source, R.id.iv_start_month_activity_link, "method 'onViewClicked'");
    viewStartMonthLinkImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RentInfoActivity target = this.target;
    // Guards against a second unbind; the local copy lets the fields be cleared after this.target
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding the old view tree; code that
    // touches them after unbind gets null.
    target.productDetailBanner = null;
    target.productDetailTitle = null;
    target.productDetailLeaseTypeText = null;
    target.productDetailLeaseTypeRecy = null;
    target.productDetailLeaseTypeIndicator1 = null;
    target.productDetailLeaseTypeIndicator2 = null;
    target.productDetailLeaseTypeIndicator3 = null;
    target.productDetailLeaseTypeImg = null;
    target.productDetailLeaseTypeHint = null;
    target.productDetailLeaseTimeTitle = null;
    target.productDetailLeaseTimeRecy = null;
    target.productDetailBottomText = null;
    target.productDetailEndOfDayText = null;
    target.productDetailAgreementCheckbox = null;
    target.productDetailCheckboxLayout = null;
    target.productDetailLeaseAgreement = null;
    target.productDetailAgreementLayout = null;
    target.productDetailLeaseText = null;
    target.productDetailLeaseLayout = null;
    target.collapsingToolbar = null;
    target.appbarlayout = null;
    target.productDetailSaleNum = null;
    target.productDetailName = null;
    target.productDetailDescRecy = null;
    target.toolbar = null;
    target.productDetailLeaseStartMonthList = null;
    target.cbStartMonthActivityAgreement = null;
    target.llStartMonthActivityCb = null;
    target.rlBottom = null;
    target.llStartMonthActivity = null;

    // Each listener is removed before its stored view is dropped, so the views no longer reference
    // the activity through the captured target.
    viewCheckboxLayout.setOnClickListener(null);
    viewCheckboxLayout = null;
    viewLeaseAgreement.setOnClickListener(null);
    viewLeaseAgreement = null;
    viewLeaseLayout.setOnClickListener(null);
    viewLeaseLayout = null;
    viewStartMonthAgreement.setOnClickListener(null);
    viewStartMonthAgreement = null;
    viewStartMonthCb.setOnClickListener(null);
    viewStartMonthCb = null;
    viewStartMonthLinkText.setOnClickListener(null);
    viewStartMonthLinkText = null;
    viewStartMonthLinkImage.setOnClickListener(null);
    viewStartMonthLinkImage = null;
  }
}
