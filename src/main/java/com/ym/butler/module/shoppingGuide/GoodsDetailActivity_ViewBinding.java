/*
 * Binds the views of a goods detail screen to fields of GoodsDetailActivity and routes clicks on
 * seven of those views to its onViewClicked method. The constructor looks up each view by id under
 * a source view, casts it and stores it on the activity. It also attaches a ButterKnife
 * DebouncingOnClickListener to each clickable view, which drops rapid repeat clicks before
 * forwarding to the activity. unbind reverses this by nulling every field it set and detaching
 * every listener, and it may run only once per binding.
 */
package com.ym.butler.module.shoppingGuide;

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

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ym.butler.R;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object calls unbind to release the
 * views once the activity no longer needs them.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and doubles as the flag that detects a second
   * unbind call.
   */
  private GoodsDetailActivity target;

  /**
   * Each of the seven View fields keeps the plain View that received a click listener, so unbind
   * can detach that listener later even where the activity holds no field for the view.
   */
  private View ibBackView;

  private View tvCouponReceiveView;

  private View fabToTopView;

  private View llHomeView;

  private View llScView;

  private View tvMyBuyView;

  private View tvShareBuyView;

  /**
   * source is the root searched for every id. Every lookup is required, so a missing id or a view
   * of the wrong class throws at once and leaves the activity only partly bound.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target,
      View source) {
    this.target = target;

    // A single local is reused for each clickable view, because the view must be kept both for the
    // cast field and for the matching listener field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string only feeds the error message if the id is missing, naming both the
    // field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, so a layout change
    // of type fails here rather than at first use.
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
    ibBackView = view;
    // The anonymous listener captures the final constructor parameter, not this.target, so it
    // keeps a reference to the activity even after unbind. That is why unbind must clear every
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share one handler, so onViewClicked must tell them apart by
        // the id of the View it receives.
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.rootScrollView = Utils.findRequiredViewAsType(source, R.id.root_scrollView, "field 'rootScrollView'", NestedScrollView.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvBannerNumber = Utils.findRequiredViewAsType(source, R.id.tv_banner_number, "field 'tvBannerNumber'", TextView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.rvImgDetail = Utils.findRequiredViewAsType(source, R.id.rv_img_detail, "field 'rvImgDetail'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvGoodsOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_old_money, "field 'tvGoodsOldMoney'", TextView.class);
    target.tvGoodsSalesNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales_num, "field 'tvGoodsSalesNum'", TextView.class);
    target.tvGoodsCity = Utils.findRequiredViewAsType(source, R.id.tv_goods_city, "field 'tvGoodsCity'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tvCouponDate'", TextView.class);
    // Like ib_back, this id is bound both as a typed field and as a click source, so the lookup
    // and the cast happen as two separate steps.
    view = Utils.findRequiredView(source, R.id.tv_coupon_receive, "field 'tvCouponReceive' and method 'onViewClicked'");
    target.tvCouponReceive = Utils.castView(view, R.id.tv_coupon_receive, "field 'tvCouponReceive'", TextView.class);
    tvCouponReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.cvAllCoupon = Utils.findRequiredViewAsType(source, R.id.cv_all_coupon, "field 'cvAllCoupon'", CardView.class);
    view = Utils.findRequiredView(source, R.id.fab_to_top, "field 'fabToTop' and method 'onViewClicked'");
    target.fabToTop = Utils.castView(view, R.id.fab_to_top, "field 'fabToTop'", FloatingActionButton.class);
    fabToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cvCoupon = Utils.findRequiredViewAsType(source, R.id.cv_coupon, "field 'cvCoupon'", CardView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvShopDescriptionScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_description_score, "field 'tvShopDescriptionScore'", TextView.class);
    target.tvShopServiceScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_service_score, "field 'tvShopServiceScore'", TextView.class);
    target.tvShopLogisticsScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_logistics_score, "field 'tvShopLogisticsScore'", TextView.class);
    target.tvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
    target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tvShareTip'", TextView.class);
    target.tvBuyTip = Utils.findRequiredViewAsType(source, R.id.tv_buy_tip, "field 'tvBuyTip'", TextView.class);
    target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc, "field 'llSc' and method 'onViewClicked'");
    target.llSc = Utils.castView(view, R.id.ll_sc, "field 'llSc'", LinearLayout.class);
    llScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_share_buy and tv_my_buy are bound only for clicks. The activity gets no field for them,
    // and the error text names only the method.
    view = Utils.findRequiredView(source, R.id.tv_share_buy, "method 'onViewClicked'");
    tvShareBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_buy, "method 'onViewClicked'");
    tvMyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of the method still
    // reach the activity while the binding already counts as released.
    GoodsDetailActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views of the old hierarchy. Activity
    // code that touches these fields after unbind will see null.
    target.toolbar = null;
    target.ibBack = null;
    target.tabLayout = null;
    target.rootScrollView = null;
    target.llGoodsInfo = null;
    target.banner = null;
    target.tvBannerNumber = null;
    target.llRecommend = null;
    target.rvRecommend = null;
    target.llDetail = null;
    target.rvImgDetail = null;
    target.llBottom = null;
    target.tvMoney = null;
    target.tvGoodsOldMoney = null;
    target.tvGoodsSalesNum = null;
    target.tvGoodsCity = null;
    target.tvGoodsName = null;
    target.tvCouponMoney = null;
    target.tvCouponDate = null;
    target.tvCouponReceive = null;
    target.ivShopImg = null;
    target.tvShopName = null;
    target.cvAllCoupon = null;
    target.fabToTop = null;
    target.cvCoupon = null;
    target.llCity = null;
    target.tvShopDescriptionScore = null;
    target.tvShopServiceScore = null;
    target.tvShopLogisticsScore = null;
    target.tvShareMoney = null;
    target.tvBuyMoney = null;
    target.tvShareTip = null;
    target.tvBuyTip = null;
    target.tvMoneyTip = null;
    target.llHome = null;
    target.llSc = null;

    // Clearing each listener breaks the link from the view to the captured activity, and the
    // stored View is then nulled as well. tvShareBuyView and tvMyBuyView are released only here,
    // because the activity holds no field for them.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvCouponReceiveView.setOnClickListener(null);
    tvCouponReceiveView = null;
    fabToTopView.setOnClickListener(null);
    fabToTopView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llScView.setOnClickListener(null);
    llScView = null;
    tvShareBuyView.setOnClickListener(null);
    tvShareBuyView = null;
    tvMyBuyView.setOnClickListener(null);
    tvMyBuyView = null;
  }
}
