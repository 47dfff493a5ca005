/*
 * Callbacks for the payment log screen: data display and ending the refresh state.
 */
package com.ym.butler.module.ymzw.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.PayLogEntity;

public interface PayLogView extends BaseView {
    void showPayLogs(PayLogEntity payLogEntity);

    void finishRefresh();
}
