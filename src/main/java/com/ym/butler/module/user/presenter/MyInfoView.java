/*
 * Callbacks MyInfoPresenter uses for the loaded profile and for successful username, profession
 * and avatar updates.
 */
package com.ym.butler.module.user.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyInfoEntity;

public interface MyInfoView extends BaseView {
    void onUsernameUpdated();
    void onProfessionUpdated();
    void showInfo(MyInfoEntity info);
    /**
     * Receives the uploaded image URL that was stored in avatarUrl.
     */
    void onAvatarUpdated(String imgPath);
}
