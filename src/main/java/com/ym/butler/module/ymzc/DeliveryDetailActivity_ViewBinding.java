/*
 * Sets the four delivery-detail view fields on the activity from a root view, and clears them
 * again in unbind, which may run only once.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class DeliveryDetailActivity_ViewBinding implements Unbinder {
    private DeliveryDetailActivity target;

    /**
     * Each lookup throws IllegalStateException if its id is missing from source or if the view
     * found has the wrong type.
     */
    public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target, View source) {
        this.target = target;

        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.tvDeliveryRemark = Utils.findRequiredViewAsType(source, R.id.tv_delivery_remark, "field 'tvDeliveryRemark'", TextView.class);
        target.rvDeliveryPhoto = Utils.findRequiredViewAsType(source, R.id.rv_delivery_photo, "field 'rvDeliveryPhoto'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // this.target is nulled before the fields are cleared, so any second call fails at the
        // check below instead of clearing twice.
        DeliveryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeliveryTime = null;
        target.rvGoods = null;
        target.tvDeliveryRemark = null;
        target.rvDeliveryPhoto = null;
    }
}
