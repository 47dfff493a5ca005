/*
 * Binds SearchNewActivity's radio button, radio group, text field and scan icon to its fields, and
 * routes clicks on the scan icon to the activity's argument-free onViewClicked.
 */
package com.ym.butler.module.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class SearchNewActivity_ViewBinding implements Unbinder {
  private SearchNewActivity target;

  private View viewSearchScan;

  public SearchNewActivity_ViewBinding(final SearchNewActivity target, View source) {
    this.target = target;

    View view;
    target.searchProduct = Utils.findRequiredViewAsType(source, R.id.search_product, "field 'searchProduct'", RadioButton.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RadioGroup.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchEditText'", EditTextView.class);
    // The scan icon is looked up once and used both as the activity's field and as the click
    // target, which keeps a single instance for unbind to detach.
    view = Utils.findRequiredView(source, R.id.search_scan, "field 'searchScan' and method 'onViewClicked'");
    target.searchScan = Utils.castView(view, R.id.search_scan, "field 'searchScan'", ImageView.class);
    viewSearchScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchNewActivity target = this.target;
    // Nulling target before clearing anything makes a repeat unbind fail here; the listener is
    // removed afterwards because it holds a reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchProduct = null;
    target.searchBar = null;
    target.searchEditText = null;
    target.searchScan = null;

    viewSearchScan.setOnClickListener(null);
    viewSearchScan = null;
  }
}
