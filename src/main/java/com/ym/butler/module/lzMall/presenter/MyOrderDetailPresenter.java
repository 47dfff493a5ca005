package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallMyOrderDetailEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.ToastUtils;

/**
 * 订单详情
 */

public class MyOrderDetailPresenter extends BasePresenter {
    public MyOrderDetailPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * 加载订单详情
     *
     * @param uid     用户ID
     * @param shopId  店铺ID
     * @param orderId 订单ID
     */
    public void loadOrderDetail(String uid, int shopId, String orderId, final boolean loading) {
        // Loads the order by its id; the refresh is finished only after a successful load, as
        // there is no error override here.
        addSubscription(ApiModel.getInstance().getEMallOrderDetail(uid, shopId, orderId)
                .doOnSubscribe(() -> showLoadingIf(loading))
                .doOnTerminate(() -> hideLoadingIf(loading))
                .subscribe(new HttpFunc<EMallMyOrderDetailEntity>() {
                    @Override
                    public void onNext(EMallMyOrderDetailEntity data) {
                        super.onNext(data);
                        ((MyOrderDetailView) view).showOrderDetail(data);
                        ((MyOrderDetailView) view).finishRefresh();
                    }
                }));
    }

    private void showLoadingIf(boolean loading) {
        if (loading) {
            showLoading();
        }
    }

    private void hideLoadingIf(boolean loading) {
        if (loading) {
            dismissProgress();
        }
    }

    /**
     * Sends a status change; only "cancel" and "shouhuo" get a toast, while any status calls
     * onOrderStatusChanged on success.
     */
    public void updateOrderStatus(String uid, int shopId, String orderId, String status) {
        addSubscription(ApiModel.getInstance().confirmEMallOrder(uid, shopId, orderId, status)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<NomalEntity>() {
            @Override
            public void onNext(NomalEntity data) {
                super.onNext(data);
                if ("cancel".equals(status)) {
                    ToastUtils.show("取消成功");
                } else if ("shouhuo".equals(status)) {
                    ToastUtils.show("收货成功");
                }
                ((MyOrderDetailView) view).onOrderStatusChanged();
            }
        }));
    }
}
