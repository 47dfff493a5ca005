package com.ym.butler.module.order.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyOrdersEntity;


public class MyOrdersPresenter extends BasePresenter {

    public MyOrdersPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadOrders(String userId, String authToken, int status) {
        addSubscription(ApiModel.getInstance().getMyOrders(userId,authToken,status)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<MyOrdersEntity>() {
                    @Override
                    public void onNext(MyOrdersEntity result) {
                        super.onNext(result);
                        ((MyOrdersView)view).showOrders(result);
                    }
                }));
    }

    public void loadOrders(String userId, String token, String action, int status) {
        addSubscription(ApiModel.getInstance().searchMyOrders(userId,token,action,status)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<MyOrdersEntity>() {
                    @Override
                    public void onNext(MyOrdersEntity result) {
                        super.onNext(result);
                        ((MyOrdersView)view).showOrders(result);
                    }
                }));
    }

}
