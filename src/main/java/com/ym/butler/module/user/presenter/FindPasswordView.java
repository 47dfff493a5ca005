package com.ym.butler.module.user.presenter;

import com.ym.butler.base.BaseView;

/**
 * Callbacks for reset-password flows and the countdown display.
 */
public interface FindPasswordView extends BaseView{
    void registerClipListener();
    void onClipChanged();
    void setSendCodeEnabled(boolean enabled);
    void showCountdown(int second);
}
