/*
 * Loads one order's details and sends status-change actions for that order, reporting back through
 * MyOrderDetailView. Both requests go through the shared ApiModel, show loading while subscribed,
 * hide it on termination, and are tracked with addSubscription. A successful status change only
 * calls onOrderStatusChanged and delivers no new details, so refreshing the order is left to the
 * view, for example by calling loadOrderDetail again.
 */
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

    public void loadOrderDetail(String uid, int shopId, String orderId) {
        addSubscription(ApiModel.getInstance().getMyOrderDetail(uid,shopId,orderId)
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

    /**
     * Passes action unchanged to operateOrder; after a result arrives a toast may be shown
     * depending on the action, and onOrderStatusChanged is called whatever the action was.
     */
    public void changeOrderStatus(String uid, int shopId, String orderId, String action) {
        addSubscription(ApiModel.getInstance().operateOrder(uid,shopId,orderId,action)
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
