/*
 * Loads one page of remittance records for dopost and sets the list footer state from the page
 * metadata before handing the data over. The view must implement both PageView, for the footer
 * state, and InviteFriendsRemitView, for the data.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallInviteRemitEntity;
import com.ym.butler.module.comm.presenter.PageView;

/**
 * 获取酬金列表
 */

public class InviteFriendsRemitPresenter extends BasePresenter {
    public InviteFriendsRemitPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }
    /**
     * 加载酬金列表
     * @param dopost
     * @param page
     * @param loading
     */
    public void loadInviteRemitList(String dopost, final int page, final boolean loading) {
        // The loading indicator is shown and dismissed only when loading is true.
        addSubscription(ApiModel.getInstance().getEMallInviteRemit(dopost, page)
        .doOnSubscribe(() -> showLoadingIf(loading))
        .doOnTerminate(() -> hideLoadingIf(loading))
        .subscribe(new HttpFunc<EMallInviteRemitEntity>() {
            @Override
            public void onNext(EMallInviteRemitEntity data) {
                super.onNext(data);
                // Page 1 always sets the loading state, whatever the page count is.
                if (page == 1) {
                    ((PageView) view).showPageLoading();
                } else {
                    // On later pages the footer depends on the last page. For example,
                    // current_page 3 with last_page 3 calls showPageEmpty, while current_page 2 of
                    // 3 calls hidePageLoading.
                    if (data.getData().getCurrent_page() >= data.getData().getLast_page()){
                        ((PageView) view).showPageEmpty();
                    } else {
                        ((PageView) view).hidePageLoading();
                    }
                }
                ((InviteFriendsRemitView)view).showInviteRemitList(data, page);
            }
        }));
    }

    /**
     * Show and hide read the same flag, so they always come in pairs.
     */
    private void showLoadingIf(boolean loading) {
        if (loading) {
            showLoading();
        }
    }

    private void hideLoadingIf(boolean loading) {
        if (loading) {
            dismissProgress();
        }
    }
}
