/*
 * Lists what AddBankPresenter calls on its view: rent info, the OCR result, the code button's
 * enabled state and each countdown second.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.IndexRentMyEntity;
import com.ym.butler.entity.YmzcOcrBankEntity;

/**
 * Callbacks from AddBankPresenter; the countdown ends with resetCodeButton.
 */
public interface AddBankView extends BaseView {
    void showRentInfo(IndexRentMyEntity entity);

    void showOcrResult(YmzcOcrBankEntity entity);

    void setSendCodeEnabled(boolean enabled);

    void updateCountdown(int seconds);

    void resetCodeButton();
}
