/*
 * Callbacks that ApplyExitRentPresenter uses to show exit-rent information and report a successful
 * submission.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseExitRentMsgEntity;

public interface ApplyExitRentView extends BaseView {
    void showExitRentMsg(LeaseExitRentMsgEntity leaseExitRentMsgEntity);

    void onSubmitSuccess();
}
