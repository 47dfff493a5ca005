/*
 * Shows a web page inside a ProgressWebView, using the URL from the launching intent's
 * "target_url" extra and the title from its "title" extra. initData loads targetUrl, which
 * initViews fills, so initViews must run first. MyWebClient keeps every navigation inside this
 * view. MyWebChromeClient drives the progress bar and passes page file-upload requests to an image
 * chooser, whose result comes back through onActivityResult to the waiting callback. The back key
 * steps through the page history before leaving, and onDestroy cancels the pending hide task and
 * destroys the web view.
 */
package com.ym.butler.module.ymzc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.widget.ProgressWebView;
import com.ym.butler.widget.WebViewProgressBar;

/**
 * 轮播图url加载
 */
public class LeaseBannerInfoActivity extends BaseActivity {

    /**
     * Filled by LeaseBannerInfoActivity_ViewBinding, and set to null again in onDestroy after the
     * view is destroyed.
     */
    @BindView(R.id.zhima_credit_score_webView)
    ProgressWebView zhimaCreditScoreWebView;

    /**
     * Created in initData and used only to post and cancel hideProgressTask, so it stays null
     * until initData has run.
     */
    private Handler handler;
    private WebViewProgressBar progressBar;
    private ValueCallback<Uri> uploadCallback;
    /**
     * Holds the callback from onShowFileChooser until the chooser result arrives. onActivityResult
     * answers it once and then clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * initViews replaces this with the "target_url" extra, which is null when the intent does not
     * carry it.
     */
    private String targetUrl = "";
    /**
     * Request codes that pick the branch in onActivityResult; openFileChooser starts its chooser
     * with requestCodeChooser (200).
     */
    private final int requestCodeFile = 100;
    private final int requestCodeChooser = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.zhima_credit_score_layout;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        targetUrl = getIntent().getStringExtra("target_url");

        // A null or empty title extra falls back to the default "查看详情".
        setTitleText(TextUtils.isEmpty(title) ? "查看详情" : title);
        initStatusBar();
    }


    @Override
    protected void initData() {
        handler = new Handler();
        zhimaCreditScoreWebView.loadUrl(targetUrl);

        zhimaCreditScoreWebView.setFocusable(true);//可以获取焦点
        zhimaCreditScoreWebView.setFocusableInTouchMode(true);
        // The cast relies on ProgressWebView keeping its WebViewProgressBar as child 0.
        progressBar = (WebViewProgressBar) zhimaCreditScoreWebView.getChildAt(0);

        zhimaCreditScoreWebView.setWebViewClient(new MyWebClient());
        zhimaCreditScoreWebView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Keeps every link inside this web view, clears the image block when a page finishes, and
     * takes focus back after zooming.
     */
    private class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is loaded here and true is returned, so WebView treats the navigation as
            // handled and the page never opens in an outside browser.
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
            // Images that were held back while the page loaded are fetched once the page has
            // finished.
            view.getSettings().setBlockNetworkImage(false);//把图片加载放在最后来加载渲染
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        /**
         * After a zoom the view asks for focus again, so it keeps receiving touch and key input.
         */
        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            if (view != null) {
                view.requestFocus();
                view.requestFocusFromTouch();
            }
        }

    }

    /**
     * Reports load progress to progressBar and hands file pickers to the activity.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true means the app now owns filePathCallback and must answer it, which
            // onActivityResult does for requestCodeChooser.
            LeaseBannerInfoActivity.this.openFileChooser(filePathCallback);
            return true;
        }


        /**
         * Example: progress 5 shows as 10. Progress 60 on a hidden bar makes it visible again, for
         * instance when a new page starts after the last one finished. Progress 100 fills the bar
         * and hides it 200 ms later.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setProgress(100);
                handler.postDelayed(hideProgressTask, 200);
            } else if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }

            // The floor of 10 keeps a sliver of the bar visible as soon as loading starts.
            if (newProgress < 10) {
                newProgress = 10;
            }
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

    }


    /**
     * Stores the page's callback and opens a chooser over ACTION_GET_CONTENT, limited to openable
     * image content.
     */
    private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, pickIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, requestCodeChooser);
    }

    /**
     * Posted 200 ms after progress reaches 100 so the full bar is briefly visible before it
     * disappears.
     */
    private Runnable hideProgressTask = new Runnable() {
        public void run() {
            progressBar.setVisibility(View.GONE);
        }
    };

    /**
     * Back goes to the previous page while the web view has history, and only closes the activity
     * when none is left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && zhimaCreditScoreWebView.canGoBack()) {
            zhimaCreditScoreWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestCodeFile) {
            if (uploadCallback == null) {
                return;
            }
            // A cancelled pick or missing result data gives a null uri, which is passed to the
            // callback as it is.
            Uri uri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            uploadCallback.onReceiveValue(uri);
            uploadCallback = null;
        } else if (requestCode == requestCodeChooser) {
            if (filePathCallback == null) {
                return;
            }
            Uri uri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            // Example: a picked image is delivered as a one-element array, while a cancel delivers
            // an empty array. Either way the page gets an answer, because WebView does not open
            // another chooser until the pending callback has been answered.
            if (uri != null) {
                filePathCallback.onReceiveValue(new Uri[]{uri});
            } else {
                filePathCallback.onReceiveValue(new Uri[0]);
            }
            // Clearing the callback makes a late or repeated result return early at the null check
            // above.
            filePathCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a hide still queued from the last load, so it cannot run after the view is torn
        // down.
        if (handler != null) {
            handler.removeCallbacks(hideProgressTask);
        }

        if (zhimaCreditScoreWebView != null) {
            // The web view is removed from its parent before destroy() so it is no longer attached
            // when it is destroyed.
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
