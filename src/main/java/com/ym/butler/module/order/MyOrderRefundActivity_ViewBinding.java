/*
 * Connects MyOrderRefundActivity's view fields and its submit click to the views of a source view,
 * and undoes that in unbind. The constructor looks up each id and casts it to the field's type,
 * throwing if a view is missing or of the wrong type. unbind nulls the fields and detaches the
 * click listener, and may run only once.
 */
package com.ym.butler.module.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.CustomRoundAngleImageView;
import com.ym.butler.widget.EditTextView;

public class MyOrderRefundActivity_ViewBinding implements Unbinder {
  private MyOrderRefundActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field is cleared.
   */
  private View btnSubmitView;

  public MyOrderRefundActivity_ViewBinding(final MyOrderRefundActivity target, View source) {
    this.target = target;

    View view;
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", CustomRoundAngleImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvGoodsAttr = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'tvGoodsAttr'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.etRefundMoney = Utils.findRequiredViewAsType(source, R.id.et_refund_money, "field 'etRefundMoney'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Repeated taps that arrive before the first is handled are dropped, so a quick double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderRefundActivity target = this.target;
    // The binding's reference is cleared right after this check, so a second call to unbind lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvGoodsMoney = null;
    target.tvGoodsAttr = null;
    target.tvGoodsNumber = null;
    target.etRefundMoney = null;
    target.btnSubmit = null;
    target.llRefund = null;

    // Detaching the listener drops the anonymous listener's hold on the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
