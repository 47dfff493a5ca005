/*
 * Loads the rent user's info for the user centre and offers a confirm-then-dial flow for a phone
 * number. The info request goes through ApiModel with the loading indicator and addSubscription.
 * Its reply is cast and passed to UserMsgView. The dial flow needs only the context kept at
 * construction.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.IndexRentMyEntity;
import com.ym.butler.utils.ConfirmDialogUtil;


/**
 * Presenter for the rent user centre: the user's rent info and the service hotline.
 */
public class UserMsgPresenter extends BasePresenter {

    /**
     * Read once from the base class's context reference; the dialog and the dialer start use it.
     */
    private final Context activityContext;

    public UserMsgPresenter(Context context, BaseView view) {
        super(context, view);
        activityContext = contextRef.get();
    }

    /**
     * Same request as the rent home page's "my" info, with an empty action.
     */
    public void getUserInfo(String uid, int shopId) {
        addSubscription(ApiModel.getInstance()
                .getIndexRentMy(uid, shopId, "")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        // The cast assumes getIndexRentMy emits an IndexRentMyEntity.
                        showUserInfo((IndexRentMyEntity) entity);
                    }

                    public void showUserInfo(IndexRentMyEntity entity) {
                        ((UserMsgView) view).showUserInfo(entity);
                    }
                }));
    }

    /**
     * Asks first; the dialer only shows the number, so no call permission is needed.
     */
    public void callPhone(String phone) {
        // The number itself is the dialog's message; cancelling does nothing.
        ConfirmDialogUtil.show(activityContext, "拨打电话", phone, "取消", "拨打", new ConfirmDialogUtil.OnClickListener() {
            @Override
            public void onConfirm() {
                // The uri is "tel:" followed by the raw string with no encoding, so a null phone
                // gives "tel:null".
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                activityContext.startActivity(intent);
            }

            @Override
            public void onCancel() {
            }
        }, "callPhoneDialog");
    }
}
