/*
 * Loads an order's rent installment list and the credit payment info for one bill, and hands both
 * to MyOrderRentListView. Both requests show a loading indicator on subscribe and hide it on
 * termination. The list request also calls finishRefresh when its stream completes. The payment
 * request returns its entity to the view together with the zdid it was made for.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcCreditRentPayInfo;
import com.ym.butler.entity.YmzcRentListEntity;

public class MyOrderRentListPresenter extends BasePresenter{

    /**
     * Read once from the base class's contextRef at construction.
     */
    private final Context appContext;

    public MyOrderRentListPresenter(Context context, BaseView baseView) {
        super(context, baseView);
        this.appContext = this.contextRef.get();
    }

    public void loadRentList(String uid, int shopId, String order_no)
    {
        // The "listzujin" action lists installments; the refresh is finished only after the
        // request completes without error.
        this.addSubscription(ApiModel.getInstance().getYmzcRentList(uid, shopId, "listzujin", order_no)
                .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the "listzujin" request emits a YmzcRentListEntity.
                        YmzcRentListEntity entity = (YmzcRentListEntity)o;
                        this.showRentList(entity);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((MyOrderRentListView) MyOrderRentListPresenter.this.view).finishRefresh();
                    }

                    public void showRentList(YmzcRentListEntity entity)
                    {
                        ((MyOrderRentListView)MyOrderRentListPresenter.this.view).showRentList(entity);
                    }
                }));
    }

    /**
     * zdid is captured by the callback and sent back to the view with the result, so the view can
     * tell which bill the payment info is for.
     */
    public void loadCreditPayInfo(String uid, int shopId, String order_no, int zdid, int rentType)
    {
        // The "xyinfo" action; zdid and rentType are forwarded unchecked.
        this.addSubscription(ApiModel.getInstance().getCreditRentPayInfo(uid,shopId,"xyinfo",order_no,zdid,rentType)
                .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the "xyinfo" request emits a YmzcCreditRentPayInfo.
                        YmzcCreditRentPayInfo entity = (YmzcCreditRentPayInfo)o;
                        this.showCreditPayInfo(entity);
                    }
                    
                    // zdid is a method parameter that this callback reads, which Java allows only
                    // while it is effectively final, so reassigning it in loadCreditPayInfo would
                    // not compile.
                    public void showCreditPayInfo(YmzcCreditRentPayInfo entity)
                    {
                        ((MyOrderRentListView)MyOrderRentListPresenter.this.view).showCreditPayInfo(entity,zdid);
                    }
                }));

    }
    
}
