/*
 * Wraps the Alibaba Baichuan SDK for Taobao login, logout and opening a Taobao page inside a given
 * WebView. Login and logout report success through small listener interfaces. openTaobaoPage
 * stores an OnWebViewListener in a static field, then hands the SDK two client classes whose
 * callbacks log the event and forward it to that stored listener. The clients therefore depend on
 * openTaobaoPage having run first, and a later call replaces the listener for every client already
 * in use.
 */
package com.ym.butler.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.biz.webview.AlibcWebViewService;

import java.util.HashMap;
import java.util.Map;

public class AliBcUtils {

    /**
     * Opens the SDK login screen. On success it shows a toast and passes the Taobao openId and
     * nickname to the listener; on failure it only shows a toast with the code and message joined
     * by a colon.
     */
    public static void login(View view, OnLoginListener listener) {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                //登录成功
                Log.i("阿里百川登录成功", "获取淘宝用户信息");
                ToastUtils.show("登录成功");
                // The listener is called without a null check, so callers must pass one.
                listener.loginSuccess(openId, nickName);
            }

            @Override
            public void onFailure(int code, String msg) {
                //登录失败
                ToastUtils.show(code + ":" + msg);
            }
        });
    }

    public interface OnLoginListener {
        void loginSuccess(String openId, String nickName);
    }

    /**
     * On success the callback's second and third arguments are passed through
     * listener.logoutSuccess. Failure is silent.
     */
    public static void logout(View view, OnLogoutListener listener) {
        //调用登出接口
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // Logout takes the same AlibcLoginCallback type as login.
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                Log.i("阿里百川登出成功", "阿里百川登出成功 ");
                ToastUtils.show("登出成功");
                listener.logoutSuccess(openId, nickName);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public interface OnLogoutListener {
        void logoutSuccess(String openId, String nickName);
    }

    /**
     * Shared by all TaoBaoWebViewClient and TaoBaoWebChromeClient instances. It stays null until
     * openTaobaoPage runs, and every forwarding callback dereferences it.
     */
    private static OnWebViewListener webViewListener;

    public static void openTaobaoPage(Activity activity, String url, WebView webView, TaoBaoWebChromeClient webChromeClient,
                                      TaoBaoWebViewClient webViewClient, OnWebViewListener onWebViewListener) {
        webViewListener = onWebViewListener;
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        //设置页面打开方式
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setBackUrl("");
        String page = "";
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> trackParams = new HashMap();
        // The SDK drives the given WebView with the supplied clients. A successful trade result
        // finishes the calling Activity. Failures are logged, and only code -1 shows its message
        // to the user.
        AlibcTrade.openByUrl(activity, page, url, webView, webViewClient, webChromeClient, alibcShowParams, alibcTaokeParams, trackParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                LogUtil.log("淘宝授权", "request success");
                activity.finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.log("淘宝授权", "code=" + code + ", msg=" + msg);
                if (code == -1) {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    /**
     * Receives events forwarded by the two client classes. The boolean results of these methods
     * are not used, since each client returns its own fixed value.
     */
    public interface OnWebViewListener {
        void onDatabaseQuotaExceeded();

        void onGeolocationPermissionsShowPrompt();

        boolean onJsConfirm();

        boolean onJsPrompt();

        boolean onConsoleMessage();


        boolean shouldOverrideUrl();

        void onPageStarted();

        void onPageFinished();
    }

    public static class TaoBaoWebViewClient extends WebViewClient implements AlibcWebViewService.IAlibcWebViewClient {
        /**
         * Always returns false, so the WebView goes on loading the URL itself; the listener is
         * notified first.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url, boolean isRedirect) {
            webViewListener.shouldOverrideUrl();
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            webViewListener.onPageStarted();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            LogUtil.log("淘宝,onPageFinished", url);
            webViewListener.onPageFinished();
        }


    }

    public static class TaoBaoWebChromeClient extends WebChromeClient implements AlibcWebViewService.IAlibcWebChromeClient {

        /**
         * Each Chrome callback logs its arguments and notifies the listener. The boolean ones
         * return false, leaving the event unhandled by this client.
         */
        @Override
        public boolean onConsoleMessage(WebView webView, ConsoleMessage consoleMessage, boolean handled) {
            LogUtil.log("淘宝,onConsoleMessage", consoleMessage.message());
            webViewListener.onConsoleMessage();
            return false;
        }

        /**
         * Only logs the origin and notifies the listener; the GeolocationPermissions callback is
         * not passed on.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(WebView webView, String origin, GeolocationPermissions.Callback callback) {
            LogUtil.log("淘宝,onGeolocationPermissionsShowPrompt", origin);
            webViewListener.onGeolocationPermissionsShowPrompt();
        }

        /**
         * Logs the page URL and notifies the listener; quotaUpdater is not called here.
         */
        @Override
        public void onExceededDatabaseQuota(WebView webView, String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            LogUtil.log("淘宝,onExceededDatabaseQuota", url);
            webViewListener.onDatabaseQuotaExceeded();
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result, boolean handled) {
            LogUtil.log("淘宝,onJsPrompt", url + "," + message + "," + defaultValue + "," + result.toString());
            webViewListener.onJsPrompt();
            return false;
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, String defaultValue, JsResult result, boolean handled) {
            LogUtil.log("淘宝,onJsConfirm", url + "," + message + "," + defaultValue + "," + result.toString());
            webViewListener.onJsConfirm();
            return false;
        }

    }

}
