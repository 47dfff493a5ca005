/*
 * Loads the invite-friends screen data: one page of the share log and the share info, both
 * requested with the dopost string. The share log's loading indicator is optional and follows the
 * loading flag, while loadShareInfo always shows one. Both results go to the view cast to
 * InviteFriendsView.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallShareInfoEntity;
import com.ym.butler.entity.EMallShareLogEntity;

/**
 * 邀请好友激励
 */

public class InviteFriendsPresenter extends BasePresenter {
    /**
     * Callbacks cast view to InviteFriendsView, so baseView must implement it.
     */
    public InviteFriendsPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * 加载邀请好友记录
     *
     * @param dopost
     * @param flag
     * @param page
     * @param loading
     */
    public void loadInviteFriends(String dopost, int flag, final int page, final boolean loading) {
        // Loads one page of the share log for the given flag; page is handed back to the view so
        // it can tell a first page from an appended one.
        addSubscription(ApiModel.getInstance().getEMallShareLog(dopost, flag, page)
                .doOnSubscribe(() -> showLoadingIf(loading))
                .doOnTerminate(() -> hideLoadingIf(loading))
                .subscribe(new HttpFunc<EMallShareLogEntity>() {
                    @Override
                    public void onNext(EMallShareLogEntity data) {
                        super.onNext(data);
                        ((InviteFriendsView) view).showShareLog(data, page);
                    }
                }));
    }

    /**
     * This and hideLoadingIf read the same flag, so each dismiss matches a show for the same
     * request.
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

    /**
     * 加载分享用户信息
     */
    public void loadShareInfo(String dopost) {
        // The loading indicator is always shown here. There is no onError override, so on failure
        // the view gets no callback from this presenter.
        addSubscription(ApiModel.getInstance().getEMallShareInfo(dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<EMallShareInfoEntity>() {
                    @Override
                    public void onNext(EMallShareInfoEntity data) {
                        super.onNext(data);
                        ((InviteFriendsView) view).showShareInfo(data);
                    }
                }));
    }
}
