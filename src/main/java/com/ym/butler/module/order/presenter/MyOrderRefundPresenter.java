/*
 * Runs a two-step refund flow, first fetching refund info for one item of an order and then
 * submitting a refund amount, and reports both steps to MyOrderRefundView. The fetch sends the
 * fixed controller type apply, and the submission sends affirm through applyRefund. Both requests
 * show loading while subscribed and hide it on termination.
 */
package com.ym.butler.module.order.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyOrderRefundInfoEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;


public class MyOrderRefundPresenter extends BasePresenter {

    public MyOrderRefundPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * 获取退款信息，controllerType设为apply
     */
    public void loadRefundInfo(String uid, String orderId, String goodsId) {
        addSubscription(ApiModel.getInstance().getRefundInfo(uid,orderId,goodsId,"apply")
            .doOnSubscribe(this::showLoading)
            .doOnTerminate(this::dismissProgress)
            .subscribe(new HttpFunc<MyOrderRefundInfoEntity>() {
                @Override
                public void onNext(MyOrderRefundInfoEntity result) {
                    super.onNext(result);
                    ((MyOrderRefundView)view).showRefundInfo(result);
                }
            }));
    }

    /**
     * An empty refundAmount stops here with a toast, so no request is made and onSubmitSuccess is
     * not called; any non-empty string is sent to the server as it is.
     */
    public void submitRefund(String uid, String orderId, String goodsId, String refundAmount){
        if (StringUtil.isEmpty(refundAmount)){
            ToastUtils.show("");
            return;
        }
        addSubscription(ApiModel.getInstance().applyRefund(uid,orderId,goodsId,"affirm",refundAmount)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<NomalEntity>() {
                    @Override
                    public void onNext(NomalEntity result) {
                        super.onNext(result);
                        // The success toast is shown before the view is notified.
                        ToastUtils.show("申请退款成功，等待商家审核");
                        ((MyOrderRefundView)view).onSubmitSuccess();
                    }
                }));
    }

}
