/*
 * Connects RealNameCertificationResultActivity to its layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and routes six clickable views to
 * onViewClicked through debouncing listeners. It also keeps its own references to those clickable
 * views. unbind reverses all of this: it clears the activity's fields, removes the click listeners
 * and drops the references, so the binding can be undone only once.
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
import com.ym.butler.widget.EditTextView;

public class RealNameCertificationResultActivity_ViewBinding implements Unbinder {
    private RealNameCertificationResultActivity target;

    /**
     * Held only so unbind can remove the click listeners; some of these views have no field in the
     * activity.
     */
    private View viewAuthBack;
    private View viewChooseAddress;
    private View viewSubmit;
    private View viewAgree;
    private View viewSxtx;
    private View viewZxsq;

    /**
     * Each findRequired call throws if the id is missing from source, and the message names the
     * field or method that needed it.
     */
    public RealNameCertificationResultActivity_ViewBinding(final RealNameCertificationResultActivity target, View source) {
        this.target = target;

        View view;
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.etAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'etAddressInfo'", EditTextView.class);
        target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llAuthResult = Utils.findRequiredViewAsType(source, R.id.ll_auth_result, "field 'llAuthResult'", LinearLayout.class);
        target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
        // btn_auth_back is both a field and a click target, so it is found once, cast to Button
        // and also kept as viewAuthBack.
        view = Utils.findRequiredView(source, R.id.btn_auth_back, "field 'btnAuthBack' and method 'onViewClicked'");
        target.btnAuthBack = Utils.castView(view, R.id.btn_auth_back, "field 'btnAuthBack'", Button.class);
        viewAuthBack = view;
        // The debouncing listener ignores clicks repeated in quick succession before passing the
        // view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        // ll_choose_address, btn_submit, ll_agree, tv_zxsq and tv_sxtx are bound only for clicks,
        // with no activity field.
        view = Utils.findRequiredView(source, R.id.ll_choose_address, "method 'onViewClicked'");
        viewChooseAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agree, "method 'onViewClicked'");
        viewAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zxsq, "method 'onViewClicked'");
        viewZxsq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sxtx, "method 'onViewClicked'");
        viewSxtx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws.
        RealNameCertificationResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the activity's view fields so it no longer holds the views after unbinding.
        target.tvAddress = null;
        target.etAddressInfo = null;
        target.rvGrid = null;
        target.rvList = null;
        target.llAuthResult = null;
        target.llContact = null;
        target.btnAuthBack = null;
        target.cbAgree = null;

        // Each listener is removed before its reference is dropped; the same is done for all six
        // views.
        viewAuthBack.setOnClickListener(null);
        viewAuthBack = null;
        viewChooseAddress.setOnClickListener(null);
        viewChooseAddress = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewAgree.setOnClickListener(null);
        viewAgree = null;
        viewZxsq.setOnClickListener(null);
        viewZxsq = null;
        viewSxtx.setOnClickListener(null);
        viewSxtx = null;
    }
}
