/*
 * Shows a dialog with a title, a WebView loading the given URL, and four texts: agree, disagree,
 * service agreement and register agreement. Each text forwards to its own optional listener. The
 * URL and title travel in the arguments bundle set by newInstance, while the listeners are plain
 * fields set by the caller. Back and outside touches do not cancel the dialog, so closing it is
 * left to the listeners' code.
 */
package com.ym.butler.widget;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ym.butler.R;

/**
 * 隐私政策：网页显示政策内容，同意/不同意，服务协议和注册协议链接
 */
public class LocalPrivacyDialogFragment extends BaseDialogFragment {
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    /**
     * These listeners are not kept in the arguments, so after the system recreates the fragment
     * they stay null until set again, and the clicks then do nothing.
     */
    private ClickListener confirmListener;
    private ClickListener cancelListener;
    private ClickListener clickArguListener;
    private ClickListener clickRegistArguListener;

    public interface ClickListener {
        void onClick();
    }

    public static LocalPrivacyDialogFragment newInstance(String url, String title) {
        LocalPrivacyDialogFragment fragment = new LocalPrivacyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setConfirmListener(ClickListener listener) {
        this.confirmListener = listener;
    }

    public void setCancelListener(ClickListener listener) {
        this.cancelListener = listener;
    }

    public void setClickArguListener(ClickListener listener) {
        this.clickArguListener = listener;
    }

    public void setClickRegistArguListener(ClickListener listener) {
        this.clickRegistArguListener = listener;
    }

    @Override
    protected void initStyle() {
        // Called from onCreate, before the dialog is built, which is when setStyle has to run to
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.MyDialogStyle);
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_local_privacy_layout;
    }

    @Override
    protected void initView() {
        // This is non-null because initView runs from onViewCreated after the layout is inflated;
        // the title and URL are read from the bundle that newInstance stores.
        View view = getView();
        ((TextView) view.findViewById(R.id.tv_title)).setText(getArguments().getString(KEY_TITLE));
        ((WebView) view.findViewById(R.id.web_view)).loadUrl(getArguments().getString(KEY_URL));
        view.findViewById(R.id.tv_service_agreement).setOnClickListener(v -> notify(clickArguListener));
        view.findViewById(R.id.tv_register_agreement).setOnClickListener(v -> notify(clickRegistArguListener));
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> notify(confirmListener));
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> notify(cancelListener));
    }

    @Override
    protected void initData() {
    }

    /**
     * All four click handlers go through here; a listener that was never set turns its click into
     * a no-op.
     */
    private void notify(ClickListener listener) {
        if (listener != null) {
            listener.onClick();
        }
    }
}
