/*
 * Loads the door-service user's information for a uid, service and shop, shows the loading dialog
 * while the request runs, and passes the DoorUserInfoEntity result to the view's showUserInfo.
 */
package com.ym.butler.module.door.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DoorUserInfoEntity;


/**
 * 用户信息业务类
 */

public class UserInfoPresenter extends BasePresenter {

    public UserInfoPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo(String uid, int serviceId, int shopId) {
        // doOnTerminate hides the dialog on both success and error; the view is cast to
        // UserInfoView, so it must implement that interface.
        addSubscription(ApiModel.getInstance()
                .getDoorUserInfo(uid, serviceId, shopId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleUserInfo((DoorUserInfoEntity) o);
                    }

                    public void handleUserInfo(DoorUserInfoEntity entity) {
                        super.onNext(entity);
                        ((UserInfoView)view).showUserInfo(entity);
                    }
                }));
    }
}
