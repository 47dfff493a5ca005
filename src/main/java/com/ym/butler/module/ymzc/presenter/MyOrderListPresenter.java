/*
 * Loads pages of the user's order list in two ways that both call getMyOrderList and pass the cast
 * MyOrderListEntity to showOrderList. loadOrderList shows and hides a loading indicator around the
 * request. loadOrderListInBackground attaches no indicator and instead calls finishRefresh on the
 * view when the stream completes.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyOrderListEntity;

public class MyOrderListPresenter extends BasePresenter{

    public MyOrderListPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * pageNum is forwarded unchanged to the server.
     */
    public void loadOrderList(String uid, int shopId, int pageNum)
    {
        this.addSubscription(ApiModel.getInstance().getMyOrderList(uid,shopId, pageNum)
        .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes getMyOrderList emits a MyOrderListEntity; any other
                        // type throws ClassCastException inside onNext.
                        MyOrderListEntity entity = (MyOrderListEntity)o;
                        this.showOrderList(entity);
                    }

                    public void showOrderList(MyOrderListEntity entity)
                    {
                        super.onNext(entity);
                        ((MyOrderListView)MyOrderListPresenter.this.view).showOrderList(entity);

                    }
                }));
    }

    public void loadOrderListInBackground(String uid, int shopId, int pageNum)
    {
        // With no doOnSubscribe or doOnTerminate, no loading dialog appears during this reload.
        this.addSubscription(ApiModel.getInstance().getMyOrderList(uid,shopId, pageNum)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        MyOrderListEntity entity = (MyOrderListEntity)o;
                        this.showOrderList(entity);
                    }

                    // finishRefresh runs only on completion, never on error, and only in
                    // this background variant.
                    @Override
                    public void onCompleted(){
                        super.onCompleted();
                        ((MyOrderListView)MyOrderListPresenter.this.view).finishRefresh();
                    }

                    public void showOrderList(MyOrderListEntity entity)
                    {
                        super.onNext(entity);
                        ((MyOrderListView)MyOrderListPresenter.this.view).showOrderList(entity);

                    }
                }));
    }
}
