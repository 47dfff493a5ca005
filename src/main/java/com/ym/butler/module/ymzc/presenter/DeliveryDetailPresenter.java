/*
 * Loads the delivery details of one order by its order number, sending the fixed action
 * delivery_show. It passes the entity to the view as DeliveryDetailView while the loading
 * indicator shows during the request.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcDeliveryDetailEntity;


public class DeliveryDetailPresenter extends BasePresenter {

    private final Context context;

    public DeliveryDetailPresenter(Context context, BaseView view) {
        super(context, view);
        this.context = contextRef.get();
    }

    /**
     * The entity goes straight to showDeliveryDetail, without HttpFunc's own onNext being called
     * first.
     */
    public void loadDeliveryDetail(String uid, int shopId, String orderSn) {
        addSubscription(ApiModel.getInstance().getRentCarDeliveryDetail(uid, shopId, "delivery_show", orderSn)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<YmzcDeliveryDetailEntity>() {
                    @Override
                    public void onNext(YmzcDeliveryDetailEntity entity) {
                        ((DeliveryDetailView)view).showDeliveryDetail(entity);
                    }
                }));
    }
}
