/*
 * Connects ShopAddrActivity to its layout. The constructor looks up the required MapView into
 * bmapView and routes clicks on the phone and navigation buttons to onViewClicked. It keeps those
 * button views so that unbind can detach their listeners and drop every reference.
 */
package com.ym.butler.module.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ym.butler.R;

public class ShopAddrActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private ShopAddrActivity target;

    private View mobileView;
    private View naviView;

    public ShopAddrActivity_ViewBinding(final ShopAddrActivity target, View source) {
        this.target = target;

        View view;
        target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.shop_addr_mobile_btu, "method 'onViewClicked'");
        mobileView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_addr_navi_btu, "method 'onViewClicked'");
        naviView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopAddrActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bmapView = null;

        mobileView.setOnClickListener(null);
        mobileView = null;
        naviView.setOnClickListener(null);
        naviView = null;
    }
}
