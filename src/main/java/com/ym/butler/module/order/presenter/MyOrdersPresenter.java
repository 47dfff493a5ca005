/*
 * Fetches one page of the user's orders, filtered either by status alone or by status and a search
 * keyword, and hands the page to MyOrdersView.showOrders. Both overloads show loading when
 * subscribed, hide it on termination, and register with addSubscription. Because both feed the
 * same view method, the view cannot tell from the call which request produced a page.
 */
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

    /**
     * Plain listing by status and page number through getMyOrders.
     */
    public void loadOrders(String uid, String orderStatus, int pageNum) {
        addSubscription(ApiModel.getInstance().getMyOrders(uid,orderStatus,pageNum)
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

    /**
     * Keyword-search overload that calls searchMyOrders; the view has to track for itself whether
     * it is showing search results.
     */
    public void loadOrders(String uid, String keyword, String orderStatus, int pageNum) {
        addSubscription(ApiModel.getInstance().searchMyOrders(uid,keyword,orderStatus,pageNum)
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
