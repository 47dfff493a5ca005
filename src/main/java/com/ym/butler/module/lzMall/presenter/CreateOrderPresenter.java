/*
 * Turns order-creation API calls into subscriptions registered with addSubscription, each showing
 * a loading indicator from subscribe until termination. createOrder and createOrderWithAddress
 * both call createEMallOrder and hand the result to the CreateOrderView, the second also passing
 * the chosen address back. submitNextOrder places the order and then routes the user: to the
 * detail of an existing unpaid order after confirmation, straight to the new order's detail when
 * its total is 0, otherwise to the cashier, finishing the CreateOrderActivity in each of those
 * cases. The view must implement CreateOrderView, and for submitNextOrder the context reference
 * must be a CreateOrderActivity.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallCreateOrderEntity;
import com.ym.butler.entity.EMallCreateOrderNextEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.lzMall.CreateOrderActivity;
import com.ym.butler.module.lzMall.MyOrderDetailActivity;
import com.ym.butler.utils.ConfirmDialogUtil;


/**
 * 创建订单Presenter
 */

public class CreateOrderPresenter extends BasePresenter {

    /**
     * Used to start activities and show the dialog in submitNextOrder.
     */
    private Context context;

    public CreateOrderPresenter(Context context, BaseView view) {
        super(context, view);

        this.context = context;
    }

    /**
     * 创建订单
     */

    public void createOrder(
            String dopost, String gids, int num,
            int cid, String lat, String lng) {
        // Both empty trailing arguments are address_id and shipping_type;
        // createOrderWithAddress sends real values in those slots.
        addSubscription(ApiModel.getInstance().createEMallOrder(
                dopost, gids, num, cid,
                lat, lng, "", "")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    // The response arrives as Object and is cast to the expected entity; any other
                    // type throws ClassCastException.
                    @Override
                    public void onNext(Object o) {
                        handleOrder((EMallCreateOrderEntity) o);
                    }

                    // Runs HttpFunc's own onNext handling before passing the entity to the view.
                    public void handleOrder(EMallCreateOrderEntity entity) {
                        super.onNext(entity);

                        ((CreateOrderView) view).showOrder(entity);
                    }
                }));
    }

    /**
     * 创建订单
     *
     * @param shippingAddress  收货地址
     */

    public void createOrderWithAddress(
            String dopost, String gids, int num,
            int cid, String lat, String lng, String addressId,
            EMallCreateOrderEntity.DataBean.ShippingTypeListBean.ShippingAddressBean shippingAddress, String shippingType) {
        // Unlike createOrder, sends the chosen addressId and shippingType; shippingAddress itself
        // is not sent, only returned to the view with the result.
        addSubscription(ApiModel.getInstance().createEMallOrder(
                dopost, gids, num, cid, lat,
                lng, addressId, shippingType)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleOrder((EMallCreateOrderEntity) o);
                    }

                    public void handleOrder(EMallCreateOrderEntity entity) {
                        super.onNext(entity);

                        ((CreateOrderView) view)
                                .showOrderWithAddress(shippingAddress, entity);
                    }
                }));
    }

    /**
     * 创建订单
     */

    public void submitNextOrder(
            final Button button, String dopost, String gids,
            int num, int cid, int shippingType,
            int addressId, String postscript, String lat, String lng) {
        // Disabled for the length of the request so the order cannot be submitted twice; it is
        // re-enabled on a response or on error.
        button.setEnabled(false);
        addSubscription(ApiModel.getInstance().createEMallOrderNext(
                dopost, gids, num, cid, shippingType,
                addressId, postscript, lat, lng)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleNextOrder((EMallCreateOrderNextEntity) o);
                    }

                    public void handleNextOrder(EMallCreateOrderNextEntity entity) {
                        super.onNext(entity);

                        button.setEnabled(true);

                        // With no data the button is re-enabled but nothing else happens.
                        if (entity.getData() != null) {
                            // A positive existing order id is checked first, so the total and
                            // cashier branches run only when it is 0 or less.
                            if (entity.getData().getExists_order_id() > 0) {
                                // Only the confirm button navigates; cancel leaves the user on the
                                // order page with the button enabled.
                                ConfirmDialogUtil.show(CreateOrderPresenter.this.context,
                                        "提示", "您有一个相同商品订单还未支付哦，请先去支付",
                                        "取消", "去支付", new ConfirmDialogUtil.OnClickListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Opens the existing order, not a new one, then
                                                // closes the create-order screen.
                                                Intent orderDetailIntent =
                                                        new Intent(CreateOrderPresenter.this.context, MyOrderDetailActivity.class);
                                                orderDetailIntent.putExtra(
                                                        "order_id", String.valueOf(entity.getData().getExists_order_id()));
                                                CreateOrderPresenter.this.context.startActivity(orderDetailIntent);
                                                ((CreateOrderActivity) contextRef.get()).finish();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }, "showOrderDialog");
                            } else if (entity.getData().getTotalmoney() == 0) {
                                // A total of exactly 0 needs no payment, so the new order's detail
                                // opens directly.
                                Intent orderDetailIntent =
                                        new Intent(CreateOrderPresenter.this.context, MyOrderDetailActivity.class);
                                orderDetailIntent.putExtra(
                                        "order_id", String.valueOf(entity.getData().getOrder_id()));
                                CreateOrderPresenter.this.context.startActivity(orderDetailIntent);
                                ((CreateOrderActivity) contextRef.get()).finish();
                            } else {
                                // Any other total goes to the cashier with the order number,
                                // description and amount, plus fixed isFrom and dopost values.
                                CreateOrderPresenter.this.context.startActivity(
                                        new Intent(CreateOrderPresenter.this.context, CashierActivity.class)
                                                .putExtra("order_sn", entity.getData().getOrder_sn())
                                                .putExtra("order_title", entity.getData().getOrder_detail())
                                                .putExtra("money", entity.getData().getOrder_money())
                                                .putExtra("isFrom", 603)
                                                .putExtra("dopost", "emall_pay"));
                                ((CreateOrderActivity) contextRef.get()).finish();
                            }
                        }
                    }

                    // Re-enables the button after HttpFunc's own error handling so the user can
                    // retry.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        button.setEnabled(true);
                    }
                }));
    }
}
