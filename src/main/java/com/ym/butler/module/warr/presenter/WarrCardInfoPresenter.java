/*
 * Loads one warranty card's details and passes them to WarrCardInfoView, with loading shown while
 * the request is open.
 */
package com.ym.butler.module.warr.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.WarrCardInfoEntity;


public class WarrCardInfoPresenter extends BasePresenter {


    public WarrCardInfoPresenter(Context context, BaseView view) {
        super(context, view);
    }


    /**
     * Takes dopost before uid, unlike the other warranty presenters; onNext casts the reply to
     * WarrCardInfoEntity and shows it after HttpFunc's onNext.
     */
    public void loadCardInfo(String dopost, String uid, int id) {
        addSubscription(ApiModel.getInstance().getWarrCardInfo(dopost, uid, id)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onCardInfoLoaded((WarrCardInfoEntity) o);
                    }

                    public void onCardInfoLoaded(WarrCardInfoEntity warrCardInfoEntity) {
                        super.onNext(warrCardInfoEntity);
                        ((WarrCardInfoView) view).showCardInfo(warrCardInfoEntity);
                    }
                }));
    }
}
