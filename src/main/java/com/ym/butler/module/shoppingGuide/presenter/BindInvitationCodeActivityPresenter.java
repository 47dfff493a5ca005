/*
 * Submits an invitation code with a loading message shown while the request runs. It then reports
 * success or failure to a view that must implement BindInvitationCodeActivityView.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;

public class BindInvitationCodeActivityPresenter extends BasePresenter {

    public BindInvitationCodeActivityPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void bindInvitationCode(String text) {
        // doOnTerminate fires on both completion and error, so the message shown at subscribe time
        // is dismissed whichever callback runs.
        addSubscription(ApiModel.getInstance().submitDaoGouCode(text).doOnSubscribe(() -> showBindingMessage()).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                NomalEntity entity = (NomalEntity) o;
                super.onNext(entity);
                ((BindInvitationCodeActivityView) view).onBindSuccess();
            }

            // A failed bind hands control back to the view through onBindFailed.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((BindInvitationCodeActivityView) view).onBindFailed();
            }
        }));
    }

    /**
     * Supplies the fixed message text shown while the bind is in flight.
     */
    private void showBindingMessage() {
        showLoadingMessage("绑定中...");
    }
}
