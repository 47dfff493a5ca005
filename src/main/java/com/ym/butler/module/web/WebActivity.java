/*
 * Shows a web page in a ProgressWebView with a progress bar on top. initViews decides once whether
 * the caller fixed the title. initData picks the link and attaches two clients: a WebViewClient
 * that keeps navigation in this view, and a WebChromeClient that drives the bar and, when the
 * title is not fixed, copies the page title. The bar is hidden by a delayed Handler task, which
 * onDestroy cancels before it tears down the WebView.
 */
package com.ym.butler.module.web;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.ProgressWebView;
import com.ym.butler.widget.WebViewProgressBar;

/**
 * 网页
 * In-app browser for the "URL_H5" extra. The title is the "TITLE_H5" extra, or the page's own
 * title when that is missing. CommUtil also sends the link as "daogou_goods_type", which is used
 * when "URL_H5" is empty.
 */
public class WebActivity extends BaseActivity {

    private ProgressWebView webView;
    private WebViewProgressBar progressBar;
    private Handler handler;
    /**
     * True when TITLE_H5 held text; onReceivedTitle reads it so the page cannot replace a caller's
     * title.
     */
    private boolean fixedTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        webView = findViewById(R.id.web_view);
        String title = getIntent().getStringExtra("TITLE_H5");
        // With no title extra the title starts empty and waits for onReceivedTitle.
        fixedTitle = !StringUtil.isEmpty(title);
        setTitleText(fixedTitle ? title : "");
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("URL_H5");
        if (StringUtil.isEmpty(url)) {
            url = getIntent().getStringExtra("daogou_goods_type");
        }
        // Created on the thread that runs initData and used only to delay hiding the bar.
        handler = new Handler();
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        // The progress bar is the ProgressWebView's first child.
        progressBar = (WebViewProgressBar) webView.getChildAt(0);
        webView.setWebViewClient(new MyWebClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // With neither extra set, nothing is loaded and the page stays blank.
        if (!StringUtil.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each followed link in this same view and returns true, so the WebView does not
            // handle the URL itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clears the network-image block once the page has loaded, so its images are fetched.
            view.getSettings().setBlockNetworkImage(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!fixedTitle && title != null) {
                setTitleText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is filled, then hidden 200 ms later.
            if (newProgress == 100) {
                progressBar.setProgress(100);
                handler.postDelayed(hideProgressTask, 200);
            } else if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // The bar never shows less than 10; for example, 3 is drawn as 10, so a load that has
            // just started is still visible. super receives the raised value too.
            newProgress = Math.max(newProgress, 10);
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    private Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
        }
    };

    /**
     * Back steps through the page history before it leaves the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending hide so it does not run against a destroyed view.
        if (handler != null) {
            handler.removeCallbacks(hideProgressTask);
        }
        if (webView != null) {
            // The WebView is detached from its parent and emptied before destroy, because
            // WebView.destroy expects a view that has already been removed from the hierarchy.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            // After this line the field is null, so a late back key falls through to super in
            // onKeyDown.
            webView = null;
        }
        super.onDestroy();
    }
}
