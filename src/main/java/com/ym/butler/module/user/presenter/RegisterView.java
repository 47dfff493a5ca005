/*
 * Screen callbacks for registration success and the verification code countdown.
 */
package com.ym.butler.module.user.presenter;

import com.ym.butler.base.BaseView;

public interface RegisterView extends BaseView {
    void onRegisterSuccess();
    void onCountdownFinished();
    void showCountdown(int count);
    void setVerifyEnabled(boolean enabled);
}
