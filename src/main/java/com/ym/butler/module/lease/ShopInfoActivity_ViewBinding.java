/*
 * Connects ShopInfoActivity's annotated view fields to views found by ID in a source view, and
 * sends six clickable views to the activity's onViewClicked. The constructor does all the lookups
 * and casts at once and keeps the six clickable views so unbind can detach their listeners later.
 * unbind is the reverse: it nulls every field it set on the activity, removes the six listeners
 * and drops its own references. It may run only once.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class ShopInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind nulls it, and that null is how a second unbind
     * call is detected.
     */
    private ShopInfoActivity target;

    /**
     * The six view fields keep the clickable views apart from the activity's fields so unbind can
     * still reach them after those fields are nulled.
     */
    private View tvShopComplaintView;

    private View llCallView;

    private View llAddressView;

    private View rbTab1View;

    private View rbTab2View;

    private View cvAddCommentView;

    /**
     * Each required lookup fails with an exception that carries the given field description if the
     * ID is missing from source or the view has a different type, so a layout change shows up at
     * binding time.
     */
    public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // Clickable views are found first, then cast to the field type. The description names both
        // the field and onViewClicked so a failure points at either one.
        view = Utils.findRequiredView(source, R.id.tv_shop_complaint, "field 'tvShopComplaint' and method 'onViewClicked'");
        target.tvShopComplaint = Utils.castView(view, R.id.tv_shop_complaint, "field 'tvShopComplaint'", TextView.class);
        tvShopComplaintView = view;
        // A debouncing listener drops rapid repeat clicks, then hands the view to onViewClicked,
        // which switches on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.srb = Utils.findRequiredViewAsType(source, R.id.srb, "field 'srb'", SimpleRatingBar.class);
        target.tvSrb = Utils.findRequiredViewAsType(source, R.id.tv_srb, "field 'tvSrb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
        target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
        llCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_tab1, "field 'rbTab1' and method 'onViewClicked'");
        target.rbTab1 = Utils.castView(view, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
        rbTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_tab2, "field 'rbTab2' and method 'onViewClicked'");
        target.rbTab2 = Utils.castView(view, R.id.rb_tab2, "field 'rbTab2'", RadioButton.class);
        rbTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cv_add_comment, "field 'cvAddComment' and method 'onViewClicked'");
        target.cvAddComment = Utils.castView(view, R.id.cv_add_comment, "field 'cvAddComment'", CardView.class);
        cvAddCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShopUser = Utils.findRequiredViewAsType(source, R.id.tv_shop_user, "field 'tvShopUser'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShopInfoActivity target = this.target;
        // A second call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields is what lets its srl null checks skip callbacks that
        // arrive after unbinding.
        target.scrollView = null;
        target.ivShopImg = null;
        target.tvShopName = null;
        target.tvShopComplaint = null;
        target.srb = null;
        target.tvSrb = null;
        target.llCall = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.rbTab1 = null;
        target.rbTab2 = null;
        target.rvComments = null;
        target.cvAddComment = null;
        target.tvShopUser = null;
        target.srl = null;

        // The listeners are removed through the saved views because the activity's own fields were
        // just nulled.
        tvShopComplaintView.setOnClickListener(null);
        tvShopComplaintView = null;
        llCallView.setOnClickListener(null);
        llCallView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        rbTab1View.setOnClickListener(null);
        rbTab1View = null;
        rbTab2View.setOnClickListener(null);
        rbTab2View = null;
        cvAddCommentView.setOnClickListener(null);
        cvAddCommentView = null;
    }
}
