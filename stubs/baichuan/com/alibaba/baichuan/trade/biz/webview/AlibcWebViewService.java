/* Stand-in for Alibaba Baichuan / AliAuth (com.alibaba.baichuan, com.ali.auth), not served by any registry: only the members this app uses. */
package com.alibaba.baichuan.trade.biz.webview;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * Holds the client interfaces the app's Taobao web clients implement. Nothing calls them here,
 * since no Taobao page is opened.
 */
public class AlibcWebViewService {

    public interface IAlibcWebViewClient {
        boolean shouldOverrideUrlLoading(WebView webView, String url, boolean isRedirect);

        void onPageStarted(WebView webView, String url, Bitmap favicon);

        void onPageFinished(WebView webView, String url);
    }

    public interface IAlibcWebChromeClient {
        boolean onJsConfirm(WebView webView, String url, String message, String defaultValue, JsResult result, boolean handled);

        boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result, boolean handled);

        boolean onConsoleMessage(WebView webView, ConsoleMessage consoleMessage, boolean handled);

        void onGeolocationPermissionsShowPrompt(WebView webView, String origin, GeolocationPermissions.Callback callback);

        void onExceededDatabaseQuota(WebView webView, String url, String databaseIdentifier, long quota,
                                     long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater);
    }
}
