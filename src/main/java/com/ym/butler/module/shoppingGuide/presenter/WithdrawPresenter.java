/*
 * Drives the withdrawal screens: it loads withdrawal info and a paged list of past withdrawals,
 * binds an Alipay account, sends a verification code and submits a withdrawal. Each request is
 * registered with addSubscription and reports to a view cast to WithdrawView, and also to PageView
 * for the list, so the view must implement both. The error handler of every request checks for
 * DaoGouUnBindAliException and then calls showAliNotBound. A successful code send disables the
 * code button and starts a countdown that ticks once a second and ends in resetCodeButton. Input
 * checks run before any request, and a failed check only shows a toast.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.config.exception.DaoGouUnBindAliException;
import com.ym.butler.entity.DaoGouDrawListEntity;
import com.ym.butler.entity.DaoGouWithdrawEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class WithdrawPresenter extends BasePresenter {
    public WithdrawPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadWithdrawInfo(String dopost) {
        // dopost is passed to the API unchanged; the progress dialog stays open from subscription
        // until the request completes or fails.
        addSubscription(ApiModel.getInstance().getDaoGouWithdraw(dopost).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc<DaoGouWithdrawEntity>() {

            @Override
            public void onNext(DaoGouWithdrawEntity daoGouWithdrawEntity) {
                handleResult(daoGouWithdrawEntity);
            }

            public void handleResult(DaoGouWithdrawEntity daoGouWithdrawEntity) {
                super.onNext(daoGouWithdrawEntity);
                ((WithdrawView) WithdrawPresenter.this.view).showWithdrawInfo(daoGouWithdrawEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors of any other type get no view callback beyond what the inherited onError
                // does.
                if (e instanceof DaoGouUnBindAliException) {
                    ((WithdrawView) WithdrawPresenter.this.view).showAliNotBound();
                }
            }
        }));
    }

    public void loadDrawList(String dopost, String filter, final int page, final boolean showProgress) {
        // When showProgress is false the list loads without opening or closing the progress
        // dialog; both lambdas capture the flag.
        addSubscription(ApiModel.getInstance().getDrawList(dopost, filter, page).doOnSubscribe(() -> showLoadingIf(showProgress)).doOnTerminate(() -> hideLoadingIf(showProgress)).subscribe(new HttpFunc<DaoGouDrawListEntity>() {

            @Override
            public void onNext(DaoGouDrawListEntity daoGouDrawListEntity) {
                handleResult(daoGouDrawListEntity);
            }

            public void handleResult(DaoGouDrawListEntity daoGouDrawListEntity) {
                super.onNext(daoGouDrawListEntity);
                // Page 1 always calls showPageLoading. For later pages, current_page at or past
                // last_page, e.g. 5 of 5, calls showPageEmpty, and anything earlier, e.g. 2 of 5,
                // calls hidePageLoading. showDrawList receives the list in every branch.
                if (page == 1) {
                    ((PageView) WithdrawPresenter.this.view).showPageLoading();
                } else if (daoGouDrawListEntity.getData().getCurrent_page() >= daoGouDrawListEntity.getData().getLast_page()) {
                    ((PageView) WithdrawPresenter.this.view).showPageEmpty();
                } else {
                    ((PageView) WithdrawPresenter.this.view).hidePageLoading();
                }
                ((WithdrawView) WithdrawPresenter.this.view).showDrawList(daoGouDrawListEntity);
            }

            @Override
            public void onError(Throwable e) {
                // On failure showPageLoading and then hidePageLoading are called, before the
                // unbound-Alipay check.
                super.onError(e);
                ((PageView) WithdrawPresenter.this.view).showPageLoading();
                ((PageView) WithdrawPresenter.this.view).hidePageLoading();
                if (e instanceof DaoGouUnBindAliException) {
                    ((WithdrawView) WithdrawPresenter.this.view).showAliNotBound();
                }
            }
        }));
    }

    /**
     * Both helpers act only when showProgress is true, so the dialog calls for a given request
     * stay paired.
     */
    private void showLoadingIf(boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
    }

    private void hideLoadingIf(boolean showProgress) {
        if (showProgress) {
            dismissProgress();
        }
    }

    public void bindAlipay(String dopost, String aliName, String aliAccount, String verifyCode) {
        // An empty Alipay field stops the method with a toast before the code is checked, so the
        // account is asked for first; no request is sent until all three values are non-empty.
        if (StringUtil.isEmpty(aliName) || StringUtil.isEmpty(aliAccount)) {
            ToastUtils.show("请输入提现支付宝账户信息");
        } else if (StringUtil.isEmpty(verifyCode)) {
            ToastUtils.show("请输入提现手机号或验证码");
        } else {
            // The name, account and code go to applyDaoGouWithdraw together with dopost, and
            // success is reported through onAlipayBound.
            addSubscription(ApiModel.getInstance().applyDaoGouWithdraw(dopost, aliName, aliAccount, verifyCode).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc<NomalEntity>() {

                @Override
                public void onNext(NomalEntity nomalEntity) {
                    handleResult(nomalEntity);
                }

                public void handleResult(NomalEntity nomalEntity) {
                    super.onNext(nomalEntity);
                    ((WithdrawView) WithdrawPresenter.this.view).onAlipayBound();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (e instanceof DaoGouUnBindAliException) {
                        ((WithdrawView) WithdrawPresenter.this.view).showAliNotBound();
                    }
                }
            }));
        }
    }

    public void sendVerifyCode(String dopost, String mobile, boolean checkMobile) {
        // With checkMobile true, a number shorter than 11 characters is refused with a toast, and
        // mobile must not be null because its length is read. With checkMobile false the number is
        // sent without any length check.
        if (checkMobile && mobile.length() < 11) {
            ToastUtils.show("请输入提现手机号");
        } else {
            addSubscription(ApiModel.getInstance().bindDaoGouMobile(dopost, mobile).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc<NomalEntity>() {

                @Override
                public void onNext(NomalEntity nomalEntity) {
                    handleResult(nomalEntity);
                }

                public void handleResult(NomalEntity nomalEntity) {
                    super.onNext(nomalEntity);
                    ((WithdrawView) WithdrawPresenter.this.view).onCodeSent();
                    ((WithdrawView) WithdrawPresenter.this.view).setCodeButtonEnabled(false);
                    // The button is disabled just before this 60-second countdown starts, and the
                    // countdown's completion or error ends in resetCodeButton.
                    WithdrawPresenter.this.startCountdown(60);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (e instanceof DaoGouUnBindAliException) {
                        ((WithdrawView) WithdrawPresenter.this.view).showAliNotBound();
                    }
                }
            }));
        }
    }

    /**
     * Loading is set to false once the input is valid and the request is sent, and set back to
     * true when the request completes or fails, so a refused withdrawal can be corrected and sent.
     */
    public void submitWithdraw(String dopost, String amount, String verifyCode) {
        // The amount is checked before the code, so an empty amount is reported first; only
        // emptiness is checked, not the format of either value.
        if (StringUtil.isEmpty(amount)) {
            ToastUtils.show("请输入提现金额");
        } else if (StringUtil.isEmpty(verifyCode)) {
            ToastUtils.show("请输入验证码");
        } else {
            ((WithdrawView) WithdrawPresenter.this.view).setLoading(false);
            addSubscription(ApiModel.getInstance().submitDaoGouWithdraw(dopost, amount, verifyCode).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc<NomalEntity>() {

                @Override
                public void onNext(NomalEntity nomalEntity) {
                    handleResult(nomalEntity);
                }

                // Runs after a successful result, restoring the loading flag cleared at the start
                // of submitWithdraw.
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    ((WithdrawView) WithdrawPresenter.this.view).setLoading(true);
                }

                public void handleResult(NomalEntity nomalEntity) {
                    super.onNext(nomalEntity);
                    ((WithdrawView) WithdrawPresenter.this.view).onWithdrawSubmitted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ((WithdrawView) WithdrawPresenter.this.view).setLoading(true);
                    // The loading flag is restored before this check, so it is reset for every
                    // type of error.
                    if (e instanceof DaoGouUnBindAliException) {
                        ((WithdrawView) WithdrawPresenter.this.view).showAliNotBound();
                    }
                }
            }));
        }
    }

    // Ticks once per second, emitting the seconds left from the given start down to zero.
    private void startCountdown(int seconds) {
        // Traced for 60: interval emits elapsed counts 0, 1, 2, … starting at once. map turns them
        // into 60, 59, …, and take(61) stops after the emission that maps to 0, so updateCountdown
        // sees 61 values before onCompleted calls resetCodeButton. observeOn delivers every
        // callback on the Android main thread, where the view is updated.
        addSubscription(Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map(elapsed -> remainingSeconds(seconds, elapsed)).take(seconds + 1).subscribe(new Observer<Integer>() {

            @Override
            public void onCompleted() {
                ((WithdrawView) WithdrawPresenter.this.view).resetCodeButton();
            }

            @Override
            public void onError(Throwable e) {
                ((WithdrawView) WithdrawPresenter.this.view).resetCodeButton();
            }

            @Override
            public void onNext(Integer remaining) {
                updateCountdown(remaining.intValue());
            }

            public void updateCountdown(int remaining) {
                ((WithdrawView) WithdrawPresenter.this.view).updateCountdown(remaining);
            }
        }));
    }

    private static Integer remainingSeconds(int total, Long elapsed) {
        // In this use elapsed never exceeds total, because take(total + 1) stops the stream at
        // elapsed equal to total, so the result stays between total and 0.
        return Integer.valueOf(total - elapsed.intValue());
    }
}
