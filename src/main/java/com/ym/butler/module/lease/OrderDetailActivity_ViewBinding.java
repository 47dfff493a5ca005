/*
 * Wires OrderDetailActivity's view fields and click handling to a view hierarchy through
 * ButterKnife, and later removes that wiring. The constructor looks up each required view by
 * resource id and stores it in the activity's field. For the back button and each bottom button,
 * it also installs a debouncing click listener that forwards to the activity's single
 * onViewClicked(View) method, which must tell the buttons apart by the view it receives. unbind()
 * must be called at most once after construction. It clears the activity's fields first and then
 * detaches the listeners it installed, so the views no longer hold a reference back to the
 * activity.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

/**
 * Holds the binding state for one activity instance; the target field also serves as the flag that
 * tells unbind() whether it has already run.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    /**
     * Views that received a click listener, one field per clickable view and eleven in all. They
     * are kept so unbind() can still detach each listener after the activity's own fields are
     * nulled.
     */
    private View viewIbBack;
    private View viewBtnBottomLinkShop;
    private View viewBtnBottomComment;
    private View viewBtnBottomCancelOrder;
    private View viewBtnBottomApplyExit;
    private View viewBtnBottomPayRent;
    private View viewBtnBottomThcode;
    private View viewBtnBottomRenewal;
    private View viewBtnBottomApplyCancel;
    private View viewBtnBottomCancelCancelOrder;
    private View viewBtnBottomCancelApplyExit;

    /**
     * Looks up every view in one pass against source, which must contain all the ids used below.
     * The first missing id or wrong view type aborts the constructor with an exception whose
     * message names the field, so fields bound before it stay set on the activity and later ones
     * stay unset.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines the lookup and the type cast; the quoted text only feeds
        // the error message and has no effect when the view is found.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // Clickable views are fetched untyped first, because the same View object is both cast for
        // the activity field and kept in this class for listener removal.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
        // Keeps the raw view for unbind(); without it, the listener below could not be cleared
        // once target.ibBack has been set to null.
        viewIbBack = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound button routes here with the tapped view, so onViewClicked has to
                // branch on v's id; v is the same object stored in the matching view field of this
                // class.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_order_status_1, "field 'tvOrderStatus1'", TextView.class);
        target.tvOrderStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_order_status_tip, "field 'tvOrderStatusTip'", TextView.class);
        target.rlBottom2 = Utils.findRequiredViewAsType(source, R.id.rl_bottom_2, "field 'rlBottom2'", RelativeLayout.class);
        target.llBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_1, "field 'llBottom1'", LinearLayout.class);
        // The bottom buttons below repeat the back button's pattern: required lookup, typed
        // activity field, stored raw view, debounced listener.
        view = Utils.findRequiredView(source, R.id.btn_bottom_link_shop, "field 'btnBottomLinkShop' and method 'onViewClicked'");
        target.btnBottomLinkShop = Utils.castView(view, R.id.btn_bottom_link_shop, "field 'btnBottomLinkShop'", Button.class);
        viewBtnBottomLinkShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_comment, "field 'btnBottomComment' and method 'onViewClicked'");
        target.btnBottomComment = Utils.castView(view, R.id.btn_bottom_comment, "field 'btnBottomComment'", Button.class);
        viewBtnBottomComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_cancel_order, "field 'btnBottomCancelOrder' and method 'onViewClicked'");
        target.btnBottomCancelOrder = Utils.castView(view, R.id.btn_bottom_cancel_order, "field 'btnBottomCancelOrder'", Button.class);
        viewBtnBottomCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_apply_exit, "field 'btnBottomApplyExit' and method 'onViewClicked'");
        target.btnBottomApplyExit = Utils.castView(view, R.id.btn_bottom_apply_exit, "field 'btnBottomApplyExit'", Button.class);
        viewBtnBottomApplyExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_pay_rent, "field 'btnBottomPayRent' and method 'onViewClicked'");
        target.btnBottomPayRent = Utils.castView(view, R.id.btn_bottom_pay_rent, "field 'btnBottomPayRent'", Button.class);
        viewBtnBottomPayRent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_thcode, "field 'btnBottomThcode' and method 'onViewClicked'");
        target.btnBottomThcode = Utils.castView(view, R.id.btn_bottom_thcode, "field 'btnBottomThcode'", Button.class);
        viewBtnBottomThcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_renewal, "field 'btnBottomRenewal' and method 'onViewClicked'");
        target.btnBottomRenewal = Utils.castView(view, R.id.btn_bottom_renewal, "field 'btnBottomRenewal'", Button.class);
        viewBtnBottomRenewal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ymzcOrderInfoFl is bound as a LinearLayout, so the layout's view with this id must be a
        // LinearLayout or the cast fails.
        target.ymzcOrderInfoFl = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_fl, "field 'ymzcOrderInfoFl'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom_apply_cancel, "field 'btnBottomApplyCancel' and method 'onViewClicked'");
        target.btnBottomApplyCancel = Utils.castView(view, R.id.btn_bottom_apply_cancel, "field 'btnBottomApplyCancel'", Button.class);
        viewBtnBottomApplyCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_cancel_cancel_order, "field 'btnBottomCancelCancelOrder' and method 'onViewClicked'");
        target.btnBottomCancelCancelOrder = Utils.castView(view, R.id.btn_bottom_cancel_cancel_order, "field 'btnBottomCancelCancelOrder'", Button.class);
        viewBtnBottomCancelCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_cancel_apply_exit, "field 'btnBottomCancelApplyExit' and method 'onViewClicked'");
        target.btnBottomCancelApplyExit = Utils.castView(view, R.id.btn_bottom_cancel_apply_exit, "field 'btnBottomCancelApplyExit'", Button.class);
        viewBtnBottomCancelApplyExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the references this binding set up; a second call throws because target is already
     * null.
     */
    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Checking and clearing target first makes a repeat call fail with a clear message,
        // instead of a NullPointerException on the first listener field, which the earlier call
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views, so any use of these fields after unbinding
        // sees null.
        target.appBarLayout = null;
        target.ibBack = null;
        target.tvTitle = null;
        target.collapsingToolbarLayout = null;
        target.srl = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.llBottom = null;
        target.tvOrderStatus = null;
        target.tvOrderStatus1 = null;
        target.tvOrderStatusTip = null;
        target.rlBottom2 = null;
        target.llBottom1 = null;
        target.btnBottomLinkShop = null;
        target.btnBottomComment = null;
        target.btnBottomCancelOrder = null;
        target.btnBottomApplyExit = null;
        target.btnBottomPayRent = null;
        target.btnBottomThcode = null;
        target.btnBottomRenewal = null;
        target.ymzcOrderInfoFl = null;
        target.toolbar = null;
        target.btnBottomApplyCancel = null;
        target.btnBottomCancelCancelOrder = null;
        target.btnBottomCancelApplyExit = null;

        // Listeners are removed after the fields are cleared. Each anonymous listener captured
        // target, so a listener left attached would keep the activity reachable from its view.
        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
        viewBtnBottomLinkShop.setOnClickListener(null);
        viewBtnBottomLinkShop = null;
        viewBtnBottomComment.setOnClickListener(null);
        viewBtnBottomComment = null;
        viewBtnBottomCancelOrder.setOnClickListener(null);
        viewBtnBottomCancelOrder = null;
        viewBtnBottomApplyExit.setOnClickListener(null);
        viewBtnBottomApplyExit = null;
        viewBtnBottomPayRent.setOnClickListener(null);
        viewBtnBottomPayRent = null;
        viewBtnBottomThcode.setOnClickListener(null);
        viewBtnBottomThcode = null;
        viewBtnBottomRenewal.setOnClickListener(null);
        viewBtnBottomRenewal = null;
        viewBtnBottomApplyCancel.setOnClickListener(null);
        viewBtnBottomApplyCancel = null;
        viewBtnBottomCancelCancelOrder.setOnClickListener(null);
        viewBtnBottomCancelCancelOrder = null;
        viewBtnBottomCancelApplyExit.setOnClickListener(null);
        viewBtnBottomCancelApplyExit = null;
    }
}
