/*
 * Binds AddWarrCardActivity's layout views into the activity's fields and wires six clickable
 * views to its onViewClicked(View). Each click goes through a DebouncingOnClickListener that
 * forwards the clicked view, so the activity can branch on its id. The clickable views are kept in
 * fields so that unbind can detach their listeners after clearing every bound field. unbind may be
 * called only once.
 */
package com.ym.butler.module.warr;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class AddWarrCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private AddWarrCardActivity target;

  /**
   * Clickable views are kept here, not on the activity, so that unbind can remove their listeners.
   * Apart from the shop-name delete view, they have no activity field.
   */
  private View scanIdView;

  private View scanCodeView;

  private View checkboxLayoutView;

  private View timeClickView;

  private View shopNameDelView;

  private View addWarrCardBtuView;

  public AddWarrCardActivity_ViewBinding(final AddWarrCardActivity target, View source) {
    this.target = target;

    // Reused for each clickable view lookup.
    View view;
    // A required lookup throws if the id is missing from source or the view has the wrong type.
    // The quoted description names the failing binding in the message.
    target.addWarrCardShopId = Utils.findRequiredViewAsType(source, R.id.add_warr_card_shop_id, "field 'addWarrCardShopId'", EditTextView.class);
    target.addWarrCardQrcode = Utils.findRequiredViewAsType(source, R.id.add_warr_card_qrcode, "field 'addWarrCardQrcode'", EditTextView.class);
    target.addWarrCardTime = Utils.findRequiredViewAsType(source, R.id.add_warr_card_time, "field 'addWarrCardTime'", TextView.class);
    target.addWarrCardRecy = Utils.findRequiredViewAsType(source, R.id.add_warr_card_Recy, "field 'addWarrCardRecy'", RecyclerView.class);
    target.addWarrCardCodeRecy = Utils.findRequiredViewAsType(source, R.id.add_warr_card_code_recy, "field 'addWarrCardCodeRecy'", RecyclerView.class);
    target.addWarrCardCheckboxAll = Utils.findRequiredViewAsType(source, R.id.add_warr_card_checkbox_all, "field 'addWarrCardCheckboxAll'", CheckBox.class);
    target.addWarrCardCodeLayout = Utils.findRequiredViewAsType(source, R.id.add_warr_card_code_layout, "field 'addWarrCardCodeLayout'", LinearLayout.class);
    target.addWarrCardModelLayout = Utils.findRequiredViewAsType(source, R.id.add_warr_card_model_layout, "field 'addWarrCardModelLayout'", LinearLayout.class);
    target.addWarrCardModel = Utils.findRequiredViewAsType(source, R.id.add_warr_card_model, "field 'addWarrCardModel'", TextView.class);
    target.warrModelLable1 = Utils.findRequiredViewAsType(source, R.id.warr_model_lable1, "field 'warrModelLable1'", TextView.class);
    target.warrModelLable2 = Utils.findRequiredViewAsType(source, R.id.warr_model_lable2, "field 'warrModelLable2'", TextView.class);
    target.warrModelLable3 = Utils.findRequiredViewAsType(source, R.id.warr_model_lable3, "field 'warrModelLable3'", TextView.class);
    target.llShopIdInput = Utils.findRequiredViewAsType(source, R.id.ll_shop_id_input, "field 'llShopIdInput'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // The shop-name delete view is both an activity field and a click target, so it is found once
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_shop_name_del, "field 'llShopNameDel' and method 'onViewClicked'");
    target.llShopNameDel = Utils.castView(view, R.id.ll_shop_name_del, "field 'llShopNameDel'", LinearLayout.class);
    shopNameDelView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, which blocks rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShopNameInfo = Utils.findRequiredViewAsType(source, R.id.ll_shop_name_info, "field 'llShopNameInfo'", LinearLayout.class);
    // Views bound only to the click method are not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.add_warr_card_scan_id, "method 'onViewClicked'");
    scanIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_warr_card_scan_code, "method 'onViewClicked'");
    scanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_warr_card_time_click, "method 'onViewClicked'");
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_warr_card_checkbox_layout, "method 'onViewClicked'");
    checkboxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_warr_card_btu, "method 'onViewClicked'");
    addWarrCardBtuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before clearing the field so that the activity's fields can still be
    // nulled below.
    AddWarrCardActivity target = this.target;
    // A second call fails here instead of hitting the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addWarrCardShopId = null;
    target.addWarrCardQrcode = null;
    target.addWarrCardTime = null;
    target.addWarrCardRecy = null;
    target.addWarrCardCodeRecy = null;
    target.addWarrCardCheckboxAll = null;
    target.addWarrCardCodeLayout = null;
    target.addWarrCardModelLayout = null;
    target.addWarrCardModel = null;
    target.warrModelLable1 = null;
    target.warrModelLable2 = null;
    target.warrModelLable3 = null;
    target.llShopIdInput = null;
    target.tvShopName = null;
    target.llShopNameDel = null;
    target.llShopNameInfo = null;

    // Each listener is an anonymous class that captures the activity, so it is removed to stop the
    // views from holding the activity.
    shopNameDelView.setOnClickListener(null);
    shopNameDelView = null;
    scanIdView.setOnClickListener(null);
    scanIdView = null;
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    checkboxLayoutView.setOnClickListener(null);
    checkboxLayoutView = null;
    addWarrCardBtuView.setOnClickListener(null);
    addWarrCardBtuView = null;
  }
}
