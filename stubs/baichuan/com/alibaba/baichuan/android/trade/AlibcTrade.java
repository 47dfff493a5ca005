/* Stand-in for Alibaba Baichuan / AliAuth (com.alibaba.baichuan, com.ali.auth), not served by any registry: only the members this app uses. */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Plain stand-in for opening Taobao pages: there is no Baichuan service or Taobao app here, so
 * nothing is opened and the callback hears onFailure(-1, message). Returns -1.
 */
public class AlibcTrade {
    private static final int ERROR_CODE = -1;
    private static final String ERROR_MESSAGE = "Taobao is not available here (Baichuan stand-in)";

    public static int openByUrl(Activity activity, String pageName, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_CODE, ERROR_MESSAGE);
        }
        return ERROR_CODE;
    }
}
