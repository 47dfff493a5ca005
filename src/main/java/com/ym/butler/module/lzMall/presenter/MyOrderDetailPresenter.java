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
     * @param token    token
     * @param order_id 订单ID
     * @param order_no 订单号
     */
    public void loadOrderDetail(String token, int order_id, String order_no, final boolean loading) {
        // Loads the order by id and number; the refresh is finished only after a successful
        // load, as there is no error override here.
        addSubscription(ApiModel.getInstance().getEMallOrderDetail(token, order_id, order_no)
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
    public void updateOrderStatus(String token, int order_id, String order_no, String status) {
        addSubscription(ApiModel.getInstance().confirmEMallOrder(token, order_id, order_no, status)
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
