/*
 * Fetches renewal information for an order and submits a renewal request, passing each API result
 * to a RenewalView under the base loading indicator.
 */
package com.ym.butler.module.ymzw.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CreateRenewalEntity;
import com.ym.butler.entity.RenewalMsgEntity;

public class RenewalPresenter extends BasePresenter {
    public RenewalPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    public void loadRenewalMsg(String uid, int shopId, String orderSn, String dopost) {
        // The loading indicator appears on subscribe and is dismissed on terminate, so it closes
        // on both success and error; only success reaches the view.
        addSubscription(ApiModel.getInstance().getRenewalMsg(uid, shopId, orderSn, dopost)
                .doOnSubscribe(() -> showLoading()).doOnTerminate(() -> dismissProgress()).subscribe(new HttpFunc<RenewalMsgEntity>() {
                    @Override
                    public void onNext(RenewalMsgEntity renewalMsg) {
                        super.onNext(renewalMsg);
                        ((RenewalView) view).showRenewalMsg(renewalMsg);
                    }
                }));
    }

    /**
     * Submits a renewal of the order for the chosen date and passes the server result to the
     * view.
     */
    public void createRenewal(String uid, int shopId, String orderSn, String flag, int dateId, String dopost) {
        // The flag and dateId are sent to the API unchanged; this presenter does not check them.
        addSubscription(ApiModel.getInstance().createRenewal(uid, shopId, orderSn, flag, dateId, dopost)
                .doOnSubscribe(() -> showLoading()).doOnTerminate(() -> dismissProgress()).subscribe(new HttpFunc<CreateRenewalEntity>() {
                    @Override
                    public void onNext(CreateRenewalEntity createRenewalEntity) {
                        super.onNext(createRenewalEntity);
                        ((RenewalView) view).showCreateRenewal(createRenewalEntity);
                    }
                }));
    }
}
