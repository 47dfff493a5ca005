/*
 * Supports the screen that creates a door-service request: it loads the user's profile and submits
 * a new request with location, address and an image URL. The URL comes either from a file upload
 * done first, whose returned URL is passed into creation, or directly from the caller. Each call
 * wraps its requests with showLoading and dismissProgress and reports to the view, which must
 * implement DoorServiceView.
 */
package com.ym.butler.module.door.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DoServiceEntity;
import com.ym.butler.entity.UploadEntity;
import com.ym.butler.entity.UserMsgEntity;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * 上门服务页面业务实现
 */

public class DoorServicePresenter extends BasePresenter{

    public DoorServicePresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 加载用户信息
     */
    public void loadUserMsg(String uid, int shopId) {
        // Profile data goes to showUserMsg; this call needs only uid and shopId, not a service id.
        addSubscription(ApiModel.getInstance()
                .getUserMsg(uid, shopId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleUserMsg((UserMsgEntity) o);
                    }

                    public void handleUserMsg(UserMsgEntity entity) {
                        super.onNext(entity);
                        ((DoorServiceView)view).showUserMsg(entity);
                    }
                }));
    }

    /**
     * 上传图片和提交上门服务
     */
    public void uploadAndSubmit(Map<String, RequestBody> params, MultipartBody.Part part
    , String uid, int serviceId, int shopId, String lon, String lat, String address) {
        // Upload then create: flatMap turns the upload result into the creation request, and the
        // loading hooks placed after it keep the dialog up for both. A failed upload stops the
        // chain before any creation is sent.
        addSubscription(ApiModel.getInstance()
                .uploadFile(params, part)
                .flatMap((Func1) ((Func1<UploadEntity, Observable>) entity -> buildSubmitRequest(uid, serviceId, shopId, lon, lat, address, entity)))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((DoServiceEntity) o);
                    }

                    public void handleSubmitResult(DoServiceEntity entity) {
                        super.onNext(entity);
                        ((DoorServiceView)view).showSubmitResult(entity);
                    }
                }));

    }

    /**
     * Takes the image URL from the upload response's data and passes it as the url argument of
     * createDoorService.
     */
    private static Observable buildSubmitRequest(String uid, int serviceId, int shopId, String lon, String lat, String address, UploadEntity entity) {
        return ApiModel.getInstance()
                .createDoorService(uid, serviceId, shopId, lon, lat, entity.getData().getUrl(), address);
    }

    /**
     * 提交上门服务
     */
    public void submitDoorService(String uid, int serviceId, int shopId
    , String lon, String lat, String url, String address) {
        // Used when the image URL is already known, so no upload precedes creation; the result
        // goes to the same showSubmitResult callback.
        addSubscription(ApiModel.getInstance()
                .createDoorService(uid, serviceId, shopId, lon, lat, url, address)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((DoServiceEntity) o);
                    }

                    public void handleSubmitResult(DoServiceEntity entity) {
                        super.onNext(entity);
                        ((DoorServiceView)view).showSubmitResult(entity);
                    }
                }));

    }
}
