/*
 * Callbacks that tell the binding screen how the code submission ended.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.base.BaseView;

public interface BindInvitationCodeActivityView extends BaseView {
    void onBindSuccess();

    void onBindFailed();
}
