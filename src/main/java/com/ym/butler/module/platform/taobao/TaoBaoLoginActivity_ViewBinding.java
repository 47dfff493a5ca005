/*
 * Binds TaoBaoLoginActivity's authWebView field to R.id.authWebView and throws if the view is
 * missing or is not a BridgeWebView. unbind clears the field and throws if called a second time.
 */
package com.ym.butler.module.platform.taobao;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ym.butler.R;

public class TaoBaoLoginActivity_ViewBinding implements Unbinder {
    private TaoBaoLoginActivity target;

    public TaoBaoLoginActivity_ViewBinding(TaoBaoLoginActivity target, View source) {
        this.target = target;

        target.authWebView = Utils.findRequiredViewAsType(source, R.id.authWebView, "field 'authWebView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        TaoBaoLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.authWebView = null;
    }
}
