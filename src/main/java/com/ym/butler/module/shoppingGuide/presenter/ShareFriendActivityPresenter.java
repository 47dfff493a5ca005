/*
 * Fetches the share-a-friend data once per loadShareInfo call, keeps a progress dialog open from
 * subscription until the request ends, and passes the result to showShareInfo. The view given to
 * the constructor is cast to ShareFriendActivityView in the callbacks, so it must implement that
 * interface.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.config.exception.DaoGouUnBindInvitationCodeException;
import com.ym.butler.entity.DaoGouShareFriendEntity;


public class ShareFriendActivityPresenter extends BasePresenter {
    public ShareFriendActivityPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadShareInfo() {
        // dismissProgress is bound to doOnTerminate, which fires on completion and on error, so
        // the dialog closes whether the request succeeds or fails.
        addSubscription(ApiModel.getInstance().getShareFriends().doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc<DaoGouShareFriendEntity>() {

            @Override
            public void onNext(DaoGouShareFriendEntity daoGouShareFriendEntity) {
                handleResult(daoGouShareFriendEntity);
            }

            public void handleResult(DaoGouShareFriendEntity daoGouShareFriendEntity) {
                // The inherited onNext runs before the view is updated.
                super.onNext(daoGouShareFriendEntity);
                ((ShareFriendActivityView) ShareFriendActivityPresenter.this.view).showShareInfo(daoGouShareFriendEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An unbound invitation code is not a plain failure here: the view is told, so it
                // can send the user to bind one, instead of only reporting the error.
                if (e instanceof DaoGouUnBindInvitationCodeException) {
                    ((ShareFriendActivityView) ShareFriendActivityPresenter.this.view).onInvitationCodeUnbound();
                }
            }
        }));
    }
}
