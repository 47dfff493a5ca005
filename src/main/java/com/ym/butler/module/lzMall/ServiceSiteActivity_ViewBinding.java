/*
 * Finds the activity's views in the given root and assigns them to its fields, sending clicks on
 * the phone text, navigate button and close icon to onViewClicked. unbind may run once: it nulls
 * those fields and removes the three click listeners, and a second call throws
 * IllegalStateException.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ym.butler.R;

public class ServiceSiteActivity_ViewBinding implements Unbinder {
  private ServiceSiteActivity target;

  /**
   * Click-target views are kept so unbind can remove their listeners.
   */
  private View viewTvPhone;

  private View viewBtnNav;

  private View viewIvClose;

  public ServiceSiteActivity_ViewBinding(final ServiceSiteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if its id is missing from the layout or the view has
    // another type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'onViewClicked'");
    target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", Button.class);
    viewBtnNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSiteInfo = Utils.findRequiredViewAsType(source, R.id.ll_site_info, "field 'llSiteInfo'", LinearLayout.class);
    // The close icon has no field; it is bound only as a click target.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeat call fails the check above.
    this.target = null;

    target.mapView = null;
    target.tvName = null;
    target.tvDistance = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.btnNav = null;
    target.llSiteInfo = null;

    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewBtnNav.setOnClickListener(null);
    viewBtnNav = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
