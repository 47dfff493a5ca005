/*
 * Drives the lease checkout. createOrder fetches order details for display, while payDeposit
 * places the order, requests deposit payment data for it, then hands that data to Alipay or WeChat
 * Pay according to payType. The order number from the place-order response is kept in orderSn
 * between the chained request and the payment callback, which passes it to the view on success.
 * Payment failures and cancels only show toasts.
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
import com.ym.butler.entity.LeaseCreateOrderInfo;
import com.ym.butler.entity.LeaseCreateOrderPayDepositEntity;
import com.ym.butler.entity.LeaseCreateOrderXdEntity;
import com.ym.butler.entity.WxPayEntity;
import com.ym.butler.module.pay.alipay.AliPayHelper;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.utils.ToastUtils;

import rx.Observable;
import rx.functions.Func1;

public class CreateOrderPresenter extends BasePresenter
{
  /**
   * Order number of the last placed order; it is empty until createDepositPayObservable sets it,
   * and both payment success callbacks read it.
   */
  private String orderSn;
  public Context context;

  public CreateOrderPresenter(Context context, BaseView view)
  {
    super(context, view);
    this.orderSn = "";
    this.context = context;
  }

  public void createOrder(String userId, String goodsId, String token, String num)
  {
    addSubscription(ApiModel.getInstance()
      .getLeaseCreateOrderInfo(userId, goodsId, token, num)
      .doOnSubscribe(this::showLoading)
      .doOnTerminate(this::dismissProgress)
      .subscribe(new HttpFunc<LeaseCreateOrderInfo>()
    {
      @Override
      public void onNext(LeaseCreateOrderInfo returnValue) {
        super.onNext(returnValue);
        ((CreateOrderView)CreateOrderPresenter.this.view).showOrderInfo(returnValue);
      }
    }));
  }

  /**
   * The button is enabled again when the chain completes or errors; this method does not disable
   * it itself.
   */
  public void payDeposit(Button button, String userId, String token, String goodsId, int disPrice, int payType, String formHash, String num)
  {
    addSubscription(ApiModel.getInstance()
      .createLeaseOrderXd(userId, token, goodsId, disPrice, payType, formHash, num)
      .flatMap((Func1) ((Func1<LeaseCreateOrderXdEntity, Observable>) createOrderXdEntity -> {
        return createDepositPayObservable(userId, createOrderXdEntity);
      }))
      .doOnSubscribe(this::showLoading)
      .doOnTerminate(this::dismissProgress)
      .subscribe(new HttpFunc<LeaseCreateOrderPayDepositEntity>()
    {
      @Override
      public void onNext(LeaseCreateOrderPayDepositEntity returnValue) {
        super.onNext(returnValue);
        // Stops here when the deposit response carries no data, so no payment SDK is started.
        if (returnValue.getData() == null)
        {
          ToastUtils.show("数据异常请稍后重试");
          return;
        }
        // payType 0 and 2 both go to Alipay, where sign_data is read as a string; 1 goes to WeChat
        // Pay, where it is a JSON object; any other value starts no payment.
        switch (payType)
        {
        case 0:
        case 2:
          CreateOrderPresenter.this.startAliPay((String)returnValue.getData().getSign_data());
          break;
        case 1:
          // Gson leaves the untyped sign_data as a LinkedTreeMap, so it is written back to JSON
          // and parsed again to get a typed WxPayEntity.
          Gson gson = new Gson();
          LinkedTreeMap mapData = (LinkedTreeMap)returnValue.getData().getSign_data();
          WxPayEntity entity = (WxPayEntity)gson.fromJson(gson.toJson(mapData), WxPayEntity.class);
          CreateOrderPresenter.this.startWxPay(entity);
        }
      }

      @Override
      public void onCompleted()
      {
        super.onCompleted();
        button.setEnabled(true);
      }

      @Override
      public void onError(Throwable e)
      {
        super.onError(e);
        button.setEnabled(true);
      }
    }));
  }

  /**
   * Runs inside flatMap and stores the order number before the deposit request is made, so orderSn
   * is set before either payment callback can read it.
   */
  private Observable createDepositPayObservable(String userId, LeaseCreateOrderXdEntity createOrderXdEntity)
  {
    this.orderSn = createOrderXdEntity.getData().getOrder_sn();
    return ApiModel.getInstance()
      .getLeasePayDeposit(userId, createOrderXdEntity
      .getData().getOrder_sn(), "pay_yajin");
  }

  private void startWxPay(WxPayEntity wxPayEntity)
  {
    WxPayHelper.getInstance().pay(wxPayEntity, new WxPayHelper.WxPayCallBack()
    {
      @Override
      public void onSuccess() {
        ToastUtils.show("支付成功");
        ((CreateOrderView)CreateOrderPresenter.this.view).onDepositPaid(CreateOrderPresenter.this.orderSn);
      }

      @Override
      public void onFailure(String error)
      {
        // Only the two known error strings show a toast; any other value is ignored.
        switch (error)
        {
        case "bad":
          ToastUtils.show("手机未安装微信或微信版本过低");
          break;
        case "fail":
          ToastUtils.show("支付失败");
        }
      }

      @Override
      public void onCancel()
      {
        ToastUtils.show("付款已取消");
      }
    });
  }

  private void startAliPay(String sign_data)
  {
    AliPayHelper aliPayHelper = new AliPayHelper();
    aliPayHelper.pay(this.context, sign_data, new AliPayHelper.AliPayCallBack()
    {
      @Override
      public void onSuccess() {
        ((CreateOrderView)CreateOrderPresenter.this.view).onDepositPaid(CreateOrderPresenter.this.orderSn);
      }

      @Override
      public void onFailure(String resultStatus)
      {
        // Each listed status code shows its own toast; codes not listed show nothing.
        switch (resultStatus)
        {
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
        }
      }

      @Override
      public void onCancel()
      {
        ToastUtils.show("付款已取消");
      }
    });
  }
}
