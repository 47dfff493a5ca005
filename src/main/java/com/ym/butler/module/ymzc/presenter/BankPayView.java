/*
 * What BankPayPresenter calls on its view: the card list, the code button's state and countdown,
 * and a finished payment.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcBankListEntity;

public interface BankPayView extends BaseView {
    void showBankList(YmzcBankListEntity entity);

    void setSendCodeEnabled(boolean enabled);

    void updateCountdown(int seconds);

    void resetCodeButton();

    /**
     * Receives the orderSn that was passed to payBill or payAutomatically.
     */
    void onPayFinished(String id);
}
