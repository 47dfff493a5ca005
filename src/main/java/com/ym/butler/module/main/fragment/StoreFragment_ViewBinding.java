/*
 * Binds a StoreFragment's view fields to views found by resource id under a given root view. It
 * also wires six views so that their clicks reach the fragment's single onViewClicked handler
 * through debouncing listeners. The constructor does every lookup and sets every listener in one
 * pass, and it keeps the clickable views in its own fields. unbind later nulls the fragment's view
 * fields, removes those listeners and drops the stored views. unbind may run only once; after that
 * the fragment holds none of these views.
 */
package com.ym.butler.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class StoreFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value also records that unbind has already run.
   */
  private StoreFragment target;

  /**
   * Views with click listeners are kept here so that unbind can remove their listeners. Views
   * bound only as fields need no such reference.
   */
  private View recommPicView;

  private View searchScanView;

  private View backView;

  private View shareView;

  private View searchView;

  private View storeScanView;

  /**
   * Each lookup uses a findRequired helper, which throws if the id is missing or the view has the
   * wrong type. A layout lacking any of these ids therefore fails here instead of leaving a null
   * field. The quoted descriptions name the field or method for that error message.
   */
  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    View view;
    target.homeFragmentStorePic = Utils.findRequiredViewAsType(source, R.id.home_fragment_store_pic, "field 'homeFragmentStorePic'", ImageView.class);
    target.homeFragmentStoreName = Utils.findRequiredViewAsType(source, R.id.home_fragment_store_name, "field 'homeFragmentStoreName'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_store_TabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_fragment_store_viewpager, "field 'viewPager'", ViewPager.class);
    // A view that is both a field and a click target is found once. It is then cast for the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.home_fragment_recomm_pic, "field 'homeFragmentReccomPic' and method 'onViewClicked'");
    target.homeFragmentReccomPic = Utils.castView(view, R.id.home_fragment_recomm_pic, "field 'homeFragmentReccomPic'", ImageView.class);
    recommPicView = view;
    // The debouncing listener ignores rapid repeat clicks. Every listener passes the clicked view
    // to the same handler, so that one method serves all six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_module_RecyclerView, "field 'moduleRecyclerView'", RecyclerView.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvStoreNo = Utils.findRequiredViewAsType(source, R.id.tv_store_no, "field 'tvStoreNo'", TextView.class);
    target.llNoShop = Utils.findRequiredViewAsType(source, R.id.ll_no_shop, "field 'llNoShop'", LinearLayout.class);
    target.searchProduct = Utils.findRequiredViewAsType(source, R.id.search_product, "field 'searchProduct'", RadioButton.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RadioGroup.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchEditText'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.search_scan, "field 'searchScan' and method 'onViewClicked'");
    target.searchScan = Utils.castView(view, R.id.search_scan, "field 'searchScan'", ImageView.class);
    searchScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The back, share, search and store scan views are bound only for clicks and have no field in
    // the fragment. The reference stored here is what lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fragment_store_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fragment_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fragment_store_scan, "method 'onViewClicked'");
    storeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, which marks the binding as used even if a later
    // step fails.
    this.target = null;

    // Nulling these fields means the fragment no longer holds references to the bound views.
    target.homeFragmentStorePic = null;
    target.homeFragmentStoreName = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.homeFragmentReccomPic = null;
    target.appbarlayout = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.moduleRecyclerView = null;
    target.srlHome = null;
    target.llTop = null;
    target.tvStoreNo = null;
    target.llNoShop = null;
    target.searchProduct = null;
    target.searchBar = null;
    target.searchEditText = null;
    target.searchScan = null;
    target.collapsingToolbarLayout = null;

    // Each anonymous listener captured the final target parameter. Leaving a listener attached
    // would keep the fragment reachable from its view, so every listener is removed before its
    // view reference is dropped.
    recommPicView.setOnClickListener(null);
    recommPicView = null;
    searchScanView.setOnClickListener(null);
    searchScanView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    storeScanView.setOnClickListener(null);
    storeScanView = null;
  }
}
