/*
 * Callbacks for the detail screen: detail and reason data to display, plus notices that a cancel
 * or a score succeeded.
 */
package com.ym.butler.module.door.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CancelReasonEntity;
import com.ym.butler.entity.DoorServiceInfoEntity;

/**
 * 上门服务信息页面视图抽象
 */

public interface DoorServiceInfoView extends BaseView {

    void showServiceInfo(DoorServiceInfoEntity entity);

    void showCancelReasons(CancelReasonEntity entity);

    void onOrderCancelled();

    void onScoreSubmitted();
}
