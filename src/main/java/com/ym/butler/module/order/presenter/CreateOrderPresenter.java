package com.ym.butler.module.order.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CreateOrderEntity;
import com.ym.butler.entity.DoOrderProductEntity;


public class CreateOrderPresenter extends BasePresenter {

    public CreateOrderPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void createOrder(int orderType, String userId, String billNo, String addressId, String remark, String info, int useBalance){
        addSubscription(ApiModel.getInstance().createOrder(orderType,userId,billNo,addressId,remark,info,useBalance)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<CreateOrderEntity>() {
                    @Override
                    public void onNext(CreateOrderEntity result) {
                        super.onNext(result);
                        ((CreateOrderView)view).showCreateOrder(result);
                    }
                }));
    }

    public void createOrder(int orderType, String userId, String billNo, String addressId, String remark, String info){
        addSubscription(ApiModel.getInstance().createOrderSimple(orderType,userId,billNo,addressId,remark,info)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<CreateOrderEntity>() {
                    @Override
                    public void onNext(CreateOrderEntity result) {
                        super.onNext(result);
                        ((CreateOrderView)view).showCreateOrder(result);
                    }
                }));
    }

    public void submitOrderProduct(int orderType, String userId, String billNo, String addressId, int skuId, int configId, String info){
        addSubscription(ApiModel.getInstance().submitProductOrder(orderType,userId,billNo,addressId,skuId,configId,info)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<DoOrderProductEntity>() {
                    @Override
                    public void onNext(DoOrderProductEntity result) {
                        super.onNext(result);
                        ((CreateOrderView)view).showOrderProduct(result);
                    }
                }));
    }

}
