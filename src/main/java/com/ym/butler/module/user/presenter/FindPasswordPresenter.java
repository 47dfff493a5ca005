/*
 * Runs the forgot-password flow. sendCode checks the phone number, requests a reset code and then
 * starts a countdown on the view. resetPassword checks all fields and submits the new password.
 * The countdown is an RxJava interval registered through addSubscription, like the network calls.
 * The view must implement FindPasswordView.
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

public class FindPasswordPresenter extends BasePresenter {

    public FindPasswordPresenter(Context mActivity, BaseView view) {
        super(mActivity, view);
    }

    /**
     * The checks run in order: tel not empty, at least 11 characters, then CheckUtil.isMobile. A
     * short number is stopped by the length check before isMobile runs.
     */
    public void sendCode(String tel) {
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show("请填写手机号");
            return;
        }
        if (tel.length() < 11) {
            ToastUtils.show("手机号位数有误");
            return;
        }
        if (!CheckUtil.isMobile(tel)){
            ToastUtils.show("该手机号不存在");
            return;
        }
        addSubscription(
                ApiModel.getInstance().sendResetCode(tel)
                        .doOnSubscribe(() -> {
                            showLoading();
                        })
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<NomalEntity>() {
                            @Override
                            public void onNext(NomalEntity entity) {
                                super.onNext(entity);
                                // The send button is disabled before the countdown starts, so it
                                // stays off while the seconds count down.
                                ToastUtils.show("验证码已下发至您的手机");
                                ((FindPasswordView) view).setSendCodeEnabled(false);
                                // With 59 the view is shown 59, 58, … 0, one value per second.
                                startCountdown(59);
                            }
                        })
        );
    }

    /**
     * The check order differs from sendCode: tel, length, code, pwd and the pwd/repwd match all
     * come before isMobile. So an invalid number is reported only after every other field passes.
     */
    public void resetPassword(String tel, String code, String pwd, String repwd) {
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show("请填写手机号");
            return;
        }
        if (tel.length() < 11) {
            ToastUtils.show("手机号位数有误");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请填写验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请填写新密码");
            return;
        }
        // Also rejects an empty repwd. Both pwd and repwd are then sent to the server.
        if (TextUtils.isEmpty(repwd) || !pwd.equals(repwd)) {
            ToastUtils.show("两次密码不一致");
            return;
        }
        if (!CheckUtil.isMobile(tel)){
            ToastUtils.show("该手机号不存在");
            return;
        }
        addSubscription(
                ApiModel.getInstance().resetPassword(tel, code, pwd, repwd)
                        .doOnSubscribe(() -> {
                            showLoading();
                        })
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<NomalEntity>() {
                            @Override
                            public void onNext(NomalEntity entity) {
                                super.onNext(entity);
                                ((FindPasswordView) view).onPasswordReset();
                            }
                        })
        );
    }

    /**
     * interval(0, 1, SECONDS) ticks at once and then every second. take(time + 1) keeps ticks 0 to
     * time. For time 59 that is 60 values, counting 59 down to 0, ending about 59 seconds in.
     * Completion and error both call onCountdownFinished, so the view gets an end signal either
     * way.
     */
    private void startCountdown(final int time) {
        addSubscription(
                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(aLong -> remainingSeconds(time, aLong))
                        .take(time + 1)
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onCompleted() {
                                ((FindPasswordView) view).onCountdownFinished();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ((FindPasswordView) view).onCountdownFinished();
                            }

                            @Override
                            public void onNext(Integer index) {
                                ((FindPasswordView) view).showCountdown(index);
                            }
                        })
        );
    }

    /**
     * Example: remainingSeconds(59, 0L) is 59 and remainingSeconds(59, 59L) is 0.
     */
    private static Integer remainingSeconds(int totalTime, Long time) {
        return totalTime - time.intValue();
    }
}
