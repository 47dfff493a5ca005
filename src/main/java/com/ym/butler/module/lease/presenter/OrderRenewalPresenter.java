/*
 * Runs the lease renewal payment flow. loadRenewal fetches renewal info, shows it, and then
 * requests payment types using the renewal's date_id; loadPayTypes fetches the types directly.
 * payOrder submits the payment and dispatches on pay_type to WeChat Pay, Alipay, or a loan-status
 * lookup. The SDK callbacks report success to the view through onPaySuccess and report failures as
 * toasts.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseLoanStatusEntity;
import com.ym.butler.entity.LeaseRenewalEntity;
import com.ym.butler.entity.LeaseRenewalPayTypeEntity;
import com.ym.butler.entity.WxPayEntity;
import com.ym.butler.module.pay.alipay.AliPayHelper;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.utils.ToastUtils;

import rx.Observable;
import rx.functions.Func1;

public class OrderRenewalPresenter extends BasePresenter {
    /**
     * Used only by startAliPay, which needs it for the Alipay helper.
     */
    private Context context;

    public OrderRenewalPresenter(Context context, BaseView view) {
        super(context, view);
        this.context = context;
    }


    /**
     * 获取续租信息，随后请求支付方式列表
     *
     * @param orderSn   订单ID
     */
    public void loadRenewal(String dopost, String orderSn, String flag) {
        // flatMap replaces the renewal result with the pay-type request, so if the renewal call
        // fails the second request is never made. doOnSubscribe and doOnTerminate come after
        // flatMap, so one loading dialog covers both requests.
        addSubscription(ApiModel.getInstance().getLeaseRenewal(dopost, orderSn, flag)
                .flatMap((Func1) ((Func1<LeaseRenewalEntity, Observable>) entity ->
                        fetchPaymentList(dopost, orderSn, entity)
                )).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object result) {
                        // The result is the pay-type entity, because the renewal entity was used
                        // up inside fetchPaymentList.
                        LeaseRenewalPayTypeEntity o = (LeaseRenewalPayTypeEntity) result;
                        handleResult(o);
                    }

                    public void handleResult(LeaseRenewalPayTypeEntity o) {
                        super.onNext(o);
                        ((OrderRenewalView) view).showPayTypes(o);
                    }
                }));
    }

    /**
     * 显示续租信息后链式请求支付方式列表
     *
     * @param orderSn  订单Id
     */
    private Observable fetchPaymentList(String dopost, String orderSn, LeaseRenewalEntity entity) {

        // This runs inside flatMap, so the view gets showRenewal before the pay types arrive.
        // getData() must not be null at this point.
        int date_id = entity.getData().getDate_id();
        ((OrderRenewalView) view).showRenewal(entity);
        // The caller's flag is replaced here by the fixed value "get_payment_list".
        return ApiModel.getInstance().getLeaseRenewalPayType(dopost, orderSn, "get_payment_list", date_id);

    }

    /**
     * @param orderSn   订单ID
     */
    public void loadPayTypes(String dopost, String orderSn, String flag, int date_id) {
        // Unlike loadRenewal, the caller gives flag and date_id directly, and showRenewal is
        // not called.
        addSubscription(ApiModel.getInstance().getLeaseRenewalPayType(dopost, orderSn, flag, date_id)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object result) {
                        LeaseRenewalPayTypeEntity o = (LeaseRenewalPayTypeEntity) result;
                        handleResult(o);
                    }

                    public void handleResult(LeaseRenewalPayTypeEntity o) {
                        super.onNext(o);
                        ((OrderRenewalView) view).showPayTypes(o);
                    }
                }));
    }

    /**
     * @param orderSn   订单ID
     * @param pay_type  3:微信支付、2和7:支付宝、5:贷款
     */
    public void payOrder(Button button, String dopost, String orderSn, String flag, int date_id, int pay_type, String hbFqNum) {
        // The button is enabled again both on a result and on an error, and nothing here disables
        // it on subscribe.
        addSubscription(ApiModel.getInstance().payLeaseRenewal(dopost, orderSn, flag, date_id, pay_type, hbFqNum)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        button.setEnabled(true);
                        Gson gson = new Gson();
                        // The response is read as raw Gson maps because its shape depends on
                        // pay_type. Any pay_type not listed only re-enables the button.
                        switch (pay_type) {
                            case 3://wx_pay
                                // The data.sign_data map is written back to JSON and parsed into
                                // WxPayEntity, which turns the untyped map into the typed object
                                // the helper takes.
                                WxPayEntity wxPayEntity = gson.fromJson(gson.toJson((LinkedTreeMap) ((LinkedTreeMap) ((LinkedTreeMap) o)
                                        .get("data")).get("sign_data")), WxPayEntity.class);
                                startWxPay(wxPayEntity);
                                break;
                            // For Alipay, data.sign_data is a plain string that is handed to the
                            // SDK as it is.
                            case 2:
                            case 7:
                                //ali_pay
                                String sign_data = (String) ((LinkedTreeMap) ((LinkedTreeMap) o).get("data"))
                                        .get("sign_data");
                                startAliPay(sign_data);
                                break;
                            case 5:
                                //loan_pay （获取审核状态ID）
                                LeaseLoanStatusEntity info = gson.fromJson(gson.toJson((LinkedTreeMap) o), LeaseLoanStatusEntity.class);
                                loadLoanStatus("", orderSn, "loansearch", info.getData().getAudit_id());

                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        button.setEnabled(true);
                    }
                }));
    }

    /**
     * @param orderSn   订单ID
     * @param audit_id  贷款审核流水号
     */
    public void loadLoanStatus(String id, String orderSn, String dopost, int audit_id) {
        // The result goes only to showLoanStatus; no payment SDK is involved here.
        addSubscription(ApiModel.getInstance().getLeaseLoanStatus(id, orderSn, dopost, audit_id)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object result) {
                        LeaseLoanStatusEntity o = (LeaseLoanStatusEntity) result;
                        handleResult(o);
                    }

                    public void handleResult(LeaseLoanStatusEntity o) {
                        super.onNext(o);
                        ((OrderRenewalView) view).showLoanStatus(o);
                    }
                }));
    }

    /**
     * On success a toast is shown and then the view gets onPaySuccess. Cancel shows a toast only.
     */
    private void startWxPay(WxPayEntity wxPayEntity) {
        WxPayHelper.getInstance().pay(wxPayEntity, new WxPayHelper.WxPayCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.show("支付成功");
                ((OrderRenewalView)view).onPaySuccess();
            }

            @Override
            public void onFailure(String code) {
                // A code other than "bad" or "fail" produces no toast.
                switch (code) {
                    case "bad"://手机未安装微信或微信版本过低
                        ToastUtils.show("手机未安装微信或微信版本过低");
                        break;
                    case "fail":
                        ToastUtils.show("支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.show("付款已取消");
            }
        });
    }

    private void startAliPay(String sign_data) {
        AliPayHelper helper = new AliPayHelper();
        // Success shows no toast here, unlike WeChat; only onPaySuccess is called.
        helper.pay(context, sign_data, new AliPayHelper.AliPayCallBack() {

            @Override
            public void onSuccess() {
                ((OrderRenewalView)view).onPaySuccess();
            }

            @Override
            public void onFailure(String code) {
                // A code not listed here produces no toast and no view callback.
                switch (code) {
                    case "4000":
                        ToastUtils.show("支付失败");
                        break;
                    case "8000":
                        ToastUtils.show("支付中");
                        break;
                    case "5000":
                        ToastUtils.show("重复请求");
                        break;
                    case "6002":
                        ToastUtils.show("网络连接出错");
                        break;
                    case "6004":
                        ToastUtils.show("支付结果未知");
                        break;
                    case "6005":
                        ToastUtils.show("其它错误");
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.show("付款已取消");
            }
        });
    }
}
