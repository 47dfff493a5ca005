package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouShareFriendEntity;

/**
 * View contract for the share page, including the clipboard hook used when no invitation code is
 * bound.
 */
public interface ShareFriendActivityView extends BaseView {
    void registerClipListener();

    void showShareInfo(DaoGouShareFriendEntity daoGouShareFriendEntity);
}
