/*
 * Loads the details for cancelling a rental order and submits the cancel request. Before sending,
 * it checks the reason and, for reType 1, refund_realname and refund_zhifubao. Both requests show
 * loading while they run and report to the ApplyCancelOrderView.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.RentCarApplyCancelDetailEntity;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import rx.Subscription;

public class ApplyCancelOrderPresenter extends BasePresenter {

    private final Context activityContext;

    public ApplyCancelOrderPresenter(Context context, BaseView view) {
        super(context, view);
        activityContext = contextRef.get();
    }

    /**
     * Sends the "refund" action for this order_no and passes the result to showCancelDetail.
     */
    public void loadCancelDetail(String uid, int shopId, String order_no) {
        Subscription subscription = ApiModel.getInstance()
                .getRentCarApplyCancelDetail(uid, shopId, "refund", order_no)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        showCancelDetail((RentCarApplyCancelDetailEntity) entity);
                    }

                    public void showCancelDetail(RentCarApplyCancelDetailEntity entity) {
                        ((ApplyCancelOrderView)view).showCancelDetail(entity);
                    }
                });
        addSubscription(subscription);
    }

    public void submitCancelOrder(String uid, int shopId, int reType, String order_no, String reason, String refund_realname, String refund_zhifubao) {
        // Checks run in order, and the first failure shows its message and returns without a
        // request.
        if (StringUtil.isEmpty(reason)) {
            ToastUtils.show("请选择原因");
            return;
        }
        // Only reType 1 requires refund_realname and refund_zhifubao; with reType 2, for example,
        // both may be empty.
        if (StringUtil.isEmpty(refund_realname) && reType == 1) {
            ToastUtils.show("请输入支付宝姓名");
            return;
        }
        if (StringUtil.isEmpty(refund_zhifubao) && reType == 1) {
            ToastUtils.show("请输入支付宝账号");
            return;
        }
        // Sends "refund_save". reType only decides the checks above and is not part of the
        // request, while the two refund values are passed as given.
        Subscription subscription = ApiModel.getInstance()
                .cancelRentCarOrder(uid, shopId, "refund_save", order_no, reason, refund_realname, refund_zhifubao)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        onSubmitSuccess((NomalEntity) entity);
                    }

                    // On success the view is only told through onSubmitSuccess; no message is
                    // shown here.
                    public void onSubmitSuccess(NomalEntity entity) {
                        ((ApplyCancelOrderView)view).onSubmitSuccess();
                    }
                });
        addSubscription(subscription);
    }
}
