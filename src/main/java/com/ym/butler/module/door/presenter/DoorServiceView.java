/*
 * Callbacks for the request-creation screen: showUserMsg with profile data and showSubmitResult
 * with the creation response.
 */
package com.ym.butler.module.door.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DoServiceEntity;
import com.ym.butler.entity.UserMsgEntity;

/**
 * 上门服务视图抽象
 */

public interface DoorServiceView extends BaseView {

    void showUserMsg(UserMsgEntity entity);

    void showSubmitResult(DoServiceEntity entity);

}
