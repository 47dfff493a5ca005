/*
 * Shows Taobao's OAuth authorization page in a BridgeWebView and waits for the page's JavaScript
 * to call the "authSuccess" bridge handler. The URL carries the current uid in its state
 * parameter. One second after the page finishes loading, the handler is registered again. When the
 * handler fires, the screen closes and posts TaoBaoAuthSuccess on the EventBus. Results from
 * activities started by the Alibaba auth SDK are passed on to CallbackContext.
 */
package com.ym.butler.module.platform.taobao;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.utils.AliBcUtils;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 淘宝登录授权
 */
public class TaoBaoLoginActivity extends BaseActivity {
    /**
     * URL template. The state parameter carries "1_" followed by the uid, filled in each time the
     * page is opened.
     */
    private static final String AUTH_URL =
            "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://api.app.example/tbcallback/index&state=1_%s&view=wap";
    @BindView(R.id.authWebView)
    BridgeWebView authWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.a_taobao_login_activity_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("应用授权");
        // Settings are applied before openTaobaoPage loads the URL, so JavaScript and DOM storage
        // are already on for the first page.
        initWebSettings(authWebView, TaoBaoLoginActivity.this);
        // Registered before the page loads so the handler already exists for the first page.
        // onPageFinished registers it again.
        registerAuthHandler();
        // Example: a uid of 42 makes the state parameter "1_42".
        AliBcUtils.openTaobaoPage(TaoBaoLoginActivity.this, String.format(AUTH_URL, CommUtil.getInstance().getUid()), authWebView, new AliBcUtils.TaoBaoWebChromeClient(), new AliBcUtils.TaoBaoWebViewClient(), new AliBcUtils.OnWebViewListener() {
            @Override
            public void onPageStarted() {

            }

            @Override
            public void onPageFinished() {
                // 页面加载完成一秒后重新注册授权回调
                Observable.timer(1L, TimeUnit.SECONDS)
                        .subscribe(aLong -> {
                            onTimerTick(aLong);
                        });

            }

            private void onTimerTick(Long aLong) {
                registerAuthHandler();
            }

            @Override
            public boolean onConsoleMessage() {
                return false;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt() {

            }

            @Override
            public void onDatabaseQuotaExceeded() {

            }

            @Override
            public boolean onJsPrompt() {
                return false;
            }

            @Override
            public boolean onJsConfirm() {
                return false;
            }

            @Override
            public boolean shouldOverrideUrl() {
                return false;
            }
        });
    }

    /**
     * The page's JavaScript must call the handler by exactly this name.
     */
    private void registerAuthHandler() {
        authWebView.registerHandler("authSuccess", (data, function) -> onAuthSuccess(data, function));
    }

    private void onAuthSuccess(String data, CallBackFunction function) {
        // The data passed from the page is used only in this toast text.
        ToastUtils.show("淘宝授权成功" + data);
        finish();
        EventBus.getDefault().post(new EventModel.TaoBaoAuthSuccess());
    }

    @Override
    protected void initData() {

    }

    public void initWebSettings(WebView mWebView, Context mContext) {
        // A null view leaves every setting untouched.
        if (mWebView == null)
            return;
        WebSettings settings = mWebView.getSettings();
        //不支持缩放
        settings.setSupportZoom(false);
        // 开启js支持
        settings.setJavaScriptEnabled(true);
        //将图片调整到适合webView的大小
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // 开启H5(APPCache)缓存功能
        settings.setAppCachePath(mContext.getFilesDir().getAbsolutePath() + "cache/");
        settings.setAppCacheEnabled(true);
        // 开启DomStorage缓存功能
        settings.setDomStorageEnabled(true);

        //支持本地文件读取
        settings.setAllowFileAccess(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB app cache limit.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        // 关闭webView中缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置字体大小
        settings.setTextZoom(100);
        settings.setSupportMultipleWindows(true);
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode only exists from API 21, hence the guard; compatibility mode
            // lets some HTTP content load inside HTTPS pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets the Alibaba auth SDK finish any flow it started for a result from this
        // activity.
        CallbackContext.onActivityResult(this, requestCode, resultCode, data);
        LogUtil.log("淘宝免密登录", resultCode + "," + resultCode + "," + String.valueOf(data));
    }
}
