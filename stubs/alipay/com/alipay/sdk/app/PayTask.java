/* Stand-in for the Alipay SDK (com.alipay.sdk), not served by any registry: only the members this app uses. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for Alipay payment: there is no Alipay app or service here, so nothing is paid.
 * payV2 answers as Alipay does when the user backs out: resultStatus "6001" with a memo and an
 * empty result. A test can set the next answer with {@link #setNextResult(Map)}; it is used for
 * one payV2 call.
 */
public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * The answer the next payV2 call returns (keys "resultStatus", "memo", "result"), instead of
     * the cancelled one. Used once; null clears it.
     */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<>(result);
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> result = nextResult;
        nextResult = null;
        return result;
    }

    /**
     * Returns at once, unlike Alipay's payV2, which blocks until the payment is done.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = takeNextResult();
        if (result != null) {
            return result;
        }
        result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "Alipay is not available here (stand-in): payment not made");
        result.put("result", "");
        return result;
    }
}
