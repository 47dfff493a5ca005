/*
 * Shows a web page in a ProgressWebView, taking the address from the "url" argument that
 * newInstance stores. initView reads that argument, and initWebView loads the page, takes the
 * view's first child as the progress bar and installs the two client classes. The chrome client
 * shows the bar while loading. At 100 it posts hideProgressTask on the shared handler, which hides
 * the bar 200 ms later. onDestroyView cancels that task and destroys the web view.
 */
package com.ym.butler.module.ymzc.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.widget.ProgressWebView;
import com.ym.butler.widget.WebViewProgressBar;

public class ReadLeaseArgumentFragment extends BaseFragment {

    @BindView(R.id.zhima_credit_score_webView)
    ProgressWebView zhimaCreditScoreWebView;

    /**
     * Set in initWebView by casting the web view's first child, so the ProgressWebView layout must
     * hold a WebViewProgressBar at index 0.
     */
    private WebViewProgressBar progressBar;
    /**
     * Created in initWebView and stays null when the fragment has no arguments, which is why
     * onDestroyView checks it.
     */
    private Handler handler;
    public static ReadLeaseArgumentFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ReadLeaseArgumentFragment args = new ReadLeaseArgumentFragment();
        args.setArguments(bundle);
        return args;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_argu_webview_layout;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // A missing "url" key gives the empty string rather than null.
            String loadUrl = getArguments().getString("url", "");
            initWebView(loadUrl);
        }
    }

    private void initWebView(String loadUrl) {
        handler = new Handler();
        zhimaCreditScoreWebView.loadUrl(loadUrl);
        zhimaCreditScoreWebView.setFocusable(true);
        zhimaCreditScoreWebView.setFocusableInTouchMode(true);
        progressBar = (WebViewProgressBar) zhimaCreditScoreWebView.getChildAt(0);
        zhimaCreditScoreWebView.setWebViewClient(new MyWebClient());
        zhimaCreditScoreWebView.setWebChromeClient(new MyWebChromeClient());
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setProgress(100);
                if (handler != null && hideProgressTask != null) {
                    handler.postDelayed(hideProgressTask, 200);//加载完网页进度条消失
                }
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            // Values under 10 are raised to 10. A report of 3 sets the bar to 10 and passes 10 on
            // to super. A report of 100 sets 100 twice and is left as it is.
            if (newProgress < 10) {
                newProgress = 10;
            }
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    private class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this same view, and returning true tells WebView the
            // host has handled it.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // Lets images from the network load once the page has finished.
            view.getSettings().setBlockNetworkImage(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            if (view != null) {
                // Focus is requested again after each zoom so the page keeps both keyboard and
                // touch focus.
                view.requestFocus();
                view.requestFocusFromTouch();
            }
        }
    }

    /**
     * Built when the fragment is constructed, so it exists before any progress callback can post
     * it.
     */
    private Runnable hideProgressTask = new Runnable() { //控制进度条隐藏
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // The pending hide is removed first because it touches progressBar, a child of the web
            // view destroyed below.
            handler.removeCallbacks(hideProgressTask);
        }
        if (zhimaCreditScoreWebView != null) {
            // The view is detached from its parent before it is destroyed.
            ViewGroup viewGroup = (ViewGroup) zhimaCreditScoreWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(zhimaCreditScoreWebView);
            }

            // Child views, the progress bar among them, are removed before destroy, and the field
            // is then cleared so no later code reaches the destroyed view.
            zhimaCreditScoreWebView.removeAllViews();
            zhimaCreditScoreWebView.destroy();
            zhimaCreditScoreWebView = null;
        }
        super.onDestroyView();
    }
}
