/*
 * Receives each loaded order page from AllOrderFragmentPresenter.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouOrderListEntity;

public interface AllOrderFragmentView extends BaseView {
    void showOrders(DaoGouOrderListEntity entity);
}
