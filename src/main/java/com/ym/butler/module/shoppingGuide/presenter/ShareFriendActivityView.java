package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouShareFriendEntity;

/**
 * View contract for the share page, including the callback used when no invitation code is
 * bound.
 */
public interface ShareFriendActivityView extends BaseView {
    void onInvitationCodeUnbound();

    void showShareInfo(DaoGouShareFriendEntity daoGouShareFriendEntity);
}
