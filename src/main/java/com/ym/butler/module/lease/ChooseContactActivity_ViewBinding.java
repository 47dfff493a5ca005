/*
 * Binds six views of the contact picker layout to fields of ChooseContactActivity and sends clicks
 * on the search box and the search tip to its onViewClicked. The constructor finds and casts each
 * view by id under the source view and keeps the two clickable views so unbind can detach their
 * listeners. unbind clears all fields and listeners, and only its first call succeeds.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;
import com.ym.butler.widget.IndexSideBar;

public class ChooseContactActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind call is detected.
   */
  private ChooseContactActivity target;

  /**
   * Kept only to remove the click listener during unbind, after the target's own field has been
   * nulled.
   */
  private View etSearchView;
  private View llSearchTipView;

  public ChooseContactActivity_ViewBinding(final ChooseContactActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", IndexSideBar.class);
    target.countryDialog = Utils.findRequiredViewAsType(source, R.id.country_dialog, "field 'countryDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditTextView.class);
    etSearchView = view;
    // Clicks that arrive before the previous one has been handled are dropped, so a double tap
    // opens the keyboard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_tip, "field 'llSearchTip' and method 'onViewClicked'");
    target.llSearchTip = Utils.castView(view, R.id.ll_search_tip, "field 'llSearchTip'", LinearLayout.class);
    llSearchTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSearchTipIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_tip_icon, "field 'ivSearchTipIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseContactActivity target = this.target;
    // A second unbind throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.sideBar = null;
    target.countryDialog = null;
    target.etSearch = null;
    target.llSearchTip = null;
    target.ivSearchTipIcon = null;

    // The listeners are removed through these kept references because the target fields were
    // already set to null.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    llSearchTipView.setOnClickListener(null);
    llSearchTipView = null;
  }
}
