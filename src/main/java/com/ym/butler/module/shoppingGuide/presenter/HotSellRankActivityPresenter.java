/*
 * Loads one unpaged hot-sell ranking and passes it to HotSellRankActivityView, with showLoading
 * and dismissProgress around the whole request.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddHotSellRankEntity;


public class HotSellRankActivityPresenter extends BasePresenter {
    public HotSellRankActivityPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadHotSellRank() {
        // The arguments are fixed at page 1, isDay 0 and an empty catId, going by the fragment
        // presenter's parameter order. No PageView call is made.
        addSubscription(ApiModel.getInstance().getPddHotSellRank(1, 0, "").doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                DaoGouPddHotSellRankEntity entity = (DaoGouPddHotSellRankEntity) o;
                super.onNext(entity);
                ((HotSellRankActivityView) view).showHotSellRank(entity);
            }
        }));
    }
}
