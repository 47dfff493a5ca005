/*
 * Loads two paged friend lists, a filtered friend list and an invitation list for a user, and
 * hands each to MyFriendFragmentView. The view must also implement PageView, or the casts fail.
 * Progress hooks wrap each request only when showProgress is true, and doOnTerminate runs
 * dismissProgress on success or error alike. The friend list makes exactly one paging call, while
 * the invitation list can call showPageEmpty after showPageLoading on the first page.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouFriendEntity;
import com.ym.butler.entity.DaoGouInvitationFriendEntity;
import com.ym.butler.module.comm.presenter.PageView;

public class MyFriendFragmentPresenter extends BasePresenter {
    public MyFriendFragmentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * All filter strings are forwarded as given; note that flag comes before page in the API
     * call.
     */
    public void loadFriends(int tab, String keyword, String zc, String yj, String
            hy, String td, String mn, String isAuth, String isValid, final
                            int page, final String flag, boolean showProgress) {
        addSubscription(ApiModel.getInstance().getDaoGouFriends(tab, keyword, zc, yj, hy, td, mn, isAuth, isValid, flag, page).doOnSubscribe(() -> showFriendLoading(showProgress)).doOnTerminate(() -> hideFriendLoading(showProgress)).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                DaoGouFriendEntity entity = (DaoGouFriendEntity) o;
                super.onNext(entity);
                // Page 1 calls only showPageLoading. Later pages call showPageEmpty when the
                // list's current_page reaches last_page, e.g. 2 of 2. A null data block falls
                // through to hidePageLoading, but non-null data requires a non-null getList().
                if (page == 1) {
                    ((PageView) view).showPageLoading();
                } else if (entity.getData() != null && entity.getData().getList().getCurrent_page() >= entity.getData().getList().getLast_page()) {
                    ((PageView) view).showPageEmpty();
                } else {
                    ((PageView) view).hidePageLoading();
                }
                ((MyFriendFragmentView) view).showFriends(entity);
            }

            // Errors call showPageLoading and then hidePageLoading after the base handler.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((PageView) view).showPageLoading();
                ((PageView) view).hidePageLoading();
            }
        }));
    }

    private void showFriendLoading(boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
    }

    private void hideFriendLoading(boolean showProgress) {
        if (showProgress) {
            dismissProgress();
        }
    }

    /**
     * Loads one page of friends invited by userId; flag and userId are forwarded unchanged.
     */
    public void loadInvitationFriends(String flag, String userId, final int page, boolean showProgress) {
        addSubscription(ApiModel.getInstance().getInvitationFriends(flag, userId, page).doOnSubscribe(() -> showInvitationLoading(showProgress)).doOnTerminate(() -> hideInvitationLoading(showProgress)).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                DaoGouInvitationFriendEntity entity = (DaoGouInvitationFriendEntity) o;
                super.onNext(entity);
                // Unlike loadFriends, the first-or-later choice and the last-page check are
                // independent. A single-page result on page 1, current_page 1 of last_page 1,
                // calls showPageLoading and then showPageEmpty.
                if (page == 1) {
                    ((PageView) view).showPageLoading();
                } else {
                    ((PageView) view).hidePageLoading();
                }
                // A null data block skips showPageEmpty, leaving only the call from the branch
                // above.
                if (entity.getData() != null && entity.getData().getCurrent_page() >= entity.getData().getLast_page()) {
                    ((PageView) view).showPageEmpty();
                }
                ((MyFriendFragmentView) view).showInvitationFriends(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((PageView) view).showPageLoading();
                ((PageView) view).hidePageLoading();
            }
        }));
    }

    private void showInvitationLoading(boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
    }

    private void hideInvitationLoading(boolean showProgress) {
        if (showProgress) {
            dismissProgress();
        }
    }
}
