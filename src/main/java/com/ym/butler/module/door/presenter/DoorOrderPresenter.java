/*
 * Fetches a page of door-service orders for a view implementing DoorOrderView, in two ways: a
 * normal or paged load wrapped in the shared loading dialog, and a pull-to-refresh load that
 * instead ends the view's refresh state. Both hand the parsed response to showOrders, and both
 * cast the presenter's view, so the view passed in must implement DoorOrderView.
 */
package com.ym.butler.module.door.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DoorOrderEntity;


/**
 * 上门服务订单列表页面业务类
 */

public class DoorOrderPresenter extends BasePresenter {

    public DoorOrderPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 加载上门服务订单
     */
    public void loadOrders(String uid, int serviceId, int shopId, int pageNum) {
        // The loading indicator is shown on subscribe and dismissed by doOnTerminate, which runs
        // on both completion and error.
        addSubscription(ApiModel.getInstance()
                .getDoorOrder(uid, serviceId, shopId, pageNum)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleOrders((DoorOrderEntity) o);
                    }

                    public void handleOrders(DoorOrderEntity entity){
                        super.onNext(entity);
                        ((DoorOrderView)view).showOrders(entity);
                    }
                }));
    }

    /**
     * 下拉刷新上门服务订单
     */
    public void refreshOrders(String uid, int serviceId, int shopId, int pageNum) {
        // Unlike loadOrders this skips showLoading and dismissProgress; progress ends only through
        // finishRefresh.
        addSubscription(ApiModel.getInstance()
                .getDoorOrder(uid, serviceId, shopId, pageNum)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The response is cast to DoorOrderEntity, so getDoorOrder must emit that
                        // type.
                        handleOrders((DoorOrderEntity) o);
                    }

                    // The refresh is finished on success and on error, so one failed refresh
                    // does not leave the header spinning.
                    public void handleOrders(DoorOrderEntity entity){
                        super.onNext(entity);
                        ((DoorOrderView)view).finishRefresh();
                        ((DoorOrderView)view).showOrders(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((DoorOrderView)view).finishRefresh();
                    }
                }));
    }
}
