/*
 * Drives an add-bank-card screen in three steps: recognizing a card photo, sending an SMS code,
 * and binding the card. Recognition uploads the image, keeps the returned id in uploadId, then
 * requests OCR on that id and hands the result to AddBankView. sendSmsCode stores the returned sms
 * id in smsId, and bindBankCard later sends that id with the typed code, so a code must be sent
 * before binding. Each request is registered with addSubscription, runs showLoading on subscribe
 * and runs dismissProgress on terminate.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.ym.butler.R;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.entity.YmzcBankCodeEntity;
import com.ym.butler.entity.YmzcOcrBankEntity;
import com.ym.butler.utils.CheckUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AddBankPresenter extends BasePresenter {

    /**
     * Read back from the base class's contextRef in the constructor and used only to resolve
     * button colours.
     */
    private Context context;
    /**
     * Id of the most recently uploaded image. saveUploadId writes it and requestOcr reads it.
     */
    private String uploadId = "";

    /**
     * Id returned by the last successful SMS send. bindBankCard sends whatever value it holds when
     * it is called.
     */
    private String smsId = "";

    public void recognizeBankCard(String uid, int defaultShopId, String mContent) {
        // doOnNext runs before flatMap for the same item, so uploadId is already set when
        // requestOcr reads it. If the upload returns no usable entry, the earlier uploadId is
        // used.
        addSubscription(ApiModel.getInstance().uploadImage(uid, mContent).doOnNext(this::saveUploadId).flatMap((Func1) ((Func1<UploadImgEntity, Observable>) uploadImgEntity -> {
            return requestOcr(uid, defaultShopId, uploadImgEntity);
        })).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                // The cast relies on the OCR request emitting a YmzcOcrBankEntity.
                YmzcOcrBankEntity ymzcOcrBankEntity = (YmzcOcrBankEntity) o;
                handleOcrResult(ymzcOcrBankEntity);
            }

            public void handleOcrResult(YmzcOcrBankEntity ymzcOcrBankEntity) {
                super.onNext(ymzcOcrBankEntity);
                ((AddBankView) view).showOcrResult(ymzcOcrBankEntity);
            }
        }));
    }


    /**
     * 保存 uploadId
     */
    private void saveUploadId(UploadImgEntity uploadImgEntity) {
        // Only the first entry's id is kept. A null or empty list, or a null first entry, leaves
        // uploadId unchanged.
        List<UploadImgEntity.DataBean> data = uploadImgEntity.getData();
        if (data != null && !data.isEmpty()) {
            UploadImgEntity.DataBean dataBean = data.get(0);
            if (dataBean != null) {
                uploadId = dataBean.getId();
            }
        }
    }


    /**
     * 发起 ocr 请求
     */
    private Observable requestOcr(String uid, int defaultShopId, UploadImgEntity ignored) {
        // The entity argument is not read; the id comes from the uploadId field that saveUploadId
        // set.
        return ApiModel.getInstance().getOcrBank(uid, defaultShopId, uploadId, "bdocr");
    }

    public AddBankPresenter(Context context, BaseView view) {
        super(context, view);
        this.context = contextRef.get();
    }


    public void sendSmsCode(Button mBtn, String uid, int defaultShopId, String bankNo, String phone) {
        // The button is disabled and greyed before the request. Only onError or the end of the
        // countdown restores it.
        mBtn.setEnabled(false);
        mBtn.setTextColor(ContextCompat.getColor(context, R.color.order_gray_text_color));
        addSubscription(ApiModel.getInstance().getBankCode(uid, defaultShopId, "sendsms", bankNo, phone, "1").doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                YmzcBankCodeEntity ymzcBankCodeEntity = (YmzcBankCodeEntity) o;
                handleSmsCode(ymzcBankCodeEntity);
            }

            public void handleSmsCode(YmzcBankCodeEntity ymzcBankCodeEntity) {
                ToastUtils.show(ymzcBankCodeEntity.getMsg());
                // Counts down from 59: the button shows 59s down to 0s, one second apart, and is
                // then re-enabled.
                startCountdown(mBtn, 59);
                //发送短信id
                smsId = ymzcBankCodeEntity.getData().getSms_id();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBtn.setEnabled(true);
                mBtn.setText("发送验证码");
                mBtn.setTextColor(ContextCompat.getColor(context, R.color._3A71FF));
            }
        }));
    }

    private void startCountdown(Button mBtn, int time) {
        // interval emits 0, 1, 2 and so on, and map turns each tick into time minus that tick.
        // take(time + 1) keeps exactly time + 1 values, so for time 59 the button reads 59s, 58s
        // and on to 0s over about a minute before onCompleted restores it.
        addSubscription(Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map(aLong -> time - aLong.intValue()).take(time + 1).subscribe(new Observer() {

            @Override
            public void onCompleted() {
                mBtn.setEnabled(true);
                mBtn.setText("发送验证码");
                mBtn.setTextColor(ContextCompat.getColor(context, R.color._3A71FF));
            }

            @Override
            public void onError(Throwable throwable) {
                mBtn.setEnabled(true);
                mBtn.setText("发送验证码");
                mBtn.setTextColor(ContextCompat.getColor(context, R.color._3A71FF));

            }

            @Override
            public void onNext(Object o) {
                Integer integer = (Integer) o;
                // The button stays disabled on every tick, so taps are not possible during the
                // countdown.
                mBtn.setEnabled(false);
                mBtn.setText(integer + "s");
            }
        }));
    }

    /**
     * Checks the inputs in order and stops with a toast at the first failure: card number present,
     * phone present, phone at least 11 characters, phone accepted by CheckUtil.isMobile, SMS code
     * present. For example, a 10-digit phone fails the length check before isMobile runs.
     */
    public void bindBankCard(String uid, int defaultShopId, String mBankNo, String mPhone, String smsCode) {
        if (TextUtils.isEmpty(mBankNo)) {
            ToastUtils.show("请填写银行卡号");
            return;
        }
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.show("请填写手机号");
            return;
        }
        if (mPhone.length() < 11) {
            ToastUtils.show("手机号位数有误");
            return;
        }
        if (!CheckUtil.isMobile(mPhone)) {
            ToastUtils.show("该手机号不存在");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show("请填写验证码");
            return;
        }
        // smsId comes from this presenter's latest sendSmsCode. On success a toast is shown and
        // then the view's onBindSuccess is called.
        addSubscription(ApiModel.getInstance().bindBankCard(uid, defaultShopId, "add", mBankNo, mPhone, smsId, smsCode, "1")
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        NomalEntity nomalEntity = (NomalEntity) o;
                        handleBindSuccess(nomalEntity);
                    }

                    public void handleBindSuccess(NomalEntity nomalEntity) {
                        ToastUtils.show("添加成功");
                        ((AddBankView) view).onBindSuccess();
                    }
                }));
    }
}
