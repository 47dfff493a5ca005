/*
 * The single success callback from LoginPresenter, carrying the login response.
 */
package com.ym.butler.module.user.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LoginEntity;

public interface LoginView extends BaseView{

    void onLoginSuccess(LoginEntity entity);
}
