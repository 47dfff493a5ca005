/*
 * Connects AliBcLoginActivity's layout views to its fields and sends clicks on the login button
 * and on btn_pdd to onViewClicked. The constructor looks up each view by id and throws if one is
 * missing or has the wrong type. unbind reverses all of it and may be called only once.
 */
package com.ym.butler.module.platform.taobao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class AliBcLoginActivity_ViewBinding implements Unbinder {
    private AliBcLoginActivity target;

    /**
     * Kept only so unbind can detach the click listeners; the activity has no field for btn_pdd.
     */
    private View btnLoginView;
    private View btnPddView;

    public AliBcLoginActivity_ViewBinding(AliBcLoginActivity target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.openid = Utils.findRequiredViewAsType(source, R.id.openid, "field 'openid'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap cannot start login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.token = Utils.findRequiredViewAsType(source, R.id.token, "field 'token'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pdd, "method 'onViewClicked'");
        btnPddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AliBcLoginActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.openid = null;
        target.btnLogin = null;
        target.ivAvatar = null;
        target.token = null;

        // Removing the listeners drops the views' references to the activity, which the anonymous
        // listeners capture.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnPddView.setOnClickListener(null);
        btnPddView = null;
    }
}
