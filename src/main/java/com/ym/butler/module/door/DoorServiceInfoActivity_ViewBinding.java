/*
 * Connects a DoorServiceInfoActivity to its inflated layout. The constructor finds each required
 * view under source by id, casts it to the expected widget type, and assigns it to the activity's
 * field, covering the map, waiting, cancelled, order, pay and evaluation panels. Seven views get a
 * click listener, and all seven forward the clicked view to the activity's single
 * onViewClicked(View), which must tell them apart by id. Views with a listener are also remembered
 * here so unbind can detach them. unbind clears every activity field and may be called only once.
 */
package com.ym.butler.module.door;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ym.butler.R;

public class DoorServiceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, and a null value is how unbind detects that
     * it already ran.
     */
    private DoorServiceInfoActivity target;

    /**
     * The seven listener-holding views. serviceButtonView, evaluateSubmitView and
     * evaluateCloseView exist only here and are never stored in the activity.
     */
    private View waitCallView;
    private View normalRefreshView;
    private View payButtonView;
    private View evaluateButtonView;
    private View serviceButtonView;
    private View evaluateSubmitView;
    private View evaluateCloseView;

    public DoorServiceInfoActivity_ViewBinding(DoorServiceInfoActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong widget type makes Utils throw IllegalStateException with the
        // quoted description, so layout ids and activity fields must stay in step. Renaming or
        // removing an id in the layout breaks binding at this point.
        target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
        target.redFlag = Utils.findRequiredViewAsType(source, R.id.red_flag, "field 'redFlag'", ImageView.class);
        target.waitTime = Utils.findRequiredViewAsType(source, R.id.wait_time, "field 'waitTime'", TextView.class);
        // waitWindowInfo is bound as an uncast View, so its layout element may be of any class.
        target.waitWindowInfo = Utils.findRequiredView(source, R.id.wait_windowInfo, "field 'waitWindowInfo'");
        target.waitHintText = Utils.findRequiredViewAsType(source, R.id.wait_hint_text, "field 'waitHintText'", TextView.class);
        target.doorServiceWaitAddr = Utils.findRequiredViewAsType(source, R.id.door_service_wait_addr, "field 'doorServiceWaitAddr'", TextView.class);
        // The wait-call view is looked up once, cast for the activity field, and kept uncast in
        // waitCallView. The same instance therefore gets the listener and is later detached.
        view = Utils.findRequiredView(source, R.id.door_service_info_wait_call, "field 'doorServiceInfoWaitCall' and method 'onViewClicked'");
        target.doorServiceInfoWaitCall = Utils.castView(view, R.id.door_service_info_wait_call, "field 'doorServiceInfoWaitCall'", TextView.class);
        waitCallView = view;
        // Each DebouncingOnClickListener ignores clicks until it re-enables itself on the main
        // thread, so a double tap reaches onViewClicked once. It captures the constructor's target
        // parameter and keeps the activity reachable until unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.doorServiceInfoWaitLayout = Utils.findRequiredViewAsType(source, R.id.door_service_info_wait_layout, "field 'doorServiceInfoWaitLayout'", LinearLayout.class);
        target.doorServiceInfoCancelTime = Utils.findRequiredViewAsType(source, R.id.door_service_info_cancel_time, "field 'doorServiceInfoCancelTime'", TextView.class);
        target.doorServiceInfoCancelAddr = Utils.findRequiredViewAsType(source, R.id.door_service_info_cancel_addr, "field 'doorServiceInfoCancelAddr'", TextView.class);
        target.doorServiceInfoCancelLayout = Utils.findRequiredViewAsType(source, R.id.door_service_info_cancel_layout, "field 'doorServiceInfoCancelLayout'", LinearLayout.class);
        // normalRefresh is stored without castView because the activity field takes a plain View.
        // The same reference serves as both the field and normalRefreshView.
        view = Utils.findRequiredView(source, R.id.normal_refresh, "field 'normalRefresh' and method 'onViewClicked'");
        target.normalRefresh = view;
        normalRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.doorServiceInfoOrderTime = Utils.findRequiredViewAsType(source, R.id.door_service_info_order_time, "field 'doorServiceInfoOrderTime'", TextView.class);
        target.doorServiceInfoOrderAddr = Utils.findRequiredViewAsType(source, R.id.door_service_info_order_addr, "field 'doorServiceInfoOrderAddr'", TextView.class);
        // The pay view is the only one cast to Button; if the layout element under this id is
        // another widget, castView throws.
        view = Utils.findRequiredView(source, R.id.door_service_info_pay_btu, "field 'doorServiceInfoPayBtu' and method 'onViewClicked'");
        target.doorServiceInfoPayBtu = Utils.castView(view, R.id.door_service_info_pay_btu, "field 'doorServiceInfoPayBtu'", Button.class);
        payButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.doorServiceInfoPayLayout = Utils.findRequiredViewAsType(source, R.id.door_service_info_pay_layout, "field 'doorServiceInfoPayLayout'", LinearLayout.class);
        target.doorServiceInfoEvaluateLookReason = Utils.findRequiredViewAsType(source, R.id.door_service_info_evaluate_look_reason, "field 'doorServiceInfoEvaluateLookReason'", TextView.class);
        target.doorServiceInfoEvaluateLookTName = Utils.findRequiredViewAsType(source, R.id.door_service_info_evaluate_look_tName, "field 'doorServiceInfoEvaluateLookTName'", TextView.class);
        target.doorServiceInfoEvaluateLookOrderTime = Utils.findRequiredViewAsType(source, R.id.door_service_info_evaluate_look_orderTime, "field 'doorServiceInfoEvaluateLookOrderTime'", TextView.class);
        target.doorServiceInfoEvaluateLookHelpTime = Utils.findRequiredViewAsType(source, R.id.door_service_info_evaluate_look_helpTime, "field 'doorServiceInfoEvaluateLookHelpTime'", TextView.class);
        target.doorServiceInfoEvaluateLookHelpAddr = Utils.findRequiredViewAsType(source, R.id.door_service_info_evaluate_look_helpAddr, "field 'doorServiceInfoEvaluateLookHelpAddr'", TextView.class);
        // The look-panel evaluate view is both stored as a TextView field and kept in
        // evaluateButtonView for its listener.
        view = Utils.findRequiredView(source, R.id.door_service_info_evaluate_look_evauBtu, "field 'doorServiceInfoEvaluateLookEvauBtu' and method 'onViewClicked'");
        target.doorServiceInfoEvaluateLookEvauBtu = Utils.castView(view, R.id.door_service_info_evaluate_look_evauBtu, "field 'doorServiceInfoEvaluateLookEvauBtu'", TextView.class);
        evaluateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Two rating bars are bound under different ids, one in the look panel and one in the
        // evaluation panel. Each must be a SimpleRatingBar or binding fails.
        target.doorServiceInfoEvaluateLookEvauRatingBar = Utils.findRequiredViewAsType(source, R.id.door_service_info_evaluate_look_evauRatingBar, "field 'doorServiceInfoEvaluateLookEvauRatingBar'", SimpleRatingBar.class);
        target.doorServiceInfoEvaluateLookLayout = Utils.findRequiredViewAsType(source, R.id.door_service_info_evaluate_look_layout, "field 'doorServiceInfoEvaluateLookLayout'", LinearLayout.class);
        target.doorServiceInfoEvaluateEvauTName = Utils.findRequiredViewAsType(source, R.id.door_service_info_evaluate_evau_tName, "field 'doorServiceInfoEvaluateEvauTName'", TextView.class);
        target.doorServiceInfoEvaluateEvauRatingBar = Utils.findRequiredViewAsType(source, R.id.door_service_info_evaluate_evau_RatingBar, "field 'doorServiceInfoEvaluateEvauRatingBar'", SimpleRatingBar.class);
        target.doorServiceInfoEvaluateEvauLayout = Utils.findRequiredViewAsType(source, R.id.door_service_info_evaluate_evau_layout, "field 'doorServiceInfoEvaluateEvauLayout'", LinearLayout.class);
        target.doorServiceInfoEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.door_service_info_evaluate_layout, "field 'doorServiceInfoEvaluateLayout'", LinearLayout.class);
        // Service, submit and close are bound for clicks only. No activity field names them, so
        // onViewClicked can recognise them only by id.
        serviceButtonView = Utils.findRequiredView(source, R.id.door_service_btu, "method 'onViewClicked'");
        serviceButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        evaluateSubmitView = Utils.findRequiredView(source, R.id.door_service_info_evaluate_evau_submit, "method 'onViewClicked'");
        evaluateSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        evaluateCloseView = Utils.findRequiredView(source, R.id.door_service_info_evaluate_evau_close, "method 'onViewClicked'");
        evaluateCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and nulls the field first, so a second call hits the null check
        // and throws IllegalStateException instead of clearing again.
        DoorServiceInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field the constructor set is reset, twenty-eight in all, so the activity
        // drops its view references. Code in the activity that runs after unbind sees null for
        // each of them.
        target.bmapView = null;
        target.redFlag = null;
        target.waitTime = null;
        target.waitWindowInfo = null;
        target.waitHintText = null;
        target.doorServiceWaitAddr = null;
        target.doorServiceInfoWaitCall = null;
        target.doorServiceInfoWaitLayout = null;
        target.doorServiceInfoCancelTime = null;
        target.doorServiceInfoCancelAddr = null;
        target.doorServiceInfoCancelLayout = null;
        target.normalRefresh = null;
        target.doorServiceInfoOrderTime = null;
        target.doorServiceInfoOrderAddr = null;
        target.doorServiceInfoPayBtu = null;
        target.doorServiceInfoPayLayout = null;
        target.doorServiceInfoEvaluateLookReason = null;
        target.doorServiceInfoEvaluateLookTName = null;
        target.doorServiceInfoEvaluateLookOrderTime = null;
        target.doorServiceInfoEvaluateLookHelpTime = null;
        target.doorServiceInfoEvaluateLookHelpAddr = null;
        target.doorServiceInfoEvaluateLookEvauBtu = null;
        target.doorServiceInfoEvaluateLookEvauRatingBar = null;
        target.doorServiceInfoEvaluateLookLayout = null;
        target.doorServiceInfoEvaluateEvauTName = null;
        target.doorServiceInfoEvaluateEvauRatingBar = null;
        target.doorServiceInfoEvaluateEvauLayout = null;
        target.doorServiceInfoEvaluateLayout = null;

        // Detaching each listener removes the view's hold on the captured activity. All seven
        // fields are non-null here because the constructor either assigned every one or threw
        // before returning.
        waitCallView.setOnClickListener(null);
        waitCallView = null;
        normalRefreshView.setOnClickListener(null);
        normalRefreshView = null;
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        evaluateButtonView.setOnClickListener(null);
        evaluateButtonView = null;
        serviceButtonView.setOnClickListener(null);
        serviceButtonView = null;
        evaluateSubmitView.setOnClickListener(null);
        evaluateSubmitView = null;
        evaluateCloseView.setOnClickListener(null);
        evaluateCloseView = null;
    }
}
