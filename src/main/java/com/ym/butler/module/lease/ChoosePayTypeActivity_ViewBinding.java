/*
 * Connects ChoosePayTypeActivity to its layout with ButterKnife. The constructor looks up each
 * required view in source, stores it in the activity's field, and routes clicks on six views to
 * onViewClicked through debouncing listeners. Views that have click handlers are also kept here so
 * that unbind can remove their listeners. unbind clears every bound field and listener, and it may
 * run only once.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ChoosePayTypeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ChoosePayTypeActivity target;
    /**
     * Views holding click listeners, kept only so unbind can detach them.
     */
    private View viewTvMoreExt;
    private View viewBtnNext;
    private View viewLlAgree;
    private View viewIvBack;
    private View viewTvJydkht;
    private View viewTvSxtx;

    public ChoosePayTypeActivity_ViewBinding(ChoosePayTypeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout or the view has the wrong type.
        target.activityTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_title_tv, "field 'activityTitleTv'", TextView.class);
        target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rvPayType'", RecyclerView.class);
        target.tvTotalRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_rent_money, "field 'tvTotalRentMoney'", TextView.class);
        target.tvTotalRentMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_total_rent_money1, "field 'tvTotalRentMoney1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_ext, "field 'tvMoreExt' and method 'onViewClicked'");
        target.tvMoreExt = Utils.castView(view, R.id.tv_more_ext, "field 'tvMoreExt'", TextView.class);
        viewTvMoreExt = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
        target.llAgree = Utils.castView(view, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
        viewLlAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRentMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_rent_money_tip, "field 'tvRentMoneyTip'", TextView.class);
        // These three views are bound only for clicks; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jydkht, "method 'onViewClicked'");
        viewTvJydkht = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sxtx, "method 'onViewClicked'");
        viewTvSxtx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChoosePayTypeActivity target = this.target;
        if (target == null) {
            // A second unbind finds target null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references into the view tree.
        target.activityTitleTv = null;
        target.rvPayType = null;
        target.tvTotalRentMoney = null;
        target.tvTotalRentMoney1 = null;
        target.tvMoreExt = null;
        target.btnNext = null;
        target.cbAgree = null;
        target.llAgree = null;
        target.tvRentMoneyTip = null;

        // Listeners are removed so the views no longer call back into the released activity.
        viewTvMoreExt.setOnClickListener(null);
        viewTvMoreExt = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewLlAgree.setOnClickListener(null);
        viewLlAgree = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvJydkht.setOnClickListener(null);
        viewTvJydkht = null;
        viewTvSxtx.setOnClickListener(null);
        viewTvSxtx = null;
    }
}
