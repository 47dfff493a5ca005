package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouMyEarningEntity;


/**
 * Loads earnings for a given flag value and passes them to the view.
 */
public class MyEarningActivityPresenter extends BasePresenter {
    public MyEarningActivityPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * flag is passed to the API unchanged.
     */
    public void loadEarnings(int flag) {
        addSubscription(ApiModel.getInstance().getMyEarning(flag).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                DaoGouMyEarningEntity entity = (DaoGouMyEarningEntity) o;
                super.onNext(entity);
                ((MyEarningActivityView) view).showEarnings(entity);
            }
        }));
    }
}
