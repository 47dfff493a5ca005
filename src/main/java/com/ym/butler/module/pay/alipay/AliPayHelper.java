/*
 * Runs an Alipay SDK payment off the main thread and reports the outcome through a callback. pay
 * stores the callback in a static field and starts a new thread that calls PayTask.payV2. That
 * thread posts the result map to a Handler as message 1000. The handler maps the result status to
 * onSuccess, onCancel or onFailure and then clears the static callback, so each callback serves
 * one payment and a later pay call replaces a pending one.
 */
package com.ym.butler.module.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AliPayHelper {

    public interface AliPayCallBack{
        void onSuccess();
        void onFailure(String msg);
        void onCancel();
    }

    private static AliPayCallBack callBack = null;

    /**
     * The handler is created together with the helper, so it is bound to the Looper of the thread
     * that constructs the helper; constructing it on the main thread delivers the callbacks there.
     */
    private AliPayHandler handler = new AliPayHandler(this);

    public void pay(final Context context, final String orderInfo, AliPayCallBack callBack) {
        AliPayHelper.callBack = callBack;
        Runnable payRunnable = () -> doPay(context, orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void doPay(Context context, String orderInfo){
        // The cast requires context to be an Activity, and payV2 blocks this worker thread until
        // the payment screen returns.
        PayTask alipay = new PayTask((Activity) context);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    private static class AliPayHandler extends Handler{

        private final WeakReference<AliPayHelper> helperRef;

        private AliPayHandler(AliPayHelper aliPayHelper) {
            helperRef = new WeakReference<>(aliPayHelper);
        }

        public void handleMessage(Message msg) {
            AliPayHelper helper = helperRef.get();
            if (helper==null) return;
            if (callBack==null) return;
            if (msg.what == 1000) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // For example, status 9000 calls onSuccess, 6001 calls onCancel, and the six
                // listed failure codes call onFailure with the code itself; any other status
                // notifies nobody, but the callback is still cleared below.
                switch (resultStatus) {
                    case "9000":
                        callBack.onSuccess();
                        break;
                    case "6001":
                        callBack.onCancel();
                        break;
                    case "4000":
                        callBack.onFailure(resultStatus);
                        break;
                    case "8000":
                        callBack.onFailure(resultStatus);
                        break;
                    case "5000":
                        callBack.onFailure(resultStatus);
                        break;
                    case "6002":
                        callBack.onFailure(resultStatus);
                        break;
                    case "6004":
                        callBack.onFailure(resultStatus);
                        break;
                    case "6005":
                        callBack.onFailure(resultStatus);
                        break;
                }
            }
            // Drops any further queued result messages before the callback is cleared.
            removeMessages(1000);
            AliPayHelper.callBack = null;
        }
    }

}
