/*
 * Callbacks that WithdrawalSetPresenter uses to show loaded withdrawal info and to report a saved
 * account.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallWithdrawalEntity;

public interface WithdrawalSetView extends BaseView {
    void showWithdrawalInfo(EMallWithdrawalEntity withdrawalInfo);

    void onAccountSaved();
}
