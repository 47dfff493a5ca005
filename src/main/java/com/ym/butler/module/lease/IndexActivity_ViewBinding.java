/*
 * Generated-style ButterKnife binder for IndexActivity: the constructor looks up every view it
 * needs under the given root by resource id, stores each one in the activity's fields, and
 * attaches debounced click listeners to eight views. Every listener forwards to
 * target.onViewClicked. The views that carry listeners are also kept in private fields so that
 * unbind() can detach them. unbind() clears the activity's view fields and listeners exactly once;
 * a second call throws.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class IndexActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null. The null value is how a repeated
   * unbind() is detected.
   */
  private IndexActivity target;

  /**
   * This field and the seven below keep the views that received click listeners. unbind() uses
   * them to remove those listeners, because only some of these views are also stored as fields on
   * the activity.
   */
  private View viewIvBack;

  private View viewCvLookShopGoods;

  private View viewCvToAuth;

  private View viewCvMyOrder;

  private View viewCvMyLoan;

  private View viewLlCallShop;

  private View viewLlNavShop;

  private View viewCvShopInfo;

  /**
   * source is the root view to search. Utils.findRequiredView and findRequiredViewAsType fail with
   * the quoted description if an id is absent or has the wrong type, so the layout must contain
   * every id used here.
   */
  public IndexActivity_ViewBinding(final IndexActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.activityTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_title_tv, "field 'activityTitleTv'", TextView.class);
    // iv_back is both a field and a click target. It is looked up once as a plain View, then cast
    // for the field, and the same View object gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener is ButterKnife's listener that ignores rapid repeat clicks, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same target method with the clicked view. The activity has
        // to tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llServiceShop = Utils.findRequiredViewAsType(source, R.id.ll_service_shop, "field 'llServiceShop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_look_shop_goods, "field 'cvLookShopGoods' and method 'onViewClicked'");
    target.cvLookShopGoods = Utils.castView(view, R.id.cv_look_shop_goods, "field 'cvLookShopGoods'", CardView.class);
    viewCvLookShopGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_List, "field 'rvOrderList'", RecyclerView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'llTopContent'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.llNoAuth = Utils.findRequiredViewAsType(source, R.id.ll_no_auth, "field 'llNoAuth'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'tvShopStatus'", TextView.class);
    target.ivShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shop_photo, "field 'ivShopPhoto'", ImageView.class);
    target.srbShop = Utils.findRequiredViewAsType(source, R.id.srb_shop, "field 'srbShop'", SimpleRatingBar.class);
    target.tvShopScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_score, "field 'tvShopScore'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rvZdList = Utils.findRequiredViewAsType(source, R.id.rv_zd_List, "field 'rvZdList'", RecyclerView.class);
    target.llGrid = Utils.findRequiredViewAsType(source, R.id.ll_grid, "field 'llGrid'", LinearLayout.class);
    // cv_to_auth, cv_my_order, cv_my_loan, ll_call_shop, ll_nav_shop and cv_shop_info are bound
    // only for clicks. The activity has no field for them, so the view exists only in this
    // binder's private field.
    view = Utils.findRequiredView(source, R.id.cv_to_auth, "method 'onViewClicked'");
    viewCvToAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_my_order, "method 'onViewClicked'");
    viewCvMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_my_loan, "method 'onViewClicked'");
    viewCvMyLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_shop, "method 'onViewClicked'");
    viewLlCallShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_shop, "method 'onViewClicked'");
    viewLlNavShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_shop_info, "method 'onViewClicked'");
    viewCvShopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so that this.target can be cleared before the field
    // cleanup. If a field reset below fails, the binder still counts as unbound.
    IndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.activityTitleTv = null;
    target.ivBack = null;
    target.scrollView = null;
    target.llServiceShop = null;
    target.cvLookShopGoods = null;
    target.rvOrderList = null;
    target.rvGoodsList = null;
    target.ivTopBg = null;
    target.llContent = null;
    target.llTopContent = null;
    target.ivAvatar = null;
    target.llNoAuth = null;
    target.tvName = null;
    target.tvShopName = null;
    target.tvShopStatus = null;
    target.ivShopPhoto = null;
    target.srbShop = null;
    target.tvShopScore = null;
    target.srl = null;
    target.rvZdList = null;
    target.llGrid = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from the
    // view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCvLookShopGoods.setOnClickListener(null);
    viewCvLookShopGoods = null;
    viewCvToAuth.setOnClickListener(null);
    viewCvToAuth = null;
    viewCvMyOrder.setOnClickListener(null);
    viewCvMyOrder = null;
    viewCvMyLoan.setOnClickListener(null);
    viewCvMyLoan = null;
    viewLlCallShop.setOnClickListener(null);
    viewLlCallShop = null;
    viewLlNavShop.setOnClickListener(null);
    viewLlNavShop = null;
    viewCvShopInfo.setOnClickListener(null);
    viewCvShopInfo = null;
  }
}
