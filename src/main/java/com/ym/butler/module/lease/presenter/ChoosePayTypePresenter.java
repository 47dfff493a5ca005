/*
 * Lets a user pay a lease order by a chosen method. loadRentOrderInfo fetches the order for
 * display. payByType asks the server for payment data and, depending on payType, passes a signed
 * string to Alipay, a parsed WxPayEntity to WeChat Pay, or an audit id to loadLoanStatus for the
 * loan route. payAndLoadLoanStatus chains the payment request and the loan-status query into one
 * stream. Results reach ChoosePayTypeView through onPaySuccess, showRentOrderInfo and
 * showLoanStatus. A real-name or emergency-contact error opens a dialog that can start the
 * matching activity.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.config.exception.AddContactException;
import com.ym.butler.config.exception.RealNameException;
import com.ym.butler.entity.LeaseCreateOrderRentInfoEntity;
import com.ym.butler.entity.LeaseLoanStatusEntity;
import com.ym.butler.entity.WxPayEntity;
import com.ym.butler.module.lease.RealNameCertificationActivity;
import com.ym.butler.module.lease.RealNameCertificationResultActivity;
import com.ym.butler.module.pay.alipay.AliPayHelper;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.ToastUtils;

import rx.Observable;
import rx.functions.Func1;

public class ChoosePayTypePresenter extends BasePresenter {
    /**
     * Stored from the constructor argument and used to show dialogs, start activities and launch
     * Alipay.
     */
    private Context context;

    public ChoosePayTypePresenter(Context context, BaseView view) {
        super(context, view);
        this.context = context;
    }

    public void loadRentOrderInfo(String id, String orderNo, String dopost) {
        addSubscription(ApiModel.getInstance().getLeaseRentInfo(id, orderNo, dopost)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        LeaseCreateOrderRentInfoEntity leaseCreateOrderRentInfoEntity = (LeaseCreateOrderRentInfoEntity) o;
                        handleRentOrderInfo(leaseCreateOrderRentInfoEntity);
                    }

                    public void handleRentOrderInfo(LeaseCreateOrderRentInfoEntity leaseCreateOrderRentInfoEntity) {
                        super.onNext(leaseCreateOrderRentInfoEntity);
                        ((ChoosePayTypeView) view).showRentOrderInfo(leaseCreateOrderRentInfoEntity);
                    }
                }));
    }

    public void payByType(Button mBtn, String id, String orderNo, int payType, String hb_fq_num, String dopost) {
        mBtn.setEnabled(false);
        // Each branch below treats the response as a Gson LinkedTreeMap and reads keys from it
        // directly, not as a typed entity.
        addSubscription(ApiModel.getInstance().payLeaseHb(id, orderNo, payType, hb_fq_num, dopost)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The button is re-enabled as soon as the payment data arrives, before any
                        // payment app runs.
                        mBtn.setEnabled(true);
                        Gson gson = new Gson();
                        // Any payType other than 2, 3, 5 or 7 does nothing here beyond re-enabling
                        // the button.
                        switch (payType) {
                            case 2: {// 支付宝
                                // For payType 2, and also 7, the string at data.sign_data is
                                // passed unchanged to Alipay.
                                LinkedTreeMap dataMap = (LinkedTreeMap) ((LinkedTreeMap) o).get("data");
                                String infoData = (String) dataMap.get("sign_data");
                                payWithAlipay(infoData);
                                break;
                            }
                            case 3:  //微信
                                // For WeChat, data.sign_data is a nested map. It is written back
                                // to JSON and parsed, so the map's keys fill the WxPayEntity.
                                WxPayEntity wxPayEntity = gson.fromJson(gson.toJson((LinkedTreeMap) ((LinkedTreeMap) ((LinkedTreeMap) o).get("data")).get("sign_data")), WxPayEntity.class);
                                payWithWechat(wxPayEntity);
                                break;
                            case 5: //借款
                                // For the loan route the whole response is parsed again as a
                                // LeaseLoanStatusEntity. Its data's audit_id drives a second
                                // request with "loansearch".
                                LeaseLoanStatusEntity loanStatusEntity = gson.fromJson(gson.toJson((LinkedTreeMap) o), LeaseLoanStatusEntity.class);
                                loadLoanStatus(id, orderNo, "loansearch", loanStatusEntity.getData().getAudit_id());
                                break;

                            case 7: // 支付宝
                                LinkedTreeMap dataMapAli = (LinkedTreeMap) ((LinkedTreeMap) o).get("data");
                                String infoDataAli = (String) dataMapAli.get("sign_data");
                                payWithAlipay(infoDataAli);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBtn.setEnabled(true);
                        // Only RealNameException and AddContactException get a dialog. Any other
                        // error gets just the base handling and the re-enabled button.
                        if (e instanceof RealNameException) {
                            ConfirmDialogUtil.show(context, "提示",
                                    ((RealNameException) e).getErrorMessage(), "取消",
                                    "去认证", new ConfirmDialogUtil.OnClickListener() {
                                        @Override
                                        public void onConfirm() {
                                            // The exception's mobile number is passed to the
                                            // certification screen as the "phone" extra.
                                            context.startActivity(new Intent(context, RealNameCertificationActivity.class).putExtra("phone", ((RealNameException) e).getMobile()));
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }, "showAuthDialog");

                        } else if (e instanceof AddContactException) {
                            ConfirmDialogUtil.show(context, "提示",
                                    "请先添加紧急联系人", "取消",
                                    "去添加", new ConfirmDialogUtil.OnClickListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Opens the certification result screen with
                                            // isShowAddContact set to true. Cancelling either
                                            // dialog does nothing.
                                            context.startActivity(new Intent(context, RealNameCertificationResultActivity.class)
                                                    .putExtra("isShowAddContact", true));
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }, "showAddContactDialog");
                        }
                    }
                }));
    }

    public void payAndLoadLoanStatus(Button mBtn, String id, String orderNo, int payType, String hb_fq_num, String dopost) {
        mBtn.setEnabled(false);
        // The first reply is always parsed as a loan status, whatever payType was sent, and its
        // audit_id starts the second request in the same stream. The loading calls therefore span
        // both requests.
        addSubscription(ApiModel.getInstance().payLeaseHb(id, orderNo, payType, hb_fq_num, dopost)
                .flatMap((Func1) new Func1<Object, Observable>() {
                    @Override
                    public Observable call(Object o) {

                        Gson gson = new Gson();

                        LeaseLoanStatusEntity loanStatusEntity = gson.fromJson(gson.toJson((LinkedTreeMap) o), LeaseLoanStatusEntity.class);
                        return ApiModel.getInstance().getLeaseLoanStatus(id, orderNo, "loansearch", loanStatusEntity.getData().getAudit_id());
                    }
                }).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        LeaseLoanStatusEntity leaseLoanStatusEntity = (LeaseLoanStatusEntity) o;
                        handleLoanStatus(leaseLoanStatusEntity);
                    }

                    public void handleLoanStatus(LeaseLoanStatusEntity leaseLoanStatusEntity) {
                        super.onNext(leaseLoanStatusEntity);
                        ((ChoosePayTypeView) view).showLoanStatus(leaseLoanStatusEntity);
                        // The button is re-enabled only after the view has the loan status, or in
                        // onError if either request fails.
                        mBtn.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBtn.setEnabled(true);
                    }
                }));
    }

    /**
     * Used directly by the loan branch of payByType with dopost "loansearch".
     */
    public void loadLoanStatus(String id, String orderNo, String dopost, int auditId) {
        addSubscription(ApiModel.getInstance().getLeaseLoanStatus(id, orderNo, dopost, auditId)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The cast relies on getLeaseLoanStatus emitting a LeaseLoanStatusEntity,
                        // the same type that payAndLoadLoanStatus receives.
                        LeaseLoanStatusEntity leaseLoanStatusEntity = (LeaseLoanStatusEntity) o;
                        handleLoanStatus(leaseLoanStatusEntity);
                    }

                    public void handleLoanStatus(LeaseLoanStatusEntity leaseLoanStatusEntity) {
                        super.onNext(leaseLoanStatusEntity);
                        ((ChoosePayTypeView) view).showLoanStatus(leaseLoanStatusEntity);
                    }
                }));
    }

    private void payWithWechat(WxPayEntity wxEntity) {
        // WeChat success shows a toast before notifying the view. Alipay success notifies the view
        // without one.
        WxPayHelper.getInstance().pay(wxEntity, new WxPayHelper.WxPayCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.show("支付成功");
                ((ChoosePayTypeView) view).onPaySuccess();
            }

            @Override
            public void onFailure(String info) {
                // Only "fail" and "bad" show a message. Any other failure string is ignored.
                switch (info) {
                    case "fail":
                        ToastUtils.show("支付失败");
                        break;
                    case "bad":
                        ToastUtils.show("手机未安装微信或微信版本过低");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.show("付款已取消");
            }
        });
    }

    private void payWithAlipay(String infoData) {
        new AliPayHelper().pay(context, infoData, new AliPayHelper.AliPayCallBack() {
            @Override
            public void onSuccess() {
                ((ChoosePayTypeView) view).onPaySuccess();
            }

            @Override
            public void onFailure(String info) {
                // Each listed Alipay result code shows its own toast, and any code not listed
                // shows nothing.
                switch (info) {
                    case "8000":
                        ToastUtils.show("支付中");
                        break;
                    case "5000":
                        ToastUtils.show("重复请求");
                        break;
                    case "4000":
                        ToastUtils.show("支付失败");
                        break;
                    case "6004":
                        ToastUtils.show("支付结果未知");
                        break;
                    case "6005":
                        ToastUtils.show("其它错误");
                        break;
                    case "6002":
                        ToastUtils.show("网络连接出错");
                        break;
                    default:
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
