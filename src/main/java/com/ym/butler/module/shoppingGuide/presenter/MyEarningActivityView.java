/*
 * Receives the earnings entity loaded for the flag given to the presenter.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouMyEarningEntity;

public interface MyEarningActivityView extends BaseView {
    void showEarnings(DaoGouMyEarningEntity entity);
}
