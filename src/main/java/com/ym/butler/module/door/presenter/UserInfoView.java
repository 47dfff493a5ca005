/*
 * Single callback through which the user-info presenter delivers loaded user information.
 */
package com.ym.butler.module.door.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DoorUserInfoEntity;

public interface UserInfoView extends BaseView {
    /**
     * 展示用户信息
     */
    void showUserInfo(DoorUserInfoEntity data);
}
