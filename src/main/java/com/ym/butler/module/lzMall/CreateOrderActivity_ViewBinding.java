/*
 * Connects CreateOrderActivity's view fields to the views in its layout and wires five clickable
 * views to the activity's single onViewClicked handler. The constructor looks up each id in
 * source, casts the view to the field's type and stores it on target. The clickable views are also
 * kept in fields here so that unbind can later remove their listeners. unbind reverses all of this
 * once: it clears every field on target and every listener, and any later call fails.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private CreateOrderActivity target;

  /**
   * These five views are kept only so unbind can detach the click listeners attached in the
   * constructor; there is one field for each clickable id.
   */
  private View mailAddressView;

  private View sinceAddressView;

  private View couponView;

  private View nextButtonView;

  private View openLocationView;

  /**
   * source is the root view that is searched. Every lookup must succeed: findRequiredView and
   * findRequiredViewAsType throw when an id is absent or the view has the wrong type. The quoted
   * description names the field or method in that error message.
   */
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used where one view is both stored in a field and given a
    // listener. The local variable keeps the untyped reference that is saved for unbind.
    view = Utils.findRequiredView(source, R.id.ll_mail_address_info, "field 'llMailAddressInfo' and method 'onViewClicked'");
    target.llMailAddressInfo = Utils.castView(view, R.id.ll_mail_address_info, "field 'llMailAddressInfo'", LinearLayout.class);
    mailAddressView = view;
    // DebouncingOnClickListener ignores further clicks on any view that uses such a listener until
    // the main thread has posted back, so a fast double tap cannot run onViewClicked twice. The
    // clicked view is passed on so the activity can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_since_address_info, "field 'llSinceAddressInfo' and method 'onViewClicked'");
    target.llSinceAddressInfo = Utils.castView(view, R.id.ll_since_address_info, "field 'llSinceAddressInfo'", LinearLayout.class);
    sinceAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display data are fetched and cast in one step and get no listener.
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJifenDk = Utils.findRequiredViewAsType(source, R.id.tv_jifen_dk, "field 'tvJifenDk'", TextView.class);
    target.tvJifenDkMoney = Utils.findRequiredViewAsType(source, R.id.tv_jifen_dk_money, "field 'tvJifenDkMoney'", TextView.class);
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditTextView.class);
    target.tvBottomTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_bottom_total_money, "field 'tvBottomTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityRightTv = Utils.findRequiredViewAsType(source, R.id.activity_right_tv, "field 'activityRightTv'", TextView.class);
    target.llGivingJifen = Utils.findRequiredViewAsType(source, R.id.ll_giving_jifen, "field 'llGivingJifen'", LinearLayout.class);
    target.llJfDk = Utils.findRequiredViewAsType(source, R.id.ll_jf_dk, "field 'llJfDk'", LinearLayout.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressTxt = Utils.findRequiredViewAsType(source, R.id.tv_address_txt, "field 'tvAddressTxt'", TextView.class);
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
    target.tvSiteTel = Utils.findRequiredViewAsType(source, R.id.tv_site_tel, "field 'tvSiteTel'", TextView.class);
    target.tvSiteAddress = Utils.findRequiredViewAsType(source, R.id.tv_site_address, "field 'tvSiteAddress'", TextView.class);
    target.llSiteInfo = Utils.findRequiredViewAsType(source, R.id.ll_site_info, "field 'llSiteInfo'", LinearLayout.class);
    target.rvTopTab = Utils.findRequiredViewAsType(source, R.id.rv_top_tab, "field 'rvTopTab'", RecyclerView.class);
    target.cvTipLocation = Utils.findRequiredViewAsType(source, R.id.cv_tip_location, "field 'cvTipLocation'", CardView.class);
    target.tvFreightLabel = Utils.findRequiredViewAsType(source, R.id.tv_freight_label, "field 'tvFreightLabel'", TextView.class);
    target.tvFreightValue = Utils.findRequiredViewAsType(source, R.id.tv_freight_value, "field 'tvFreightValue'", TextView.class);
    target.cvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.cv_delivery_address, "field 'cvDeliveryAddress'", CardView.class);
    // tv_open_location is only a click source. It has no field on target, so unbind clears its
    // listener but has nothing to null on the activity.
    view = Utils.findRequiredView(source, R.id.tv_open_location, "method 'onViewClicked'");
    openLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before the cleanup makes a second unbind
    // fail fast with IllegalStateException instead of repeating the work.
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any activity code that reads them
    // after unbind gets null.
    target.llMailAddressInfo = null;
    target.llSinceAddressInfo = null;
    target.rvGoodsList = null;
    target.tvJifen = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.tvJifenDk = null;
    target.tvJifenDkMoney = null;
    target.tvDeliveryType = null;
    target.etRemark = null;
    target.tvBottomTotalMoney = null;
    target.btnNext = null;
    target.activityRightTv = null;
    target.llGivingJifen = null;
    target.llJfDk = null;
    target.tvGoodsMoney = null;
    target.tvFreight = null;
    target.llFreight = null;
    target.tvAddressName = null;
    target.tvAddressTxt = null;
    target.tvSiteName = null;
    target.tvSiteTel = null;
    target.tvSiteAddress = null;
    target.llSiteInfo = null;
    target.rvTopTab = null;
    target.cvTipLocation = null;
    target.tvFreightLabel = null;
    target.tvFreightValue = null;
    target.cvDeliveryAddress = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target and would otherwise keep the activity reachable from its views.
    mailAddressView.setOnClickListener(null);
    mailAddressView = null;
    sinceAddressView.setOnClickListener(null);
    sinceAddressView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    openLocationView.setOnClickListener(null);
    openLocationView = null;
  }
}
