/*
 * Wires GoodsShareActivity to its layout in the ButterKnife style: the constructor finds each view
 * by id, stores it in the activity's matching field, and gives six views a debounced click
 * listener that forwards to onViewClicked. The six clickable views are also kept here so unbind
 * can detach their listeners. unbind clears the activity's fields and the listeners, and a second
 * call throws because target is already null.
 */
package com.ym.butler.module.shoppingGuide;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.CustomRoundAngleImageView;

import io.alterac.blurkit.BlurLayout;

/**
 * The constructor must run against a view tree that contains every id it looks up.
 */
public class GoodsShareActivity_ViewBinding implements Unbinder {
    /**
     * Serves as the binding-alive marker: unbind sets it to null and refuses to run once it
     * already is.
     */
    private GoodsShareActivity target;

    /**
     * Held only so unbind can remove their click listeners; ll_wx, ll_pyq and ll_download have no
     * activity field of their own.
     */
    private View viewBtnCopy;
    private View viewLlPyq;
    private View viewLlDownload;
    private View viewTvRule;
    private View viewIvPosterClose;
    private View viewLlWx;

    public GoodsShareActivity_ViewBinding(final GoodsShareActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field assignment and a click listener.
        View view;
        // findRequiredViewAsType fails when the id is missing or has the wrong type, and the
        // quoted description names the field in that error.
        target.tvInMoney = Utils.findRequiredViewAsType(source, R.id.tv_in_money, "field 'tvInMoney'", TextView.class);
        // Views that are both a field and a click target are found once and then cast, so the same
        // instance gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
        target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
        viewTvRule = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding, so onViewClicked
        // is not re-entered by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.tvShareTxt = Utils.findRequiredViewAsType(source, R.id.tv_share_txt, "field 'tvShareTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
        target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
        viewBtnCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPoster = Utils.findRequiredViewAsType(source, R.id.ll_poster, "field 'llPoster'", FrameLayout.class);
        target.blurLayout = Utils.findRequiredViewAsType(source, R.id.blur_layout, "field 'blurLayout'", BlurLayout.class);
        target.tvGoodsOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_old_money, "field 'tvGoodsOldMoney'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.llPosterContent = Utils.findRequiredViewAsType(source, R.id.ll_poster_content, "field 'llPosterContent'", LinearLayout.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_poster_close, "field 'ivPosterClose' and method 'onViewClicked'");
        target.ivPosterClose = Utils.castView(view, R.id.iv_poster_close, "field 'ivPosterClose'", ImageView.class);
        viewIvPosterClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
        target.ivPosterGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_poster_goods_img, "field 'ivPosterGoodsImg'", CustomRoundAngleImageView.class);
        target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
        target.tvRecommendSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_recommend_sales_volume, "field 'tvRecommendSalesVolume'", TextView.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.ivToApp = Utils.findRequiredViewAsType(source, R.id.iv_to_app, "field 'ivToApp'", ImageView.class);
        target.tvToAdd = Utils.findRequiredViewAsType(source, R.id.tv_to_add, "field 'tvToAdd'", TextView.class);
        target.tvToMsg = Utils.findRequiredViewAsType(source, R.id.tv_to_msg, "field 'tvToMsg'", TextView.class);
        target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
        // Method-only binding: the view is found just to attach the listener and is kept only for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
        viewLlWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pyq, "method 'onViewClicked'");
        viewLlPyq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
        viewLlDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears every injected field and detaches all six listeners; after this the activity's view
     * fields are null.
     */
    @Override
    public void unbind() {
        GoodsShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later unbind call hits the exception above.
        this.target = null;

        target.tvInMoney = null;
        target.tvRule = null;
        target.rvPhoto = null;
        target.tvShareTxt = null;
        target.btnCopy = null;
        target.llPoster = null;
        target.blurLayout = null;
        target.tvGoodsOldMoney = null;
        target.tvGoodsName = null;
        target.llPosterContent = null;
        target.ivCode = null;
        target.ivPosterClose = null;
        target.llBottom = null;
        target.tvInvitationCode = null;
        target.ivPosterGoodsImg = null;
        target.tvGoodsMoney = null;
        target.tvRecommendSalesVolume = null;
        target.tvCouponMoney = null;
        target.llCoupon = null;
        target.ivToApp = null;
        target.tvToAdd = null;
        target.tvToMsg = null;
        target.tvMoneyTip = null;

        // Removing each listener drops the anonymous listener that references the activity, and
        // the stored views are then released.
        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
        viewBtnCopy.setOnClickListener(null);
        viewBtnCopy = null;
        viewIvPosterClose.setOnClickListener(null);
        viewIvPosterClose = null;
        viewLlWx.setOnClickListener(null);
        viewLlWx = null;
        viewLlPyq.setOnClickListener(null);
        viewLlPyq = null;
        viewLlDownload.setOnClickListener(null);
        viewLlDownload = null;
    }
}
