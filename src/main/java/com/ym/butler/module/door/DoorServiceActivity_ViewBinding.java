/*
 * Connects a DoorServiceActivity to its inflated layout. The constructor looks up each required
 * view under source by id, casts it, and stores it in the activity's fields. It also attaches a
 * click listener to nine views, and every one of them forwards the clicked view to the activity's
 * single onViewClicked(View), which must branch on the view id. Views that carry a listener are
 * also kept in this object's own fields so unbind can detach them later. The constructor needs the
 * layout to exist already, and unbind may run only once.
 */
package com.ym.butler.module.door;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ym.butler.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoorServiceActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views. unbind sets this to null, and that null is how a
     * second unbind call is detected.
     */
    private DoorServiceActivity target;

    /**
     * Views that hold a click listener, kept only so unbind can remove each listener. Four of them
     * (back, mcfImg, service button, location) are not stored in the activity at all.
     */
    private View requestLayoutView;
    private View userIconView;
    private View mcfTipView;
    private View cancelAndPlayView;
    private View finishAndRecView;
    private View backView;
    private View mcfImgView;
    private View serviceButtonView;
    private View locationView;

    public DoorServiceActivity_ViewBinding(DoorServiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException with the quoted description when the
        // id is missing under source or the view is not a MapView. A layout mismatch therefore
        // shows up at bind time rather than as a later NullPointerException.
        target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
        // For views that are both stored and clickable, lookup and cast are split so the same
        // uncast reference can be kept for unbind. The description names both the field and the
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.request_layout, "field 'requestLayout' and method 'onViewClicked'");
        target.requestLayout = Utils.castView(view, R.id.request_layout, "field 'requestLayout'", LinearLayout.class);
        requestLayoutView = view;
        // DebouncingOnClickListener ignores clicks until it re-enables itself on the main thread,
        // so a fast double tap reaches onViewClicked once. The listener captures the constructor's
        // target parameter, so it keeps the activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.redFlag = Utils.findRequiredViewAsType(source, R.id.red_flag, "field 'redFlag'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onViewClicked'");
        target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
        userIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.doorServiceAddr = Utils.findRequiredViewAsType(source, R.id.door_service_addr, "field 'doorServiceAddr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.door_service_mcf_tip, "field 'doorServiceMcfTip' and method 'onViewClicked'");
        target.doorServiceMcfTip = Utils.castView(view, R.id.door_service_mcf_tip, "field 'doorServiceMcfTip'", TextView.class);
        mcfTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any widget class under this id is accepted.
        target.doorServiceResultLayout = Utils.findRequiredView(source, R.id.door_service_result_layout, "field 'doorServiceResultLayout'");
        view = Utils.findRequiredView(source, R.id.door_service_cancelAndPlay, "field 'doorServiceCancelAndPlay' and method 'onViewClicked'");
        target.doorServiceCancelAndPlay = Utils.castView(view, R.id.door_service_cancelAndPlay, "field 'doorServiceCancelAndPlay'", TextView.class);
        cancelAndPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.door_service_finishAndRec, "field 'doorServiceFinishAndRec' and method 'onViewClicked'");
        target.doorServiceFinishAndRec = Utils.castView(view, R.id.door_service_finishAndRec, "field 'doorServiceFinishAndRec'", TextView.class);
        finishAndRecView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for clicks only: no activity field receives this view, so the description mentions
        // just the method.
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        mcfImgView = Utils.findRequiredView(source, R.id.door_service_mcf_img, "method 'onViewClicked'");
        mcfImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        serviceButtonView = Utils.findRequiredView(source, R.id.door_service_btu, "method 'onViewClicked'");
        serviceButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        locationView = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
        locationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local and nulls the field before clearing through the local. Because
        // the field is nulled first, a second call hits the check and throws instead of clearing
        // twice.
        DoorServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resetting the activity's fields drops its references to the views; any later use of them
        // inside the activity sees null.
        target.bmapView = null;
        target.requestLayout = null;
        target.redFlag = null;
        target.userIcon = null;
        target.doorServiceAddr = null;
        target.doorServiceMcfTip = null;
        target.doorServiceResultLayout = null;
        target.doorServiceCancelAndPlay = null;
        target.doorServiceFinishAndRec = null;

        // Removing each listener breaks the view's reference to the captured activity. These
        // fields are non-null here because the constructor either assigned all nine or threw
        // before returning.
        requestLayoutView.setOnClickListener(null);
        requestLayoutView = null;
        userIconView.setOnClickListener(null);
        userIconView = null;
        mcfTipView.setOnClickListener(null);
        mcfTipView = null;
        cancelAndPlayView.setOnClickListener(null);
        cancelAndPlayView = null;
        finishAndRecView.setOnClickListener(null);
        finishAndRecView = null;
        backView.setOnClickListener(null);
        backView = null;
        mcfImgView.setOnClickListener(null);
        mcfImgView = null;
        serviceButtonView.setOnClickListener(null);
        serviceButtonView = null;
        locationView.setOnClickListener(null);
        locationView = null;
    }
}
