/*
 * Binds ProductInfoActivity's layout views to its fields and wires ten clickable views to its
 * single onViewClicked handler, then undoes all of it in unbind. The constructor looks each id up
 * in the source view, casts it to the field's type and assigns it straight into the activity, so
 * the activity's fields are set only once this object has been built. Each clickable view is also
 * kept in a private field here, because unbind needs it to detach the listener, and several of
 * them have no field in the activity at all. After unbind the object holds no target, and a second
 * unbind is rejected.
 */
package com.ym.butler.module.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ym.butler.R;
import com.yyydjk.library.BannerLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set in the constructor and cleared first thing in unbind, so
   * a null value here marks a binder that has already been unbound.
   */
  private ProductInfoActivity target;

  /**
   * This and the following view fields hold every view given a click listener, so unbind can
   * remove each one; the attribute layout, cart, shop, share, join, pay and go-shop views are
   * reachable only through these fields.
   */
  private View viewProductInfoShare;

  private View viewIbBack;

  private View viewProductInfoAttrLayout;

  private View viewProductInfoAskClick;

  private View viewProductInfoShopCarClick;

  private View viewProductInfoShopClick;

  private View viewProductInfoShareClick;

  private View viewProductInfoJoinGwcClick;

  private View viewProductInfoPayClick;

  private View viewChooseGoShop;

  public ProductInfoActivity_ViewBinding(final ProductInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is absent from the source view or
    // has another type; the quoted text names the field in that error.
    target.productInfoBanner = Utils.findRequiredViewAsType(source, R.id.product_info_banner, "field 'productInfoBanner'", BannerLayout.class);
    target.productInfoDiscPrice = Utils.findRequiredViewAsType(source, R.id.product_info_discPrice, "field 'productInfoDiscPrice'", TextView.class);
    target.productInfoOriginalPrice = Utils.findRequiredViewAsType(source, R.id.product_info_originalPrice, "field 'productInfoOriginalPrice'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field, so the same instance gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.product_info_share, "field 'productInfoShare' and method 'onViewClicked'");
    target.productInfoShare = Utils.castView(view, R.id.product_info_share, "field 'productInfoShare'", TextView.class);
    viewProductInfoShare = view;
    // Every listener forwards to the same target.onViewClicked, so the activity tells the views
    // apart by v.getId(); the debouncing base drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productInfoProductName = Utils.findRequiredViewAsType(source, R.id.product_info_productName, "field 'productInfoProductName'", TextView.class);
    target.productInfoAttrText = Utils.findRequiredViewAsType(source, R.id.product_info_attr_text, "field 'productInfoAttrText'", TextView.class);
    target.productInfoShopPic = Utils.findRequiredViewAsType(source, R.id.product_info_shop_pic, "field 'productInfoShopPic'", CircleImageView.class);
    target.productInfoShopName = Utils.findRequiredViewAsType(source, R.id.product_info_shop_name, "field 'productInfoShopName'", TextView.class);
    target.productInfoShopOnsale = Utils.findRequiredViewAsType(source, R.id.product_info_shop_onsale, "field 'productInfoShopOnsale'", TextView.class);
    target.productInfoShopCarNum = Utils.findRequiredViewAsType(source, R.id.product_info_shop_car_num, "field 'productInfoShopCarNum'", TextView.class);
    target.productInfoDescRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_info_desc_RecyclerView, "field 'productInfoDescRecyclerView'", RecyclerView.class);
    target.productInfoRecRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_info_rec_RecyclerView, "field 'productInfoRecRecyclerView'", RecyclerView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_ask_click, "field 'productInfoAskClick' and method 'onViewClicked'");
    target.productInfoAskClick = Utils.castView(view, R.id.product_info_ask_click, "field 'productInfoAskClick'", LinearLayout.class);
    viewProductInfoAskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views carry only the click handler, so they are found but never cast or
    // stored in the activity.
    view = Utils.findRequiredView(source, R.id.product_info_attr_layout, "method 'onViewClicked'");
    viewProductInfoAttrLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_shop_car_click, "method 'onViewClicked'");
    viewProductInfoShopCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_shop_click, "method 'onViewClicked'");
    viewProductInfoShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_share_click, "method 'onViewClicked'");
    viewProductInfoShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_joinGwc_click, "method 'onViewClicked'");
    viewProductInfoJoinGwcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_pay_click, "method 'onViewClicked'");
    viewProductInfoPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_go_shop, "method 'onViewClicked'");
    viewChooseGoShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductInfoActivity target = this.target;
    // Reading the field into a local and nulling it before anything else makes a second unbind
    // throw here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields means later code in the activity sees null rather than
    // views of a torn-down layout.
    target.productInfoBanner = null;
    target.productInfoDiscPrice = null;
    target.productInfoOriginalPrice = null;
    target.productInfoShare = null;
    target.productInfoProductName = null;
    target.productInfoAttrText = null;
    target.productInfoShopPic = null;
    target.productInfoShopName = null;
    target.productInfoShopOnsale = null;
    target.productInfoShopCarNum = null;
    target.productInfoDescRecyclerView = null;
    target.productInfoRecRecyclerView = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.ibBack = null;
    target.productInfoAskClick = null;

    // Listeners are removed as well because each anonymous listener captures the final target
    // parameter, so a surviving view would otherwise keep the activity reachable and still route
    // clicks to it.
    viewProductInfoShare.setOnClickListener(null);
    viewProductInfoShare = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewProductInfoAskClick.setOnClickListener(null);
    viewProductInfoAskClick = null;
    viewProductInfoAttrLayout.setOnClickListener(null);
    viewProductInfoAttrLayout = null;
    viewProductInfoShopCarClick.setOnClickListener(null);
    viewProductInfoShopCarClick = null;
    viewProductInfoShopClick.setOnClickListener(null);
    viewProductInfoShopClick = null;
    viewProductInfoShareClick.setOnClickListener(null);
    viewProductInfoShareClick = null;
    viewProductInfoJoinGwcClick.setOnClickListener(null);
    viewProductInfoJoinGwcClick = null;
    viewProductInfoPayClick.setOnClickListener(null);
    viewProductInfoPayClick = null;
    viewChooseGoShop.setOnClickListener(null);
    viewChooseGoShop = null;
  }
}
