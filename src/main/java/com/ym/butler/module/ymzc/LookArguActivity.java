/*
 * Shows an agreement page in a ProgressWebView. The intent's "sign" extra chooses the screen title
 * and its "url" extra is the page to load. Setup happens in initViews through loadPage, and
 * initData does nothing. Links stay inside the view, a progress bar follows loading and hides 200
 * ms after it completes, the back key walks the page history first, and onDestroy cancels the hide
 * task and destroys the web view.
 */
package com.ym.butler.module.ymzc;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.widget.ProgressWebView;
import com.ym.butler.widget.WebViewProgressBar;

/**
 * 协议查看
 */
public class LookArguActivity extends BaseActivity {

    @BindView(R.id.zhima_credit_score_webView)
    ProgressWebView zhimaCreditScoreWebView;

    private Handler handler;
    private WebViewProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        // The status bar is set up here, during the layout lookup, rather than in initViews.
        initStatusBar();
        return R.layout.zhima_credit_score_layout;
    }

    @Override
    protected void initViews() {
        String sign = getIntent().getStringExtra("sign");

        String url = getIntent().getStringExtra("url");

        // Only the five known sign values set a title; any other value, or a missing extra, leaves
        // the title as it was.
        if ("lease-sign".equals(sign)) {//租赁
            setTitleText("租赁协议");
        } else if ("jbox-phd-sq".equals(sign)) {//授权
            setTitleText("征信授权");
        } else if ("jbox-xnh".equals(sign)) {
            setTitleText("嘉兴银行电子开户协议");
        } else if ("jbox-phd".equals(sign)) {
            setTitleText("嘉兴银行贷款合同");
        } else if ("jbox-dk".equals(sign)) {
            setTitleText("嘉兴银行代扣协议");

        }


        loadPage(url);
    }

    /**
     * Creates the handler, starts loading url, takes the progress bar from child 0 of the web view
     * and installs both clients. The handler has to exist before progress reaches 100, because
     * that is when the hide task is posted.
     */
    private void loadPage(String url) {
        handler = new Handler();
        zhimaCreditScoreWebView.loadUrl(url);

        zhimaCreditScoreWebView.setFocusable(true);//可以获取焦点
        zhimaCreditScoreWebView.setFocusableInTouchMode(true);
        progressBar = (WebViewProgressBar) zhimaCreditScoreWebView.getChildAt(0);

        zhimaCreditScoreWebView.setWebViewClient(new MyWebClient());
        zhimaCreditScoreWebView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Left empty because loadPage, called from initViews, already does all the setup.
     */
    @Override
    protected void initData() {
    }


    private class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The page is loaded here and true is returned, so links open in this view instead of
            // an outside browser.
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
            view.getSettings().setBlockNetworkImage(false);//把图片加载放在最后来加载渲染
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // After a zoom the view requests focus again so it keeps taking input.
            if (view != null) {
                view.requestFocus();
                view.requestFocusFromTouch();
            }
        }

    }

    /**
     * Example: progress 3 is shown as 10. A hidden bar reappears for any value below 100. At 100
     * the bar fills and is hidden 200 ms later.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setProgress(100);
                // The handler is created in loadPage, so this check only skips the hide if
                // progress arrives before that.
                if (handler != null && hideProgressTask != null) {
                    handler.postDelayed(hideProgressTask, 200);
                }
            } else if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }

            if (newProgress < 10) {
                newProgress = 10;
            }
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }


    private Runnable hideProgressTask = new Runnable() {
        public void run() {
            progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates the web history while there is any, and otherwise falls through to the
        // activity's normal handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && zhimaCreditScoreWebView.canGoBack()) {
            zhimaCreditScoreWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removes a queued hide task so it cannot touch the progress bar after teardown.
        if (handler != null) {
            handler.removeCallbacks(hideProgressTask);
        }

        if (zhimaCreditScoreWebView != null) {
            // The web view is detached from its parent, then its children are removed and it is
            // destroyed, and finally the field is nulled.
            ViewGroup webParent = (ViewGroup) zhimaCreditScoreWebView.getParent();
            if (webParent != null) {
                webParent.removeView(zhimaCreditScoreWebView);
            }

            zhimaCreditScoreWebView.removeAllViews();
            zhimaCreditScoreWebView.destroy();
            zhimaCreditScoreWebView = null;
        }
        super.onDestroy();
    }

}
