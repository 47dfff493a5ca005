/*
 * Turns each Retrofit response body into the requested type only when the server envelope reports
 * success. Otherwise it throws an exception chosen from the envelope's code, so subscribers can
 * react case by case. The JSON is parsed twice: first with org.json to read code and msg, then, on
 * success, by Gson into the target type. The login-expired case also opens LoginActivity before
 * throwing, and the body is closed on every path.
 */
package com.ym.butler.config.converter;

import android.content.Intent;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.ym.butler.MyApplication;
import com.ym.butler.config.exception.AddContactException;
import com.ym.butler.config.exception.DaoGouUnBindAliException;
import com.ym.butler.config.exception.DaoGouUnBindInvitationCodeException;
import com.ym.butler.config.exception.LeaseTuiXuToBankPayException;
import com.ym.butler.config.exception.NoneShopException;
import com.ym.butler.config.exception.RealNameException;
import com.ym.butler.config.exception.ServiceException;
import com.ym.butler.config.exception.WXAuthException;
import com.ym.butler.module.user.LoginActivity;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 自定义Gson解析type指定的对象
 */
final class GSonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private Gson gson;
    private Type type;     // 指定的类型

    GSonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String json = value.string();
        KLog.json(json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing code reads as 0 and a missing msg as empty, so an envelope without a code
            // ends in the final ServiceException; for example, {} gives a ServiceException with an
            // empty message.
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (1 == code) {

                try {
                    return gson.fromJson(json, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new ServiceException("服务器数据解析错误");
                }

            } else if (10 == code) { // 无店铺
                throw new NoneShopException(code, msg);
            } else if (10001 == code) { // 未实名，data 中带 mobile
                JSONObject data = jsonObject.optJSONObject("data");
                String mobile = data.optString("mobile");
                throw new RealNameException(mobile, msg);
            } else if (10005 == code) { // 添加通讯录提示
                throw new AddContactException(code, msg);
            } else if (30001 == code) { // 未绑定支付宝
                throw new DaoGouUnBindAliException(code, msg);
            } else if (30002 == code) {  // 未填写邀请码
                throw new DaoGouUnBindInvitationCodeException(code, msg);
            } else if (30011 == code) { // 微信授权提示
                throw new WXAuthException(code, msg);
            } else if (50002 == code) {  // 租赁退款到银行卡提示
                throw new LeaseTuiXuToBankPayException(code, msg);
            } else if (-1 == code && msg.contains("重新登陆")) { // 登录失效
                // Started from the application context, so it needs a new task.
                Intent intent = new Intent(MyApplication.appInstance, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.appInstance.startActivity(intent);
                throw new ServiceException(msg);
            } else {
                throw new ServiceException(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            throw new ServiceException("服务器数据解析错误");
        } finally {
            // Runs on success and on every thrown exception alike.
            value.close();
        }

    }
}
