/*
 * Validates registration input, requests the SMS verification code and drives the resend
 * countdown, reporting through RegisterView. A code request runs the local checks, calls
 * sendRegisterCode, and on success disables the verify control and starts a 59-second countdown.
 * The countdown ticks into showCountdown and ends in onCountdownFinished. register runs its own
 * checks and calls onRegisterSuccess once the API returns. All work is tracked through
 * addSubscription.
 */
package com.ym.butler.module.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.CheckUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterPresenter extends BasePresenter {

    public RegisterPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * Public entry point; the checks and request live in the private sendVerifyCode.
     */
    public void requestVerifyCode(String mobile){
        sendVerifyCode(mobile);
    }

    /**
     * Checks run in form order, and the first failure shows its toast and returns before any
     * request is made. checkPassword and tcjh are not checked and are passed on as given.
     */
    public void register(String userName, String phone, String code, String passWord,String checkPassword,String tcjh) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show("请填写用户名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请填写手机号");
            return;
        }
        if (!CheckUtil.isMobile(phone)) {
            ToastUtils.show("请检查当前手机号是否正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        // A five-character password such as "12345" stops here; six or more passes.
        if (passWord.length() < 6) {
            ToastUtils.show("密码不能少于6位");
            return;
        }
        addSubscription(ApiModel.getInstance().register(userName, phone, code, passWord,checkPassword,tcjh)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<NomalEntity>() {
                    @Override
                    public void onNext(NomalEntity t) {
                        handleResult(t);
                    }

                    public void handleResult(NomalEntity t) {
                        // onRegisterSuccess is reached only through onNext, after HttpFunc's own
                        // handling of the result.
                        super.onNext(t);
                        ((RegisterView) view).onRegisterSuccess();
                    }
                }));

    }

    private void sendVerifyCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请填写手机号");
            return;
        }
        // Length is checked before CheckUtil.isMobile, so a ten-digit entry gets the digit-count
        // toast rather than the not-exist toast.
        if (mobile.length() < 11) {
            ToastUtils.show("手机号位数有误");
            return;
        }

        if (!CheckUtil.isMobile(mobile)) {
            ToastUtils.show("该手机号不存在");
            return;
        }

        addSubscription(ApiModel.getInstance().sendRegisterCode(mobile)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<NomalEntity>() {
                    @Override
                    public void onNext(NomalEntity t) {
                        handleResult(t);
                    }

                    public void handleResult(NomalEntity t) {
                        super.onNext(t);
                        // The verify control is disabled before the countdown starts, and
                        // onCountdownFinished is the view's signal that the countdown has ended.
                        ToastUtils.show("验证码已下发至您的手机");
                        ((RegisterView) view).setVerifyEnabled(false);
                        // With 59, the view shows 59 down to 0, which is 60 ticks.
                        startCountdown(59);
                    }
                }));
    }

    /**
     * interval emits 0, 1, 2 and so on, one per second, starting at once because the initial delay
     * is 0. map turns tick n into duration - n, and take(duration + 1) stops after the tick that
     * shows 0. For duration 59, the ticks 0..59 become 59..0, and completion follows about 59
     * seconds after the first tick.
     */
    private void startCountdown(int duration) {
        addSubscription(
                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(aLong -> duration - aLong.intValue())
                        .take(duration + 1)
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                // Ticks arrive on the main thread because of observeOn, so the
                                // view can be updated directly.
                                onTick(integer);
                            }

                            @Override
                            public void onCompleted() {
                                ((RegisterView) view).onCountdownFinished();
                            }

                            // An error ends the countdown the same way as completion, so the view
                            // never stays in countdown state.
                            @Override
                            public void onError(Throwable e) {
                                ((RegisterView) view).onCountdownFinished();
                            }

                            public void onTick(Integer integer) {
                                ((RegisterView) view).showCountdown(integer);
                            }
                        })
        );
    }

}
