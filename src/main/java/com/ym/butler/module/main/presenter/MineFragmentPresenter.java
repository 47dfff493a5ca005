/*
 * Loads the user's profile data for uid and shopId without a loading dialog and passes it to a
 * view that must implement MineFragmentView.
 */
package com.ym.butler.module.main.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.UserMsgEntity;

public class MineFragmentPresenter extends BasePresenter {
    public MineFragmentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadUserMsg(String uid, int shopId) {
        addSubscription(ApiModel.getInstance().getUserMsg(uid, shopId)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onUserMsg((UserMsgEntity) o);
                    }

                    // hideLoading is tied to normal completion, after any onNext; on error only
                    // HttpFunc's onError runs and hideLoading is not called here.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((MineFragmentView) view).hideLoading();
                    }

                    public void onUserMsg(UserMsgEntity userMsg) {
                        super.onNext(userMsg);
                        ((MineFragmentView) view).showUserMsg(userMsg);
                    }
                }));
    }
}
