/*
 * Drives checkout payments for a CashierView. Once past submitOrder's phone check, each public
 * method sends one ApiModel request, shows a loading indicator on subscribe, dismisses it on
 * terminate and registers the subscription through addSubscription. The info methods cast the
 * response to AppCommPayInfoEntity and pass it to showPayInfo. The param methods cast it to
 * AppCommPayParamEntity and, by payType, hand an Alipay order string to startAliPay (2) or a
 * WxPayEntity to startWxPay (3); any other payType starts nothing. Those two helpers turn SDK
 * outcomes into toasts and onPayFinished calls, casting the view to CashierView, so the view given
 * to the constructor has to implement it.
 */
package com.ym.butler.module.comm.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AppCommPayInfoEntity;
import com.ym.butler.entity.AppCommPayParamEntity;
import com.ym.butler.entity.WxPayEntity;
import com.ym.butler.module.pay.alipay.AliPayHelper;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;


public class CashierPresenter extends BasePresenter {
    /**
     * A second copy of the constructor's context, kept because startAliPay passes it to
     * AliPayHelper.pay.
     */
    public Context context;

    public CashierPresenter(Context context, BaseView view) {
        super(context, view);
        this.context = context;
    }

    /**
     * An empty telNumber stops the order with a toast before any request. No other argument is
     * checked here.
     */
    public void submitOrder(int shopId, String uid, String code, String dopost, String cid, String gids, String gspeId, int num, String telNumber, String userName
            , String provinceName, String cityName, String countyName, String detailInfo, String postscript, String delivery, String postalCode, String extra) {

        if (StringUtil.isEmpty(telNumber)) {
            ToastUtils.show("请选择收货地址");
            return;
        }
        // Every argument goes to submitOrderWithAddress in the same order. The response has to be
        // an AppCommPayInfoEntity for the cast below to succeed.
        addSubscription(ApiModel.getInstance()
                .submitOrderWithAddress(shopId, uid, code, dopost, cid, gids, gspeId, num, telNumber, userName, provinceName, cityName, countyName, detailInfo, postscript, delivery, postalCode, extra)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        // onNext receives an untyped Object, so each subscriber casts it and
                        // delegates to a typed handleEntity that exists only in its anonymous
                        // class.
                        handleEntity((AppCommPayInfoEntity) entity);
                    }

                    public void handleEntity(AppCommPayInfoEntity entity) {
                        // HttpFunc's own onNext runs first; the view then receives the entity with
                        // no null check.
                        super.onNext(entity);
                        ((CashierView) view).showPayInfo(entity);
                    }
                }));
    }

    /**
     * 获取支付信息
     */
    public void requestPayInfo(String uid, int shopId, String orderId, String dopost, int payChannel) {
        // payChannel is not sent with this request.
        addSubscription(ApiModel.getInstance()
                .getOrderPayInfo(uid, shopId, orderId, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    // The cast requires getOrderPayInfo to emit an AppCommPayInfoEntity; as in
                    // submitOrder, the view gets it without a null check.
                    @Override
                    public void onNext(Object entity) {
                        handleEntity((AppCommPayInfoEntity) entity);
                    }

                    public void handleEntity(AppCommPayInfoEntity entity) {
                        super.onNext(entity);
                        ((CashierView) view).showPayInfo(entity);
                    }
                }));
    }

    /**
     * Sends serviceId and payType through payDoorOrder and only shows the returned pay info; no
     * SDK payment starts here.
     */
    public void requestPayInfoByType(String uid, int serviceId, int shopId, String orderId, String payType) {
        addSubscription(ApiModel.getInstance()
                .payDoorOrder(uid, serviceId, shopId, orderId, payType)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        handleEntity((AppCommPayInfoEntity) entity);
                    }

                    public void handleEntity(AppCommPayInfoEntity entity) {
                        super.onNext(entity);
                        ((CashierView) view).showPayInfo(entity);
                    }
                }));
    }

    /**
     * Fetches signed payment parameters and starts the matching SDK payment directly; the view
     * hears back only through onPayFinished, along with toasts.
     */
    public void requestPayParams(String uid, int shopId, String orderSn, int payType, String dopost) {

        // payType 3 is sent to the server as 1 while the local switch still tests the original
        // value; e.g. payType 3 requests with 1 and takes the WeChat branch, and payType 2 is sent
        // as 2 and takes the Alipay branch.
        addSubscription(ApiModel.getInstance().getAppCommPayParam(uid, shopId, orderSn, payType == 3 ? 1 : payType,dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
            @Override
            public void onNext(Object entity) {
                handleEntity((AppCommPayParamEntity) entity);
            }

            public void handleEntity(AppCommPayParamEntity entity) {
                // HttpFunc's default handling runs before the SDK is chosen.
                super.onNext(entity);

                // A null entity, or a payType other than 2 or 3, starts no payment and gives the
                // view no callback at all.
                if (null != entity) {
                    switch (payType) {
                        case 2:
                            // For this endpoint data is the Alipay order string itself.
                            // refreshView is false, so an Alipay failure does not call
                            // onPayFinished.
                            String aliPayInfo = (String) entity.getData();
                            startAliPay(aliPayInfo, false);

                            break;
                        case 3:
                            Gson gson = new Gson();
                            // Gson parses untyped data into maps, so the data is serialized back
                            // to JSON and read as WxPayEntity to obtain typed fields.
                            WxPayEntity wxPayInfo = gson.fromJson(gson.toJson(entity.getData()), WxPayEntity.class);
                            startWxPay(wxPayInfo, false);
                            break;
                        default:
                            break;
                    }
                }
            }
        }));
    }

    /**
     * Same as requestPayParams, including the 3 to 1 mapping and both branches, except that it
     * calls getPayAppParam.
     */
    public void requestPayParamsByCode(String uid, int shopId, String orderSn, int payType, String dopost) {

        addSubscription(ApiModel.getInstance().getPayAppParam(uid, shopId, orderSn, payType == 3 ? 1 : payType,dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
            @Override
            public void onNext(Object entity) {
                handleEntity((AppCommPayParamEntity) entity);
            }

            public void handleEntity(AppCommPayParamEntity entity) {
                super.onNext(entity);

                if (null != entity) {
                    switch (payType) {
                        case 2:
                            String aliPayInfo = (String) entity.getData();
                            startAliPay(aliPayInfo, false);

                            break;
                        case 3:
                            Gson gson = new Gson();
                            WxPayEntity wxPayInfo = gson.fromJson(gson.toJson(entity.getData()), WxPayEntity.class);
                            startWxPay(wxPayInfo, false);
                            break;
                        default:
                            break;
                    }
                }
            }
        }));
    }

    /**
     * Same type mapping and branches as requestPayParams, with flag also sent.
     */
    public void requestPayParamsWithExtra(String uid, int shopId, String orderSn, int payType, String flag, String dopost) {

        addSubscription(ApiModel.getInstance().payRentFlag(uid, shopId, orderSn, payType == 3 ? 1 : payType,flag,dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        handleEntity((AppCommPayParamEntity) entity);
                    }

                    public void handleEntity(AppCommPayParamEntity entity) {
                        super.onNext(entity);

                        if (null != entity) {
                            switch (payType) {
                                case 2:
                                    String aliPayInfo = (String) entity.getData();
                                    startAliPay(aliPayInfo, false);

                                    break;
                                case 3:
                                    Gson gson = new Gson();
                                    WxPayEntity wxPayInfo = gson.fromJson(gson.toJson(entity.getData()), WxPayEntity.class);
                                    startWxPay(wxPayInfo, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }));
    }

    /**
     * Like requestPayParams, but it also sends flag and isYq, and it reads the payment payload
     * from the "sign_data" key of a map-shaped data field.
     */
    public void requestPayParamsWithId(String uid, int shopId, String orderSn, int payType, String flag, int isYq, String dopost) {

        addSubscription(ApiModel.getInstance().payRentWithYq(uid, shopId, orderSn, payType == 3 ? 1 : payType,flag,isYq,dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        handleEntity((AppCommPayParamEntity) entity);
                    }

                    public void handleEntity(AppCommPayParamEntity entity) {
                        super.onNext(entity);
                        if (null != entity) {
                            switch (payType) {
                                case 2:
                                    // Here data is a map, and its "sign_data" entry is the Alipay
                                    // order string.
                                    LinkedTreeMap<String, String> aliPayTreeMap = (LinkedTreeMap<String, String>) entity.getData();
                                    String aliPayInfo = aliPayTreeMap.get("sign_data");
                                    startAliPay(aliPayInfo, false);

                                    break;
                                case 3:
                                    Gson gson = new Gson();
                                    // The "sign_data" entry is itself an object, turned into a
                                    // WxPayEntity by the same JSON round trip.
                                    WxPayEntity wxPayInfo = gson.fromJson(gson.toJson(((LinkedTreeMap) entity.getData()).get("sign_data")), WxPayEntity.class);
                                    startWxPay(wxPayInfo, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }));
    }

    /**
     * Same "sign_data" handling as requestPayParamsWithId.
     */
    public void requestSignedPayParams(String uid, int shopId, String orderSn, int payType, String dopost, String flag, int isYq) {

        // Parameter order differs from requestPayParamsWithId: dopost comes before flag and isYq
        // here, matching payLeaseOrderBank.
        addSubscription(ApiModel.getInstance().payLeaseOrderBank(uid, shopId, orderSn, payType == 3 ? 1 : payType,dopost,flag,isYq)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        handleEntity((AppCommPayParamEntity) entity);
                    }

                    public void handleEntity(AppCommPayParamEntity entity) {
                        super.onNext(entity);
                        if (null != entity) {
                            switch (payType) {
                                case 2:
                                    LinkedTreeMap<String, String> aliPayTreeMap = (LinkedTreeMap<String, String>) entity.getData();
                                    String aliPayInfo = aliPayTreeMap.get("sign_data");
                                    startAliPay(aliPayInfo, false);

                                    break;
                                case 3:
                                    Gson gson = new Gson();
                                    WxPayEntity wxPayInfo = gson.fromJson(gson.toJson(((LinkedTreeMap) entity.getData()).get("sign_data")), WxPayEntity.class);
                                    startWxPay(wxPayInfo, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }));
    }

    /**
     * Sends payType unchanged, with no 3 to 1 mapping, plus loanType. The result reaches
     * showPayInfo only when it is non-null, and no SDK payment is started.
     */
    public void requestPayInfoWithType(String uid, int shopId, String orderSn, int payType, String dopost, int loanType) {
        addSubscription(ApiModel.getInstance()
                .applyLoan(uid, shopId, orderSn, payType, dopost, loanType)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        handleEntity((AppCommPayInfoEntity) entity);
                    }

                    public void handleEntity(AppCommPayInfoEntity entity) {
                        super.onNext(entity);
                        if (null != entity) {
                            ((CashierView) view).showPayInfo(entity);
                        }
                    }
                }));
    }

    public void requestInsurancePayInfo(String uid, int shopId, String orderSn) {
        // The fourth argument of getLoanInfo is always the fixed "buyInsurance" value, so callers
        // choose only the user, shop and order.
        addSubscription(ApiModel.getInstance()
                .getLoanInfo(uid, shopId, orderSn, "buyInsurance")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        handleEntity((AppCommPayInfoEntity) entity);
                    }

                    public void handleEntity(AppCommPayInfoEntity entity) {
                        super.onNext(entity);
                        if (null != entity) {
                            ((CashierView) view).showPayInfo(entity);
                        }
                    }
                }));
    }

    /**
     * payChannel is not sent with this request.
     */
    public void requestPayInfoByCoupon(String uid, int shopId, String orderId, String dopost, int payChannel) {
        addSubscription(ApiModel.getInstance()
                .payEMallOrder(uid, shopId, orderId, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        handleEntity((AppCommPayInfoEntity) entity);
                    }

                    public void handleEntity(AppCommPayInfoEntity entity) {
                        super.onNext(entity);
                        ((CashierView) view).showPayInfo(entity);
                    }
                }));
    }

    public void requestRentCarDepositPayInfo(String uid, int shopId, String orderSn, int payType, String dopost, int loanType) {
        // Same shape as requestPayInfoWithType but calls payRentCarDeposit; payType and loanType
        // go through unchanged.
        addSubscription(ApiModel.getInstance()
                .payRentCarDeposit(uid, shopId, orderSn, payType, dopost, loanType)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        handleEntity((AppCommPayInfoEntity) entity);
                    }

                    public void handleEntity(AppCommPayInfoEntity entity) {
                        super.onNext(entity);
                        if (null != entity) {
                            ((CashierView) view).showPayInfo(entity);
                        }
                    }
                }));
    }

    /**
     * 获取支付信息
     */
    public void requestZdPayInfo(String uid, int shopId, String orderSn, int zdid, int rentType, int payChannel) {
        // The fixed "zdPay" value is sent as dopost. payChannel is not sent.
        addSubscription(ApiModel.getInstance()
                .payRentCarOrder(uid, shopId, "zdPay", orderSn, zdid, rentType)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        handleEntity((AppCommPayInfoEntity) entity);
                    }

                    public void handleEntity(AppCommPayInfoEntity entity) {
                        // A null entity is dropped silently, and nothing else runs before the view
                        // is updated.
                        if (null != entity) {
                            ((CashierView) view).showPayInfo(entity);
                        }
                    }
                }));
    }

    /**
     * payType picks the branch, and it is sent without the 3 to 1 remapping of requestPayParams. This is the
     * only caller that passes refreshView on, so cancel or failure can also refresh the view. As
     * in requestZdPayInfo, super.onNext is not called.
     */
    public void requestPayParamsByFlag(String feeType, int payType, String orderSn, boolean refreshView) {

        // Only feeType, payType and orderSn are sent; no user id or shop id is included.
        addSubscription(ApiModel.getInstance().getCommonPayParam(feeType, payType, orderSn)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {

                        handleEntity((AppCommPayParamEntity) entity);
                    }

                    public void handleEntity(AppCommPayParamEntity entity) {
                        // With a null entity no payment starts and refreshView is never used, so
                        // the view receives no onPayFinished.
                        if (null != entity) {
                            switch (payType) {
                                case 2:
                                    String aliPayInfo = (String) entity.getData();
                                    startAliPay(aliPayInfo, refreshView);

                                    break;
                                case 3:
                                    Gson gson = new Gson();
                                    WxPayEntity wxPayInfo = gson.fromJson(gson.toJson(entity.getData()), WxPayEntity.class);
                                    startWxPay(wxPayInfo, refreshView);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }));
    }

    /**
     * 发起微信支付
     */
    private void startWxPay(WxPayEntity wxPayInfo, final boolean refreshView) {
        // Success always calls onPayFinished. Cancel calls it only when refreshView is set,
        // and failure never does. A failure message other than "bad" or "fail" shows no toast.
        WxPayHelper.getInstance().pay(wxPayInfo, new WxPayHelper.WxPayCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.show("支付成功");
                ((CashierView) view).onPayFinished();
            }

            @Override
            public void onFailure(String msg) {
                switch (msg) {
                    case "bad":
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
                if (refreshView)
                    ((CashierView) view).onPayFinished();
            }
        });
    }

    /**
     * 发起支付宝支付
     */
    private void startAliPay(String aliPayInfo, final boolean refreshView) {
        // Success always calls onPayFinished and shows no toast. Failure calls it only when
        // refreshView is set, before the toast. Cancel never calls it. This is the reverse of
        // startWxPay for failure and cancel.
        AliPayHelper aliPayHelper = new AliPayHelper();
        // A new AliPayHelper is built for each payment, while WeChat Pay goes through the instance
        // returned by WxPayHelper.getInstance().
        aliPayHelper.pay(context, aliPayInfo,
                new AliPayHelper.AliPayCallBack() {
                    @Override
                    public void onSuccess() {
                        ((CashierView) view).onPayFinished();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (refreshView)
                            ((CashierView) view).onPayFinished();
                        // The status string is matched exactly against six codes, each with its
                        // own toast; any other value shows nothing.
                        switch (msg) {
                            case "4000":
                                ToastUtils.show("支付失败");
                                break;
                            case "5000":
                                ToastUtils.show("重复请求");
                                break;
                            case "8000":
                                ToastUtils.show("支付中");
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
