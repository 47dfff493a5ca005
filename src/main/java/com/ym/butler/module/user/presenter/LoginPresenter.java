/*
 * Checks the phone number and password a user enters and, when they pass, sends the login request.
 * Success hands the LoginEntity to the view, which must implement LoginView. Loading is shown for
 * the length of the request.
 */
package com.ym.butler.module.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LoginEntity;
import com.ym.butler.utils.CheckUtil;
import com.ym.butler.utils.ToastUtils;


/**
 * Checks login input, then logs in with the model and uuid values the screen passes.
 */
public class LoginPresenter extends BasePresenter {


    public LoginPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * The checks run in order: trimmed tel not empty, trimmed tel accepted by isMobile, trimmed
     * pwd not empty. The untrimmed tel and pwd are what get sent. model and uuid are not checked.
     * A null tel or pwd throws NullPointerException at trim.
     */
    public void login(String tel, String pwd, String model, String uuid) {
        if (TextUtils.isEmpty(tel.trim())) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!CheckUtil.isMobile(tel.trim())) {
            ToastUtils.show("手机号不存在");
            return;
        }
        if (TextUtils.isEmpty(pwd.trim())) {
            ToastUtils.show("请输入密码");
            return;
        }
        addSubscription(
                ApiModel.getInstance().login(tel, pwd, model, uuid)
                        .doOnSubscribe(() -> {
                            showLoading();
                        })
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<LoginEntity>() {
                            @Override
                            public void onNext(LoginEntity entity) {
                                super.onNext(entity);
                                ((LoginView) view).onLoginSuccess(entity);
                            }
                        }));
    }


}
