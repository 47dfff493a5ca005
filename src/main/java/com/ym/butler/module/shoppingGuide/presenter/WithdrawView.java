/*
 * Callbacks that WithdrawPresenter drives: loaded info and draw lists, results of binding, sending
 * a code and submitting, the unbound-Alipay case, and the code button's countdown, enabled state
 * and reset.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouDrawListEntity;
import com.ym.butler.entity.DaoGouWithdrawEntity;

public interface WithdrawView extends BaseView {
    void onAlipayBound();

    void onCodeSent();

    void onWithdrawSubmitted();

    void showAliNotBound();

    void resetCodeButton();

    void showDrawList(DaoGouDrawListEntity daoGouDrawListEntity);

    void showWithdrawInfo(DaoGouWithdrawEntity daoGouWithdrawEntity);

    void setCodeButtonEnabled(boolean enabled);

    void setLoading(boolean loading);

    void updateCountdown(int seconds);
}
