/*
 * Callbacks that BankPayPresenter uses to show bank-payment details and report a completed
 * payment.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseBankPayEntity;

public interface BankPayView extends BaseView {
    void showBankPayInfo(LeaseBankPayEntity leaseBankPayEntity);

    void onPaySuccess();
}
