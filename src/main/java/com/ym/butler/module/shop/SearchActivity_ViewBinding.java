/*
 * Binds SearchActivity's text field and history list to its fields and sends clicks on the search
 * and clear views to its onViewClicked, which switches on the view id. The two clickable views are
 * kept here only so that unbind can remove their listeners.
 */
package com.ym.butler.module.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewSearch;

  private View viewClear;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchEditText'", EditTextView.class);
    target.searchHistoryRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'searchHistoryRv'", RecyclerView.class);
    // These views have no field in the activity, yet a missing id still fails the binding because
    // the lookup is required.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.searchHistoryRv = null;

    // Removing the listeners drops the references they hold to the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
