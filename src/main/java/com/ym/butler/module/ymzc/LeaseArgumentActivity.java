/*
 * Shows an agreement or notice page in a WebView with a progress bar, with title and page source
 * chosen by the "sign" extra. Four signs load fixed addresses from Constants straight away, a
 * second group asks the presenter for the agreement through loadLeaseAgreement, and any other sign
 * goes through loadLeaseArgument. Presenter replies arrive in showAgreement, which feeds the same
 * loadUrl path. The chrome client drives the progress bar through a shared Handler and hide task
 * that onDestroy cancels before destroying the WebView.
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
import com.ym.butler.module.ymzc.presenter.LeaseArgumentPresenter;
import com.ym.butler.module.ymzc.presenter.LeaseArgumentView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.Constants;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.ProgressWebView;
import com.ym.butler.widget.WebViewProgressBar;

public class LeaseArgumentActivity extends BaseActivity implements LeaseArgumentView {

    @BindView(R.id.zhima_credit_score_webView)
    ProgressWebView zhimaCreditScoreWebView;

    private String extId = "";
    private String packageId = "";
    private String orderSn = "";
    private String planId = "";
    private String orderId = "";
    private String dateId = "";
    private String fileIndex = "";
    private WebViewProgressBar progressBar;
    private Handler handler;
    private LeaseArgumentPresenter presenter;

    @Override
    protected int getLayoutId() {
        initStatusBar();
        return R.layout.zhima_credit_score_layout;
    }

    @Override
    protected void initViews() {
        String sign = getIntent().getStringExtra("sign");
        // Each optional extra becomes "" when absent or empty, so the presenter calls never
        // receive null for them.
        extId = StringUtil.isEmpty(getIntent().getStringExtra("ext_id")) ? "" : getIntent().getStringExtra("ext_id");
        packageId = StringUtil.isEmpty(getIntent().getStringExtra("package_id")) ? "" : getIntent().getStringExtra("package_id");
        orderSn = StringUtil.isEmpty(getIntent().getStringExtra("order_sn")) ? "" : getIntent().getStringExtra("order_sn");
        dateId = StringUtil.isEmpty(getIntent().getStringExtra("date_id")) ? "" : getIntent().getStringExtra("date_id");
        planId = StringUtil.isEmpty(getIntent().getStringExtra("plan_id")) ? "" : getIntent().getStringExtra("plan_id");
        orderId = StringUtil.isEmpty(getIntent().getStringExtra("order_id")) ? "" : getIntent().getStringExtra("order_id");
        fileIndex = StringUtil.isEmpty(getIntent().getStringExtra("fileIndex")) ? "" : getIntent().getStringExtra("fileIndex");
        if ("question-article".equals(sign)) {
            setTitleText("常见问题");
        } else if ("about".equals(sign)) {
            setTitleText("关于我们");
        } else if ("lz_register".equals(sign)) {
            setTitleText("注册协议");
        } else if ("lease-sign".equals(sign)) {
            setTitleText("租赁协议");
        } else if ("jbox-phd-sq".equals(sign)) {
            setTitleText("征信授权");
        } else if ("jbox-xnh".equals(sign)) {
            setTitleText("嘉兴银行电子开户协议");
        } else if ("jbox-phd".equals(sign)) {
            setTitleText("嘉兴银行贷款合同");
        } else if ("breakfaith".equals(sign)) {
            setTitleText("失信条款");
        } else if ("jbox-dk".equals(sign)) {
            setTitleText("嘉兴银行代扣协议");
        } else if ("lz_fwxy".equals(sign)) {
            setTitleText("隐私政策");
        } else if ("cjhd".equals(sign)) {
            setTitleText("春节活动");
        } else if ("lease-sign-qz".equals(sign)) {
            setTitleText("起租活动");
        } else if ("insurance-detail".equals(sign)) {
            setTitleText("车辆被盗免赔协议");
        } else if ("shixin".equals(sign)) {
            setTitleText("失信提醒");
        } else if ("huankuan".equals(sign)) {
            setTitleText("还款说明");
        } else if ("zjd_jxccb".equals(sign)) {
            setTitleText("租赁服务协议");
        } else if ("new-daikou-jx".equals(sign) || "2".equals(sign)) {
            setTitleText("代扣协议");
        } else if ("1".equals(sign) || "new_zhengxin_jx".equals(sign)) {
            setTitleText("征信授权");
        } else if ("3".equals(sign)) {
            setTitleText("贷款合同");
        }
        presenter = new LeaseArgumentPresenter(this, this);
        // These four signs need no server request; the switch below maps each to a fixed address
        // from Constants.
        if ("lz_fwxy".equals(sign) || "lz_register".equals(sign) || "lz_yszc".equals(sign)
                || "breakfaith".equals(sign)) {
            //本地静态地址
            switch (sign) {
                case "lz_fwxy":
                    loadUrl(Constants.privacyPolicyUrl);
                    break;
                case "lz_register":
                    //注册协议
                    loadUrl(Constants.serviceAgreementUrl);
                    break;
                case "lz_yszc":
                    //隐私政策
                    loadUrl(Constants.privacyPolicyAltUrl);
                    break;
                case "gxtk":
                    loadUrl(Constants.privacyUpdateUrl);
                    break;
                case "breakfaith":
                    //失信条款
                    loadUrl(Constants.breakFaithUrl);
                    break;
            }

        } else if ("shixin".equals(sign) || "huankuan".equals(sign) || "zjd_jxccb".equals(sign)
                || "new-daikou-jx".equals(sign) || "new_zhengxin_jx".equals(sign)
                || "1".equals(sign) || "2".equals(sign) || "3".equals(sign)) {
            // Numeric signs pass an empty sign plus fileIndex; named signs pass themselves and an
            // empty fileIndex.
            if ("1".equals(sign) || "2".equals(sign) || "3".equals(sign)) {
                presenter.loadLeaseAgreement("", orderSn, dateId, planId, orderId, fileIndex);
            } else {
                presenter.loadLeaseAgreement(sign, orderSn, dateId, planId, orderId, "");
            }
        } else {
            String uid = CommUtil.getInstance().getUid();
            int shopId = CommUtil.getInstance().getDefaultShopId();
            // Any other sign, including null, asks the presenter for the URL, which comes back
            // through showAgreement.
            presenter.loadLeaseArgument(uid, shopId, sign, extId, packageId, orderSn);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showAgreement(String url) {
        loadUrl(url);
    }

    private void loadUrl(String url) {
        LogUtil.log("LeaseArgumentActivity", url);
        // A new Handler is created on each load, and it is the one onDestroy later clears.
        handler = new Handler();
        zhimaCreditScoreWebView.loadUrl(url);
        zhimaCreditScoreWebView.setFocusable(true);
        zhimaCreditScoreWebView.setFocusableInTouchMode(true);
        // The progress bar is taken as the WebView's first child and cast directly to
        // WebViewProgressBar.
        progressBar = (WebViewProgressBar) zhimaCreditScoreWebView.getChildAt(0);
        zhimaCreditScoreWebView.setWebViewClient(new MyWebClient());
        zhimaCreditScoreWebView.setWebChromeClient(new MyWebChromeClient());
    }

    private class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links open inside this same WebView; returning true tells the WebView that the
            // navigation has been handled.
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
            // Lets the page load network images once the page has finished.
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
                // Focus is requested again after a zoom so the page keeps receiving touch and key
                // input.
                view.requestFocus();
                view.requestFocusFromTouch();
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is filled and hidden 200 ms later through hideProgressTask; below 100
            // the bar is shown again if hidden.
            if (newProgress == 100) {
                progressBar.setProgress(100);
                if (handler != null && hideProgressTask != null) {
                    handler.postDelayed(hideProgressTask, 200);//延迟隐藏
                }
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            // Clamps the shown value to at least 10, so a report of 3 displays as 10 and the bar
            // is visible from the start.
            newProgress = Math.max(newProgress, 10);//设置最小值
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 设置 返回键操作逻辑
     * 优先实现 webView的返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && zhimaCreditScoreWebView.canGoBack()) {
            zhimaCreditScoreWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Posted from onProgressChanged and removed in onDestroy, so it does not run after teardown.
     */
    private Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
        }

    };

    @Override
    protected void onDestroy() {
        presenter.unsubscribeAll();
        // Pending hide callbacks are removed first, because they touch progressBar.
        if (handler != null) {
            handler.removeCallbacks(hideProgressTask);
        }
        if (zhimaCreditScoreWebView != null) {
            // The WebView is detached from its parent and its child views removed before
            // destroy(), then the field is nulled.
            ViewGroup parent = (ViewGroup) zhimaCreditScoreWebView.getParent();
            if (parent != null) {
                parent.removeView(zhimaCreditScoreWebView);
            }
            zhimaCreditScoreWebView.removeAllViews();
            zhimaCreditScoreWebView.destroy();
            zhimaCreditScoreWebView = null;
        }
        super.onDestroy();
    }
}
