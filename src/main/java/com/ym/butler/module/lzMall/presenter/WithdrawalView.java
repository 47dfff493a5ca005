/*
 * Callbacks that WithdrawalPresenter uses to show withdrawal info and the service fee, which
 * arrive from merged requests in either order, and to report a submitted withdrawal.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallWithdrawalEntity;
import com.ym.butler.entity.EMallWithdrawalSxfEntity;

public interface WithdrawalView extends BaseView {
    void showWithdrawalInfo(EMallWithdrawalEntity withdrawalInfo);

    void onWithdrawSubmitted();

    void showServiceFee(EMallWithdrawalSxfEntity withdrawalSxfInfo);
}
