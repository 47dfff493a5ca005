/*
 * Loads the rental account info for a user and shop, sending the fixed type account. It gives the
 * entity to MyAccountInfoView while the loading indicator is shown.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcAccountInfoEntity;


public class MyAccountInfoPresenter extends BasePresenter {
    public MyAccountInfoPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadAccountInfo(String uid, int shopId) {
        addSubscription(ApiModel.getInstance().getYmzcAccountInfo(uid, shopId, "account")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<YmzcAccountInfoEntity>() {
                    @Override
                    public void onNext(YmzcAccountInfoEntity entity) {
                        ((MyAccountInfoView)view).showAccountInfo(entity);
                    }
                }));
    }
}
