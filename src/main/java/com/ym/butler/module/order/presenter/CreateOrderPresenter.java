/*
 * Turns order-creation and product-order submissions into server requests and hands each parsed
 * response to the attached view. Each method builds its request through the shared ApiModel
 * instance. It shows the loading indicator when the request is subscribed and hides it when the
 * stream ends, whether it succeeds or fails. The subscription is registered with the base
 * presenter through addSubscription. Results are delivered by casting the stored view to
 * CreateOrderView, so the view given to the constructor must implement that interface or the cast
 * throws when a result arrives.
 */
package com.ym.butler.module.order.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CreateOrderEntity;
import com.ym.butler.entity.DoOrderProductEntity;


public class CreateOrderPresenter extends BasePresenter {

    public CreateOrderPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * Full variant that also sends a quantity in num; its result goes to showCreateOrder, the same
     * target as the shorter overload.
     */
    public void createOrder(int shopId, String uid, String dopost, String gids, String gspeId, String cid, int num){
        addSubscription(ApiModel.getInstance().createOrder(shopId,uid,dopost,gids,gspeId,cid,num)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<CreateOrderEntity>() {
                    @Override
                    public void onNext(CreateOrderEntity result) {
                        // The HttpFunc base handling runs first, and only then is the result
                        // forwarded to the view.
                        super.onNext(result);
                        ((CreateOrderView)view).showCreateOrder(result);
                    }
                }));
    }

    /**
     * Same flow as the full overload but calls createOrderSimple, which takes no quantity.
     */
    public void createOrder(int shopId, String uid, String dopost, String gids, String gspeId, String cid){
        addSubscription(ApiModel.getInstance().createOrderSimple(shopId,uid,dopost,gids,gspeId,cid)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<CreateOrderEntity>() {
                    @Override
                    public void onNext(CreateOrderEntity result) {
                        super.onNext(result);
                        ((CreateOrderView)view).showCreateOrder(result);
                    }
                }));
    }

    /**
     * Submits a single product order identified by gid and recId and forwards the result to
     * showOrderProduct rather than showCreateOrder.
     */
    public void submitOrderProduct(int shopId, String uid, String dopost, String gid, int recId, int num, String gspeId){
        addSubscription(ApiModel.getInstance().submitProductOrder(shopId,uid,dopost,gid,recId,num,gspeId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<DoOrderProductEntity>() {
                    @Override
                    public void onNext(DoOrderProductEntity result) {
                        super.onNext(result);
                        ((CreateOrderView)view).showOrderProduct(result);
                    }
                }));
    }

}
