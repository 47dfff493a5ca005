/*
 * Loads the user's order list for a state and page, either unfiltered or filtered by a keyword.
 * Both methods use the same getEMallMyOrders request and pass the response to the same
 * showOrderList callback. Each method always shows the loading indicator for the length of the
 * request.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallMyOrdersEntity;

/**
 * 我的订单列表
 */

public class MyOrderListPresenter extends BasePresenter {

    /**
     * Callbacks cast view to MyOrderListView, so baseView must implement it.
     */
    public MyOrderListPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * 加载订单列表
     *
     * @param uid        用户ID
     * @param state      状态
     * @param page       页码
     */
    public void loadOrderList(String uid, String state, int page) {
        // This is the same request as loadFilteredOrderList with an empty keyword.
        addSubscription(ApiModel.getInstance().getEMallMyOrders(uid, state, page, "")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<EMallMyOrdersEntity>() {
                    @Override
                    public void onNext(EMallMyOrdersEntity data) {
                        super.onNext(data);
                        ((MyOrderListView) view).showOrderList(data);
                    }
                }));
    }

    /**
     * 加载条件过滤后的订单
     *
     * @param uid      用户ID
     * @param keyword  关键字
     * @param state    状态
     * @param pageNum  页码
     */
    public void loadFilteredOrderList(String uid, String keyword, String state, int pageNum) {
        // The keyword is passed through unchanged. The page number is not passed to the view, only
        // the response.
        addSubscription(ApiModel.getInstance().getEMallMyOrders(uid, state, pageNum, keyword)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<EMallMyOrdersEntity>() {
                    @Override
                    public void onNext(EMallMyOrdersEntity data) {
                        super.onNext(data);
                        ((MyOrderListView) view).showOrderList(data);
                    }
                }));
    }
}
