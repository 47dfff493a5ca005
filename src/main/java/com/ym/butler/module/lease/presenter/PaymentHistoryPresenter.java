/*
 * Fetches payment-history data through submitReceiptId and passes it to the view. The raw map
 * response is written back to JSON and parsed into LeasePaymentHistoryEntity first.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeasePaymentHistoryEntity;


public class PaymentHistoryPresenter extends BasePresenter {

    /**
     * Field initializers run after super(context, view) has returned, so contextRef is read only
     * after the base constructor has finished.
     */
    private final Context context = contextRef.get();

    public PaymentHistoryPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadPaymentHistory(String dopost, String id) {
        addSubscription(ApiModel.getInstance().submitReceiptId(dopost, id)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The Gson round trip turns the untyped LinkedTreeMap into the entity.
                        // There is no onError override, so failures get only HttpFunc's default
                        // handling.
                        LinkedTreeMap result = (LinkedTreeMap) o;
                        Gson gson = new Gson();
                        LeasePaymentHistoryEntity entity = gson.fromJson(gson.toJson(result), LeasePaymentHistoryEntity.class);
                        ((PaymentHistoryView) view).showPaymentHistory(entity);
                    }
                }));

    }
}
