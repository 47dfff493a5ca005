/*
 * Looks up the views of a MyOrderAppraiseActivity inside a given root view and stores them in the
 * activity's fields, then undoes that in unbind. The constructor resolves each id against source
 * and fails at once if a view is missing or of the wrong class. The anonymous toggle and the
 * submit button also get click listeners that forward to the activity's onViewClicked. unbind may
 * run only once; afterwards the activity's fields are null and both listeners are detached.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ym.butler.R;
import com.ym.butler.widget.CustomRoundAngleImageView;
import com.ym.butler.widget.EditTextView;

public class MyOrderAppraiseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyOrderAppraiseActivity target;

  /**
   * Kept only so unbind can detach the click listener; the typed field on the activity is cleared
   * separately.
   */
  private View ivAnonymousView;

  private View btnSubmitView;

  public MyOrderAppraiseActivity_ViewBinding(final MyOrderAppraiseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source or the view is not of the
    // named class, so a layout change shows up at bind time rather than later as a null field.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // Found once as a plain View so the same instance serves both as the typed field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_anonymous, "field 'ivAnonymous' and method 'onViewClicked'");
    target.ivAnonymous = Utils.castView(view, R.id.iv_anonymous, "field 'ivAnonymous'", ImageView.class);
    ivAnonymousView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShopAppraiseLevel = Utils.findRequiredViewAsType(source, R.id.tv_shop_appraise_level, "field 'tvShopAppraiseLevel'", TextView.class);
    target.srbShop = Utils.findRequiredViewAsType(source, R.id.srb_shop, "field 'srbShop'", SimpleRatingBar.class);
    target.tvShopAppraiseTip = Utils.findRequiredViewAsType(source, R.id.tv_shop_appraise_tip, "field 'tvShopAppraiseTip'", TextView.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvAppAppraiseLevel = Utils.findRequiredViewAsType(source, R.id.tv_app_appraise_level, "field 'tvAppAppraiseLevel'", TextView.class);
    target.srbRentCarExperience = Utils.findRequiredViewAsType(source, R.id.srb_rent_car_experience, "field 'srbRentCarExperience'", SimpleRatingBar.class);
    target.srbApp = Utils.findRequiredViewAsType(source, R.id.srb_app, "field 'srbApp'", SimpleRatingBar.class);
    target.srbService = Utils.findRequiredViewAsType(source, R.id.srb_service, "field 'srbService'", SimpleRatingBar.class);
    target.rvApp = Utils.findRequiredViewAsType(source, R.id.rv_app, "field 'rvApp'", RecyclerView.class);
    // Same pattern as the anonymous toggle: one lookup, a typed field, a stored view and a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", CustomRoundAngleImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditTextView.class);
    target.etGoodsContent = Utils.findRequiredViewAsType(source, R.id.et_goods_content, "field 'etGoodsContent'", EditTextView.class);
    target.etAppContent = Utils.findRequiredViewAsType(source, R.id.et_app_content, "field 'etAppContent'", EditTextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared before the views, so the binding counts as
    // cleared even if a later step fails.
    MyOrderAppraiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.ivAnonymous = null;
    target.tvShopAppraiseLevel = null;
    target.srbShop = null;
    target.tvShopAppraiseTip = null;
    target.rvShop = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.rvGoods = null;
    target.tvAppAppraiseLevel = null;
    target.srbRentCarExperience = null;
    target.srbApp = null;
    target.srbService = null;
    target.rvApp = null;
    target.btnSubmit = null;
    target.ivShop = null;
    target.etContent = null;
    target.etGoodsContent = null;
    target.etAppContent = null;

    // Removing the listeners releases the anonymous listeners that hold the activity, so the views
    // stop keeping it reachable.
    ivAnonymousView.setOnClickListener(null);
    ivAnonymousView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
