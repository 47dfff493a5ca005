/*
 * Runs the identity-verification screen: it loads the stored mobile number, uploads an ID-card
 * photo and then runs OCR on it, submits the verification form, and sends an SMS code or saves a
 * new phone number while counting down on the send button. Each request shows the loading dialog
 * on subscribe, dismisses it on terminate, and is registered through addSubscription. Results go
 * to the view cast to RealNameCertificationView. The upload-then-OCR chain passes the uploaded id
 * through the imageId field, so saveImageId must run before ocrRecognize reads it.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import com.google.gson.internal.LinkedTreeMap;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AuthEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.OcrFaceEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RealNameCertificationPresenter extends BasePresenter {

    /**
     * Id of the most recent successful upload, whichever side it was; ocrRecognize sends this
     * value rather than reading the upload result.
     */
    private String imageId;
    /**
     * Set by saveImageId only when an upload with ocrType 1 returns a non-empty data list;
     * backImageId is set the same way for ocrType 2.
     */
    public String frontImageId;
    public String backImageId;

    public RealNameCertificationPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadMobile() {
        addSubscription(ApiModel.getInstance().getCreditState().doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The response arrives as a Gson map, and the mobile number is read from
                        // its nested "data" map.
                        LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) o;
                        LinkedTreeMap<String, String> dataMap = (LinkedTreeMap<String, String>) linkedTreeMap.get("data");
                        ((RealNameCertificationView) view).showMobile(dataMap.get("mobile"));
                    }
                }));
    }

    public void recognizeIdCard(String uid, int shopId, String data, int ocrType, int flag) {
        // doOnNext stores the uploaded id before flatMap starts the OCR request, so ocrRecognize
        // sees the new id. Only the OCR response reaches the subscriber.
        addSubscription(ApiModel.getInstance().uploadImage(uid, data)
                .doOnNext(it -> saveImageId(ocrType, it))
                .flatMap((Func1) ((Func1<UploadImgEntity, Observable>) it -> ocrRecognize(uid, shopId, ocrType, flag, it)))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleOcrResult((OcrFaceEntity) o);
                    }

                    public void handleOcrResult(OcrFaceEntity ocrFaceEntity) {
                        super.onNext(ocrFaceEntity);
                        ((RealNameCertificationView) view).showOcrResult(ocrFaceEntity);
                    }
                }));
    }

    /**
     * Only the first entry of the upload's data list is used. A null or empty list, or a null
     * first entry, leaves all three id fields as they were.
     */
    private void saveImageId(int ocrType, UploadImgEntity it) {
        List<UploadImgEntity.DataBean> data = it.getData();
        if (data != null && !data.isEmpty()) {
            UploadImgEntity.DataBean dataBean = data.get(0);
            if (dataBean != null) {
                imageId = dataBean.getId();
                // ocrType 1 marks the front side and 2 the back; any other value updates only
                // imageId.
                if (ocrType == 1) {
                    frontImageId = dataBean.getId();
                } else if (ocrType == 2) {
                    backImageId = dataBean.getId();
                }
            }
        }
    }

    /**
     * The UploadImgEntity argument is not read here; the id comes from imageId, which saveImageId
     * has just set.
     */
    private Observable ocrRecognize(String uid, int shopId, int ocrType, int flag, UploadImgEntity it) {
        return ApiModel.getInstance().submitOcrFace(uid, shopId, imageId, ocrType, flag);
    }

    public void submitAuth(String uid, int shopId, String realName, String sex, String nation,
                           String idCard, String address, String issuingAuthority, String startDate,
                           String endDate, String frontImageCode, String backImageCode, String mobile, String dopost, int flag) {
        // The checks run in order: front image, back image, then mobile. The first empty one shows
        // a toast and returns without sending a request. The other fields are passed on unchecked.
        if (TextUtils.isEmpty(frontImageCode)) {
            ToastUtils.show("请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(backImageCode)) {
            ToastUtils.show("请上传身份证反面");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请填写手机号码");
            return;
        }
        addSubscription(ApiModel.getInstance().submitAuth(uid, shopId, realName, sex, nation, idCard,
                address, issuingAuthority, startDate, endDate, frontImageCode, backImageCode, mobile, dopost, flag)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleAuthResult((AuthEntity) o);
                    }

                    public void handleAuthResult(AuthEntity authEntity) {
                        super.onNext(authEntity);
                        ((RealNameCertificationView) view).onAuthSubmitted();
                    }
                }));
    }

    public void sendSmsOrSavePhone(Button tvGetCode, String dopost, String mobile, String code) {
        // Both "sendsms" and "save" require a mobile number, and "save" also requires a code. Any
        // other dopost value skips these checks.
        if ("sendsms".equals(dopost) && StringUtil.isEmpty(mobile)) {
            ToastUtils.show("请填写新手机号");
            return;
        }
        if ("save".equals(dopost) && StringUtil.isEmpty(mobile)) {
            ToastUtils.show("请填写新手机号");
            return;
        }
        if ("save".equals(dopost) && StringUtil.isEmpty(code)) {
            ToastUtils.show("请填验证码");
            return;
        }
        // Disabled before the request to block repeat taps; it is re-enabled on error, on a
        // "save" success, and on a "sendsms" success by the countdown's completion.
        tvGetCode.setEnabled(false);
        addSubscription(ApiModel.getInstance().verifyLoanSms(dopost, mobile, code)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleSendResult((NomalEntity) o);
                    }

                    public void handleSendResult(NomalEntity nomalEntity) {
                        super.onNext(nomalEntity);
                        if ("sendsms".equals(dopost)) {
                            ToastUtils.show("验证码发送成功");
                            // A successful send starts a 60-second countdown, and the button stays
                            // disabled until that countdown completes.
                            startCountdown(tvGetCode, 60);
                        } else if ("save".equals(dopost)) {
                            ToastUtils.show("手机号修改成功");
                            tvGetCode.setEnabled(true);
                            ((RealNameCertificationView) view).showNewPhone(mobile);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request re-enables the button so the user can retry.
                        tvGetCode.setEnabled(true);
                    }
                }));
    }

    // Ticks once per second and shows the remaining seconds on the button.
    private void startCountdown(Button tvGetCode, int duration) {
        // interval emits ticks 0, 1, 2 and so on, and map turns each tick into duration minus
        // tick. take(duration + 1) stops the stream after the tick that shows 0. For a duration of
        // 60 the button shows "60s" down to "0s", which is 61 values over about 60 seconds.
        // onCompleted then restores the button's label and enables it.
        addSubscription(Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> duration - aLong.intValue())
                .take(duration + 1)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("发送验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("发送验证码");
                    }

                    @Override
                    public void onNext(Object integer) {
                        showCountdown((Integer) integer);
                    }

                    public void showCountdown(Integer aLong) {
                        tvGetCode.setText(aLong + "s");
                    }
                }));
    }
}
