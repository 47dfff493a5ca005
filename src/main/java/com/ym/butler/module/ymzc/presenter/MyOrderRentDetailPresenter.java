/*
 * Loads one rent installment of an order and shows it through MyOrderRentDetailView. The request
 * shows a loading indicator on subscribe and hides it on termination. onNext casts the result to
 * YmzcRentDetailEntity for showRentDetail, and onCompleted then calls onLoadFinished.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcRentDetailEntity;

public class MyOrderRentDetailPresenter extends BasePresenter{

    /**
     * Read once from the base class's contextRef at construction.
     */
    private final Context appContext;

    public MyOrderRentDetailPresenter(Context context, BaseView baseView) {
        super(context, baseView);
        this.appContext = this.contextRef.get();
    }

    public void loadRentDetail(String uid, int shopId, String order_no, int id)
    {
        // The "zujininfo" action; id picks the installment and is forwarded unchecked.
        this.addSubscription(ApiModel.getInstance().getYmzcRentDetail(uid,shopId,"zujininfo",order_no,id)
                .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the request emits a YmzcRentDetailEntity; any other
                        // type throws ClassCastException.
                        YmzcRentDetailEntity entity = (YmzcRentDetailEntity)o;
                        this.showRentDetail(entity);
                    }
                    // Completion fires after onNext, so onLoadFinished runs once the detail is
                    // shown.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((MyOrderRentDetailView)MyOrderRentDetailPresenter.this.view).onLoadFinished();
                    }

                    public void showRentDetail(YmzcRentDetailEntity entity)
                    {
                        ((MyOrderRentDetailView)MyOrderRentDetailPresenter.this.view).showRentDetail(entity);

                    }
                }));
    }

}
