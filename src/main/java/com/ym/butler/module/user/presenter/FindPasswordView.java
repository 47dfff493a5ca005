/*
 * Callbacks FindPasswordPresenter uses for the send-button state, each countdown second, the end
 * of the countdown and a successful reset.
 */
package com.ym.butler.module.user.presenter;

import com.ym.butler.base.BaseView;

public interface FindPasswordView extends BaseView{
    void onCountdownFinished();
    void onPasswordReset();
    void setSendCodeEnabled(boolean enabled);
    void showCountdown(int second);
}
