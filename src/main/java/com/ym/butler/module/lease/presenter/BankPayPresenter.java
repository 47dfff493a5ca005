/*
 * Runs a bank-card payment confirmed by SMS code: it loads the payment details, sends a code for
 * the card and phone, and submits the payment with that code. smsId is shared state: sendSmsCode
 * writes it and confirmBankPay sends it, so a code should be requested first. Each button passed
 * in is disabled while its request runs. The SMS button stays disabled through the countdown, and
 * the pay button is re-enabled on the result. Successful results go to BankPayView.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;
import android.widget.Button;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseBankPayEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.YmzcBankCodeEntity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class BankPayPresenter extends BasePresenter {
    /**
     * Holds the sms id from the last send whose response had data. A send without data leaves the
     * earlier value in place.
     */
    private String smsId = "";

    public BankPayPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadBankPayInfo(String orderSn, int isXuzu, int isZhifu) {
        // The action is fixed to "jx_init", and isXuzu and isZhifu are passed through as given.
        addSubscription(ApiModel.getInstance().getLeaseBankPay(orderSn, "jx_init", isXuzu, isZhifu)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        LeaseBankPayEntity leaseBankPayEntity = (LeaseBankPayEntity) o;
                        handleBankPayInfo(leaseBankPayEntity);
                    }

                    public void handleBankPayInfo(LeaseBankPayEntity leaseBankPayEntity) {
                        super.onNext(leaseBankPayEntity);
                        ((BankPayView) view).showBankPayInfo(leaseBankPayEntity);
                    }
                }));
    }

    public void sendSmsCode(Button mBtn, String bankCardNum, String phoneNum) {
        mBtn.setEnabled(false);
        // Uid and shop id come from the CommUtil singleton, not from parameters. The last argument
        // is "2", where AddBankPresenter sends "1".
        addSubscription(ApiModel.getInstance().getBankCode(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), "sendsms", bankCardNum, phoneNum, "2")
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        YmzcBankCodeEntity ymzcBankCodeEntity = (YmzcBankCodeEntity) o;
                        handleSmsCode(ymzcBankCodeEntity);
                    }

                    public void handleSmsCode(YmzcBankCodeEntity ymzcBankCodeEntity) {
                        super.onNext(ymzcBankCodeEntity);
                        // A response with null data still shows the success toast and starts the
                        // countdown, and smsId stays as it was.
                        if (ymzcBankCodeEntity.getData() != null) {
                            smsId = ymzcBankCodeEntity.getData().getSms_id();
                        }

                        ToastUtils.show("验证码发送成功");
                        // Counts down from 60s to 0s, which is 61 ticks, and then the button text
                        // resets.
                        startCountdown(mBtn, 60);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The button is re-enabled here only on error. On success it stays
                        // disabled until the countdown completes.
                        mBtn.setEnabled(true);
                    }
                }));
    }

    private void startCountdown(Button mBtn, int time) {
        // Unlike the AddBankPresenter version, ticks here only change the text. The button stays
        // disabled because sendSmsCode disabled it before the request.
        addSubscription(Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map(aLong -> time - aLong.intValue()).take(time + 1).subscribe(new Observer() {

            @Override
            public void onCompleted() {
                mBtn.setEnabled(true);
                mBtn.setText("发送验证码");
            }

            @Override
            public void onError(Throwable throwable) {
                mBtn.setEnabled(true);
                mBtn.setText("发送验证码");
            }

            @Override
            public void onNext(Object o) {
                Integer integer = (Integer) o;
                mBtn.setText(integer + "s");
            }
        }));
    }

    public void confirmBankPay(Button mBtn, String orderSn, String dopost, String yzCode, int isXuzu, int isZhifu) {
        mBtn.setEnabled(false);
        // Sends the smsId held right now together with the typed code. The button is re-enabled on
        // both success and error.
        addSubscription(ApiModel.getInstance().submitLeaseXuzu(orderSn, smsId, yzCode, dopost, isXuzu, isZhifu)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        NomalEntity nomalEntity = (NomalEntity) o;

                        handlePaySuccess(nomalEntity);
                    }

                    public void handlePaySuccess(NomalEntity nomalEntity) {
                        super.onNext(nomalEntity);
                        mBtn.setEnabled(true);
                        ToastUtils.show("支付成功");
                        ((BankPayView) view).onPaySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBtn.setEnabled(true);
                    }
                }));
    }
}
