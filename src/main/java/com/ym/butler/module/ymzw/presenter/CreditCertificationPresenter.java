/*
 * Backs the identity verification screen: it loads saved certification data, uploads an ID card
 * photo and runs OCR on it, and submits the filled-in details. The public fields zmImg and fmImg
 * hold the image values for the two card sides. They are set from the loaded data and overwritten
 * by the id of each upload, according to image type. Upload and OCR run as one chained stream, so
 * the loading indicator spans both requests.
 */
package com.ym.butler.module.ymzw.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AuthEntity;
import com.ym.butler.entity.CreditCertificationEntity;
import com.ym.butler.entity.OcrFaceEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.utils.ToastUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 个人信息认证
 */

public class CreditCertificationPresenter extends BasePresenter {
    public String zmImg;
    public String fmImg;
    /**
     * Id of the most recent upload; requestOcrFace sends this field rather than reading its upload
     * argument.
     */
    private String uploadId;

    public CreditCertificationPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadCertificationData(String uid, int shopId) {
        // Sends the fixed action value "getdata".
        addSubscription(ApiModel.getInstance().getCreditCertification(uid, shopId, "getdata")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                handleCertificationData((CreditCertificationEntity) o);
            }

            public void handleCertificationData(CreditCertificationEntity entity) {
                super.onNext(entity);
                ((CreditCertificationView) view).showCertificationData(entity);
                // The view receives the entity before these two image fields are filled from it.
                zmImg = String.valueOf(entity.getData().getZm_img());
                fmImg = String.valueOf(entity.getData().getFm_img());
            }
        }));
    }

    public void uploadAndRecognizeFace(String uid, int shopId, String data, int imgType, int flag) {
        // doOnNext runs before flatMap for the same item, so uploadId is already set when the OCR
        // request is built. The raw Func1 cast only bridges the untyped Observable types.
        addSubscription(ApiModel.getInstance().uploadImage(uid, data).doOnNext(imgEntiy -> saveUploadId(imgType, imgEntiy))
                .flatMap((Func1) ((Func1<UploadImgEntity, Observable>) imgEntity -> requestOcrFace(uid, shopId, imgType, flag, imgEntity)))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleOcrResult((OcrFaceEntity) o);
                    }

                    public void handleOcrResult(OcrFaceEntity ocrEntity) {
                        super.onNext(ocrEntity);
                        ((CreditCertificationView) view).showOcrResult(ocrEntity);
                    }
                })
        );
    }

    /**
     * Takes the first item's id only. Example: type 1 sets zmImg and uploadId, type 2 sets fmImg
     * and uploadId, and any other type sets only uploadId. With null or empty data nothing
     * changes, and the OCR call then reuses the previous uploadId.
     */
    private void saveUploadId(int type, UploadImgEntity upload) {
        List<UploadImgEntity.DataBean> data = upload.getData();
        if (data == null || data.isEmpty())
            return;
        UploadImgEntity.DataBean dataBean = data.get(0);
        if (dataBean != null) {
            uploadId = dataBean.getId();
            if (type == 1) zmImg = dataBean.getId();
            else if (type == 2) fmImg = dataBean.getId();
        }
    }

    private Observable requestOcrFace(String uid, int shopId, int imgType, int flag, UploadImgEntity upload) {
        return ApiModel.getInstance().submitOcrFace(uid, shopId, uploadId, imgType, flag);
    }

    public void submitCertification(String uid, int shopId, String name, String sex, String nation, String idCard, String address, String issuingAuthority,
                                    String start_time, String end_time, String face_img, String beface_img, String mobile, String dopost, int flag) {
        // The front image is checked first, then the back. Only one toast is shown, and no request
        // is sent while either image is empty.
        if (TextUtils.isEmpty(face_img))
            ToastUtils.show("请上传身份证正面");
        else if (TextUtils.isEmpty(beface_img))
            ToastUtils.show("请上传身份证反面");
        else {
            addSubscription(ApiModel.getInstance().submitAuth(uid, shopId, name, sex, nation, idCard, address, issuingAuthority,
                    start_time, end_time, face_img, beface_img, mobile, dopost, flag)
                            .doOnSubscribe(this::showLoading)
                            .doOnTerminate(this::dismissProgress)
                            .subscribe(new HttpFunc() {
                @Override
                public void onNext(Object o) {
                    handleAuthResult((AuthEntity) o);
                }

                public void handleAuthResult(AuthEntity entity) {
                    super.onNext(entity);
                    ((CreditCertificationView) view).showAuthResult(entity);
                }
            }));
        }
    }
}
