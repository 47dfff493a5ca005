/*
 * Receives the friend and invitation pages from MyFriendFragmentPresenter after its PageView calls
 * have run.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouFriendEntity;
import com.ym.butler.entity.DaoGouInvitationFriendEntity;

public interface MyFriendFragmentView extends BaseView {
    void showFriends(DaoGouFriendEntity entity);

    void showInvitationFriends(DaoGouInvitationFriendEntity entity);
}
