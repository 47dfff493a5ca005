package com.ym.butler.module.order.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyOrderDetailEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.ToastUtils;


public class MyOrderDetailPresenter extends BasePresenter {

    public MyOrderDetailPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadOrderDetail(String bill_no, int billServerVersion, String userId) {
        addSubscription(ApiModel.getInstance().getMyOrderDetail(bill_no,billServerVersion,userId)
            .doOnSubscribe(this::showLoading)
            .doOnTerminate(this::dismissProgress)
            .subscribe(new HttpFunc<MyOrderDetailEntity>() {
                @Override
                public void onNext(MyOrderDetailEntity result) {
                    super.onNext(result);
                    ((MyOrderDetailView)view).showOrderDetail(result);
                }
            }));
    }

    public void changeOrderStatus(String bill_no, int billServerVersion, String userId, String action) {
        addSubscription(ApiModel.getInstance().operateOrder(bill_no,billServerVersion,userId,action)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<NomalEntity>() {
                    @Override
                    public void onNext(NomalEntity result) {
                        super.onNext(result);
                        if (action=="cancel") {
                            ToastUtils.show("");
                        }else if (action=="") {
                            ToastUtils.show("");
                        }
                        ((MyOrderDetailView)view).onOrderStatusChanged();
                    }
                }));
    }

}
