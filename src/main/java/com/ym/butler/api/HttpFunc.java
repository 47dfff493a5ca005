/*
 * Base Observer for network calls. onError turns a failure into a toast, while onNext and
 * onCompleted do nothing, so subclasses override only what they need. Failures are matched in
 * order: HTTP status, then token, shop and service errors carrying a server message, then timeout,
 * connection and JSON parse errors. Anything else is printed and reported to MobclickAgent.
 */
package com.ym.butler.api;

import com.baidu.mapapi.NetworkUtil;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;
import com.ym.butler.MyApplication;
import com.ym.butler.config.exception.NoneShopException;
import com.ym.butler.config.exception.ServiceException;
import com.ym.butler.config.exception.TokenInvalidException;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;

public class HttpFunc<T> implements Observer<T> {
    @Override
    public void onCompleted() {
        //空实现必须重写
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.log("HttpFunc",throwable.getMessage());
        // Only 404, 500 and 429 show a message; any other status, such as 403, is dropped
        // silently.
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            if (code == 404) {
                ToastUtils.show("服务器连接失败，请稍后重试");
            } else if(code == 500) {
                ToastUtils.show("服务器响应错误，请稍后重试");
            }else if(code == 429){
                ToastUtils.show("您当前的操作太频繁了，请稍后重试");
            }
        } else if (throwable instanceof TokenInvalidException) {
            // token失效不在此提示
        } else if (throwable instanceof NoneShopException){
            showMessage(((NoneShopException)throwable).getErrorMessage());
        } else if (throwable instanceof ServiceException) {
            showMessage(((ServiceException)throwable).getErrorMessage());
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtils.show("网络连接超时");
        } else if((throwable instanceof ConnectException) || (throwable.getMessage() != null && throwable.getMessage().contains("No address associated with hostname"))){
            if (!NetworkUtil.isNetworkAvailable(MyApplication.appInstance)) {
                ToastUtils.show("当前无网络");
            } else {
                ToastUtils.show("网络连接异常");
            }
        }  else if (throwable instanceof JsonParseException) {
            ToastUtils.show("数据解析异常");
        }else {
            // Only errors that match no branch above reach the analytics report;
            // TokenInvalidException shows nothing here.
            throwable.printStackTrace();
            MobclickAgent.reportError(MyApplication.appInstance, throwable);
        }
    }

    @Override
    public void onNext(T t) {
        //空实现必须重写
    }

    private void showMessage(String errorStr){
        ToastUtils.show(errorStr);
    }

}
