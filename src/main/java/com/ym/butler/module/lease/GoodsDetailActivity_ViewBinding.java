/*
 * Binds the goods detail screen's views to fields of its activity and sends clicks from six views
 * to the activity's single onViewClicked handler, then undoes both on unbind. The constructor
 * looks up every view by id under the given source view, and each lookup fails if the id is absent
 * or of the wrong type. Each click listener is a DebouncingOnClickListener, which drops rapid
 * repeated clicks before they reach the activity. unbind clears the activity's fields, detaches
 * each listener, and may be called only once.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ym.butler.R;
import com.yyydjk.library.BannerLayout;

/**
 * Holds the target and each view that carries a listener so unbind can reach them later; a null
 * target marks the binding as already released.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * The six view fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View backView;

  private View shareView;

  private View specChooseView;

  private View moreCommentsView;

  private View serviceView;

  private View buyNowView;

  /**
   * The quoted description in each lookup names the field or method, and it appears in the error
   * raised when the layout lacks that id, so the layout and the activity's fields must agree.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    target.rvImgDetail = Utils.findRequiredViewAsType(source, R.id.rv_img_detail, "field 'rvImgDetail'", RecyclerView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'tvRentMoney'", TextView.class);
    target.tvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'tvDepositMoney'", TextView.class);
    target.ymzcProductInfoTc = Utils.findRequiredViewAsType(source, R.id.ymzc_product_info_tc, "field 'ymzcProductInfoTc'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // The local variable is reused for each clickable view, and its reference is copied into a
    // field before the listener is attached.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    backView = view;
    // All six listeners call the same handler with the clicked view, so the activity must tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gspe_choose, "method 'onViewClicked'");
    specChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_comments, "method 'onViewClicked'");
    moreCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_now_buy, "method 'onViewClicked'");
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local and then nulling the field makes a second unbind call throw
    // instead of running twice.
    GoodsDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's fields drops its view references; the activity must not use these
    // fields after unbind.
    target.appbarlayout = null;
    target.collapsingToolbarLayout = null;
    target.tvTitle = null;
    target.banner = null;
    target.rvComments = null;
    target.rvImgDetail = null;
    target.tvGoodsName = null;
    target.tvRentMoney = null;
    target.tvDepositMoney = null;
    target.ymzcProductInfoTc = null;
    target.tvCommentCount = null;

    // Removing each listener before dropping the reference stops later clicks from reaching a
    // released activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    specChooseView.setOnClickListener(null);
    specChooseView = null;
    moreCommentsView.setOnClickListener(null);
    moreCommentsView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
