/*
 * A single callback that receives the account info loaded by MyAccountInfoPresenter.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcAccountInfoEntity;

public interface MyAccountInfoView extends BaseView {
    void showAccountInfo(YmzcAccountInfoEntity entity);
}
