/*
 * Drives the lease order detail screen through three requests, each registered with
 * addSubscription and wrapped in a loading dialog. loadOrderDetail merges the order-info and
 * order-log requests into one stream and routes each result to the view by its type.
 * requestOrderAction submits an action on the order and then tells the view the status changed.
 * checkRefund asks whether a refund may go ahead: it either tells the view the check passed or
 * shows a dialog that leads to a payment screen. Every callback casts the inherited view to
 * OrderDetailView.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;
import android.content.Intent;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.config.exception.LeaseTuiXuToBankPayException;
import com.ym.butler.entity.LeaseMyOrderInfoEntity;
import com.ym.butler.entity.LeaseMyOrderLogEntity;
import com.ym.butler.entity.LeaseTuiXuCheckEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.lease.BankPayActivity;
import com.ym.butler.utils.ConfirmDialogUtil;

import rx.Observable;

/**
 * <p/>
 * 租赁订单详情页Presenter
 */

public class OrderDetailPresenter extends BasePresenter {

    /**
     * Kept so that checkRefund can show its dialogs and start the payment activities from them.
     */
    private Context context;

    public OrderDetailPresenter(Context context, BaseView view) {
        super(context, view);
        this.context = context;
    }

    /**
     * 获取订单详情及订单日志
     */
    public void loadOrderDetail(String order_sn, boolean showDialog) {
        // merge subscribes to both requests together, so their results can arrive in either order
        // and onNext runs once for each. If either request fails, merge ends the whole stream, and
        // a result from the other request may never be delivered.
        addSubscription(Observable.merge(ApiModel.getInstance().getLeaseOrderInfo(order_sn),
                ApiModel.getInstance().getLeaseOrderLog(order_sn, "order_log"))
                .doOnSubscribe(() -> {
                    // When showDialog is false no dialog appears, and the only signal that loading
                    // has finished is finishRefresh.
                    showLoadingIf(showDialog);
                })
                .doOnTerminate(() -> hideLoadingIf(showDialog)).subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The two entity types are told apart by instanceof; any other result type
                        // only finishes the refresh.
                        if (o instanceof LeaseMyOrderInfoEntity) {
                            ((OrderDetailView) view).showOrderInfo((LeaseMyOrderInfoEntity) o);
                        } else if (o instanceof LeaseMyOrderLogEntity) {
                            ((OrderDetailView) view).showOrderLog((LeaseMyOrderLogEntity) o);
                        }
                        ((OrderDetailView) view).finishRefresh();
                    }

                    // The refresh is finished on error as well as on each success, so it always
                    // ends once the load ends.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((OrderDetailView) view).finishRefresh();
                    }
                }));
    }

    /**
     * This guard and hideLoadingIf take the same flag, so each dialog that is shown is also
     * dismissed when the stream terminates.
     */
    private void showLoadingIf(boolean showDialog) {
        if (showDialog) {
            showLoading();
        }
    }

    private void hideLoadingIf(boolean showDialog) {
        if (showDialog) {
            dismissProgress();
        }
    }


    /**
     * 提交订单操作
     */
    public void requestOrderAction(String order_sn, String handle) {
        // Runs regardless of the handle value; every accepted action triggers onOrderStatusChanged so the
        // view can refresh.
        addSubscription(ApiModel.getInstance().confirmLeaseOrder(order_sn, handle)
                .doOnSubscribe(() -> showLoading()).doOnTerminate(() -> dismissProgress())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object result) {
                        // The cast expects confirmLeaseOrder to emit a NomalEntity; any other type
                        // would throw ClassCastException here.
                        NomalEntity o = (NomalEntity) result;
                        handleResult(o);
                    }

                    // This helper does not override anything on the anonymous HttpFunc. It hands
                    // the typed result to HttpFunc.onNext before it notifies the view.
                    public void handleResult(NomalEntity o) {
                        super.onNext(o);
                        ((OrderDetailView) view).onOrderStatusChanged();
                    }
                }));
    }


    /**
     * 退租前检查，有违约金或未付账单时提示先支付
     */
    public void checkRefund(String order_sn, String dopost, String flag) {
        // dopost and flag are passed through unchanged; flag is handed to
        // onRefundCheckPassed when no penalty is due.
        addSubscription(ApiModel.getInstance().checkLeaseRefund(order_sn, dopost, flag)
                .doOnSubscribe(() -> showRefundLoading()).doOnTerminate(() -> hideRefundLoading())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object result) {
                        // The cast expects checkLeaseRefund to emit a LeaseTuiXuCheckEntity.
                        LeaseTuiXuCheckEntity o = (LeaseTuiXuCheckEntity) result;
                        handleResult(o);
                    }

                    public void handleResult(LeaseTuiXuCheckEntity o) {
                        super.onNext(o);
                        //当yq_pay=1，弹出违约金提示
                        if (o.getData() != null && o.getData().getYq_pay() == 1) {
                            // Example: yq_list holds {A, 3 days, 10.5} and {B, 2 days, 4.5}. The
                            // message gets the lines "A（3天）10.5元" and "B（2天）4.5元", followed by
                            // "共：15.0元". The total is a double, so it prints with a trailing .0.
                            String message = "";
                            double money = 0;
                            for (LeaseTuiXuCheckEntity.DataBean.PayBean.YqListBean yqBean : o.getData().getPay().getYq_list()) {
                                message += yqBean.getTitle() + "（" + yqBean.getDay() + "天）" + yqBean.getMoney() + "元\n";
                                money += yqBean.getMoney();
                            }
                            message += "共：" + money + "元";
                            String message_s = "您的订单已产生违约费用，请先支付!\n" + message;
                            // Cancel does nothing, and onRefundCheckPassed is not called, so the
                            // refund does not go ahead while a penalty is due.
                            ConfirmDialogUtil.show(context, "提示", message_s, "取消", "去支付", new ConfirmDialogUtil.OnClickListener() {
                                @Override
                                public void onConfirm() {
                                    // The cashier gets order_sn, title and amount from the pay
                                    // block of the response, not from the order_sn argument. The
                                    // amount is pay.getYq_money(), not the locally summed money.
                                    context.startActivity(new Intent(context, CashierActivity.class)
                                            .putExtra("order_sn", o.getData().getPay().getOrder_sn())
                                            .putExtra("order_title", o.getData().getPay().getOrder_title())
                                            .putExtra("money", o.getData().getPay().getYq_money())
                                            .putExtra("isFrom", 501)
                                            .putExtra("dopost", "chaoshiPay")
                                    );
                                }

                                @Override
                                public void onCancel() {

                                }
                            }, "showLoanPayDialog");
                        } else {
                            ((OrderDetailView) view).onRefundCheckPassed(flag);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unpaid bills come back as this exception type, not as a normal result.
                        // Any other error gets only the base handling from super.onError.
                        if (e instanceof LeaseTuiXuToBankPayException) {
                            ConfirmDialogUtil.show(context, "提示", "您有账单未支付，请先支付！", "取消", "去支付", new ConfirmDialogUtil.OnClickListener() {
                                @Override
                                public void onConfirm() {
                                    // Unlike the penalty path, this screen gets the order_sn that
                                    // was passed in to checkRefund.
                                    context.startActivity(new Intent(context, BankPayActivity.class)
                                            .putExtra("order_sn", order_sn)
                                            .putExtra("is_zhifu", 1)
                                            .putExtra("isFrom", 1)
                                    );
                                }

                                @Override
                                public void onCancel() {

                                }
                            }, "showLoanPayDialog");
                        }
                    }
                }));
    }

    /**
     * This helper and hideRefundLoading always show and dismiss the dialog, whatever flag is
     * passed.
     */
    private void showRefundLoading() {
        showLoading();
    }

    private void hideRefundLoading() {
        dismissProgress();
    }
}
