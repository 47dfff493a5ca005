/*
 * Pays a bill from a bank card confirmed by an SMS code. loadBankList fetches the cards.
 * sendSmsCode requests a code, keeps the returned sms id and runs a one-second countdown on the
 * send button. payBill or payAutomatically then send that sms id with the code the user typed.
 * Both pay methods end by showing the server's message and calling onPayFinished with the order
 * number.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.YmzcBankCodeEntity;
import com.ym.butler.entity.YmzcBankListEntity;
import com.ym.butler.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BankPayPresenter extends BasePresenter {

    private final Context activityContext;
    /**
     * Filled by a successful sendSmsCode and read by both pay methods. It stays null if no code
     * was sent, and it is passed on as it is.
     */
    private String smsId;

    public BankPayPresenter(Context context, BaseView view) {
        super(context, view);
        activityContext = contextRef.get();
    }

    /**
     * Unlike BankListPresenter, which always sends the "list" action, the caller passes dopost.
     */
    public void loadBankList(String uid, int shopId, int pageNum, String dopost) {
        Subscription subscription = ApiModel.getInstance()
                .getYmzcBankList(uid, shopId, pageNum, dopost)
                .doOnSubscribe(this::showLoading)
                        .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        showBankList((YmzcBankListEntity) entity);
                    }

                    public void showBankList(YmzcBankListEntity entity) {
                        ((BankPayView)view).showBankList(entity);
                    }
                });
        addSubscription(subscription);
    }

    public void sendSmsCode(String uid, int shopId, String bankCardNo, String mobile) {
        // The last value is "2" here, where AddBankPresenter sends an empty string for the same
        // request.
        Subscription subscription = ApiModel.getInstance()
                .getBankCode(uid, shopId, "sendsms", bankCardNo, mobile, "2")
                .doOnSubscribe(this::showLoading)
                        .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        onSmsCodeSent((YmzcBankCodeEntity) entity);
                    }

                    public void onSmsCodeSent(YmzcBankCodeEntity entity) {
                        ToastUtils.show(entity.getMsg());
                        // A start of 59 gives the view 59 down to 0, one per second, before
                        // resetCodeButton.
                        startCountdown(59);
                        ((BankPayView)view).setSendCodeEnabled(false);
                        smsId = entity.getData().getSms_id();
                    }

                });
        addSubscription(subscription);
    }

    private void startCountdown(int i) {
        final int totalCount = i;
        // interval emits tick n each second from the start, and map turns it into totalCount - n.
        // take(totalCount + 1) stops after the tick that gives 0, so a start of 59 yields 60
        // updates.
        Subscription subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> calcRemainingSeconds(totalCount, aLong))
                .take(totalCount + 1)
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object entity) {
                        updateCountdown((Integer) entity);
                    }

                    public void updateCountdown(Integer integer) {
                        ((BankPayView)view).updateCountdown(integer);
                    }

                    @Override
                    public void onCompleted() {
                        ((BankPayView)view).resetCodeButton();
                    }

                    // Errors reset the button too, so a failed timer does not leave it disabled.
                    @Override
                    public void onError(Throwable t) {
                        ((BankPayView)view).resetCodeButton();
                    }
                });
        addSubscription(subscription);
    }

    private static Integer calcRemainingSeconds(int totalCount, Long aLong) {
        return totalCount - aLong.intValue();
    }

    public void payBill(String uid, int shopId, String orderSn, String sms_code) {
        // sms_code must not be null, since isEmpty is called on it directly. An empty code shows a
        // message and sends nothing.
        if (sms_code.isEmpty()) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // Sends "pay" with orderSn, the stored smsId and the typed code through verifyLoanCode.
        Subscription subscription = ApiModel.getInstance()
                .verifyLoanCode(uid, shopId, "pay", orderSn, smsId, sms_code)
                .doOnSubscribe(this::showLoading)
                        .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        onPaySuccess((NomalEntity) entity);
                    }

                    public void onPaySuccess(NomalEntity entity) {
                        // Shows the server's message, then hands the view the orderSn given to
                        // payBill rather than anything from the response.
                        ToastUtils.show(entity.getMsg());
                        ((BankPayView)view).onPayFinished(orderSn);
                    }

                });
        addSubscription(subscription);
    }

    /**
     * Uses the same code check as payBill but sends "zdPay" together with the zdid and rentType
     * values.
     */
    public void payAutomatically(String uid, int shopId, String orderSn, String sms_code, int zdid, int rentType) {
        if (sms_code.isEmpty()) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // Goes through submitLoan instead of verifyLoanCode and sends the stored smsId, as payBill
        // does.
        Subscription subscription = ApiModel.getInstance()
                .submitLoan(uid, shopId, "zdPay", orderSn, smsId, sms_code, zdid, rentType)
                .doOnSubscribe(this::showLoading)
                        .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        onPaySuccess((NomalEntity) entity);
                    }

                    public void onPaySuccess(NomalEntity entity) {
                        ToastUtils.show(entity.getMsg());
                        ((BankPayView)view).onPayFinished(orderSn);
                    }

                });
        addSubscription(subscription);
    }
}
