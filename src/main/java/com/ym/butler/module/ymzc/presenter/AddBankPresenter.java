/*
 * Drives the add-bank-card screen: each public method sends one ApiModel request and hands the
 * result to the AddBankView or the activity. Two fields carry state between calls.
 * recognizeBankCard keeps the uploaded image id for its OCR step, and sendSmsCode keeps the sms id
 * that addBankCard later sends with the user's code. A successful sendSmsCode also starts a
 * one-second countdown that disables the code button and then resets it.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ArgumentEntity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.IndexRentMyEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.entity.YmzcBankCodeEntity;
import com.ym.butler.entity.YmzcOcrBankEntity;
import com.ym.butler.module.ymzc.AddBankActivity;
import com.ym.butler.module.ymzc.LookArguActivity;
import com.ym.butler.utils.CheckUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AddBankPresenter extends BasePresenter {

    /**
     * Kept in a final field from construction. addBankCard casts it to AddBankActivity and
     * openDaikouSign starts an activity from it, so the presenter must be built with an
     * AddBankActivity.
     */
    private final Context activityContext;
    /**
     * Set by saveUploadImageId and read by requestBankOcr. If an upload returns no data, it keeps
     * the value from an earlier upload, or null.
     */
    private String uploadImageId;
    /**
     * Null until sendSmsCode first succeeds. Each later successful send replaces it, and
     * addBankCard sends whatever value it holds.
     */
    private String smsId;

    public AddBankPresenter(Context context, BaseView view) {
        super(context, view);
        activityContext = contextRef.get();
    }

    public void loadRentMyInfo(String uid, int shopId) {
        // doOnSubscribe shows loading when the request starts, and doOnTerminate hides it on
        // success or error, the same pattern every request in this class uses.
        Subscription subscription = ApiModel.getInstance()
                .getIndexRentMy(uid, shopId, "")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        showRentInfo((IndexRentMyEntity) entity);
                    }

                    public void showRentInfo(IndexRentMyEntity entity) {
                        ((AddBankView)view).showRentInfo(entity);
                    }
                });
        addSubscription(subscription);
    }

    public void recognizeBankCard(String uid, int shopId, String data) {
        // doOnNext stores the upload id before flatMap runs, and the OCR request reads that stored
        // field, so these two steps must stay in this order.
        Subscription subscription = ApiModel.getInstance()
                .uploadImage(uid, data)
                .doOnNext(this::saveUploadImageId)
                .flatMap((Func1) ((Func1<UploadImgEntity, Observable>) uploadImgEntity -> requestBankOcr(uid, shopId, uploadImgEntity)))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        showOcrResult((YmzcOcrBankEntity) entity);
                    }

                    public void showOcrResult(YmzcOcrBankEntity entity) {
                        super.onNext(entity);
                        ((AddBankView)view).showOcrResult(entity);
                    }

                });
        addSubscription(subscription);
    }

    private void saveUploadImageId(UploadImgEntity uploadImgEntity) {
        List<UploadImgEntity.DataBean> data = uploadImgEntity.getData();
        // Only the first entry of the upload result is used; a null or empty list leaves
        // uploadImageId unchanged.
        if (null != data && !data.isEmpty()) {
            UploadImgEntity.DataBean dataBean = data.get(0);
            if (null != dataBean) {
                uploadImageId = dataBean.getId();
            }
        }
    }

    /**
     * The id comes from the uploadImageId field rather than the entity passed in, and "bdocr" is
     * sent as the last value.
     */
    private Observable requestBankOcr(String uid, int shopId, UploadImgEntity uploadImgEntity) {
        return ApiModel.getInstance()
                .getOcrBank(uid, shopId, uploadImageId, "bdocr");
    }

    public void sendSmsCode(String uid, int shopId, String bankCardNo, String mobile) {
        Subscription subscription = ApiModel.getInstance()
                .getBankCode(uid, shopId, "sendsms", bankCardNo, mobile, "")
                .doOnSubscribe(this::showLoading)
                        .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        onSmsCodeSent((YmzcBankCodeEntity) entity);
                    }

                    public void onSmsCodeSent(YmzcBankCodeEntity entity) {
                        ToastUtils.show(entity.getMsg());
                        // Starting at 59 makes the view show 59 down to 0 before the button is
                        // reset.
                        startCountdown(59);
                        ((AddBankView)view).setSendCodeEnabled(false);
                        smsId = entity.getData().getSms_id();
                    }

                });
        addSubscription(subscription);
    }

    private void startCountdown(int i) {
        final int totalCount = i;
        // interval emits 0, 1, 2 and so on, once a second, starting at once. With totalCount 59,
        // map turns these into 59, 58 and on down, and take(60) stops after 0. After that,
        // onCompleted resets the button.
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
                        ((AddBankView)view).updateCountdown(integer);
                    }

                    @Override
                    public void onCompleted() {
                        ((AddBankView)view).resetCodeButton();
                    }

                    // An error resets the button too, so a failed timer does not leave it
                    // disabled.
                    @Override
                    public void onError(Throwable t) {
                        ((AddBankView)view).resetCodeButton();
                    }
                });
        addSubscription(subscription);
    }

    private static Integer calcRemainingSeconds(int totalCount, Long aLong) {
        // Tick 0 gives 59 and tick 59 gives 0 when totalCount is 59.
        return totalCount - aLong.intValue();
    }

    public void addBankCard(String uid, int shopId, String bank_card_no, String mobile, String sms_code) {
        // Checks run in order, and the first failure shows its message and sends nothing: empty
        // card number, then empty mobile, then a mobile shorter than 11 characters, then
        // CheckUtil.isMobile.
        if (TextUtils.isEmpty(bank_card_no)) {
            ToastUtils.show("请填写银行卡号");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请填写手机号");
            return;
        }

        // A 7-character entry such as "1381234" stops here, before CheckUtil.isMobile is
        // consulted.
        if (mobile.length() < 11) {
            ToastUtils.show("手机号位数有误");
            return;
        }
        if (!CheckUtil.isMobile(mobile)) {
            ToastUtils.show("该手机号不存在");
            return;
        }

        if (TextUtils.isEmpty(sms_code)) {
            ToastUtils.show("请填写验证码");
            return;
        }

        // Sends the smsId stored by the last successful sendSmsCode together with the typed code,
        // with "1" as the last value.
        Subscription subscription = ApiModel.getInstance()
                .bindBankCard(uid, shopId, "add", bank_card_no, mobile, smsId, sms_code, "1")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        onAddBankSuccess((NomalEntity) entity);
                    }

                    public void onAddBankSuccess(NomalEntity entity) {
                        ToastUtils.show("添加成功");
                        EventModel.RentCarAddBank rentCarAddBank = new EventModel.RentCarAddBank();
                        // Posts a RentCarAddBank event on the default EventBus, then closes the
                        // screen by finishing the activity.
                        EventBus.getDefault().post(rentCarAddBank);
                        ((AddBankActivity)activityContext).finish();
                    }

                });
        addSubscription(subscription);
    }

    public void openDaikouSign(String uid, int shopId) {
        Subscription subscription = ApiModel.getInstance()
                .getAlias(uid, shopId, "daikou-sign")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        onDaikouSignLoaded((ArgumentEntity) entity);
                    }

                    public void onDaikouSignLoaded(ArgumentEntity entity) {
                        super.onNext(entity);
                        // Opens LookArguActivity with "sign" set to "jbox-dk" and "url" taken from
                        // the response data.
                        Intent intent = new Intent(activityContext, LookArguActivity.class);
                        intent.putExtra("sign", "jbox-dk");
                        intent.putExtra("url", entity.getData().getUrl());
                        activityContext.startActivity(intent);
                    }

                });
        addSubscription(subscription);
    }
}
