/*
 * Callback for HomeCommClassFragmentPresenter; receives each loaded goods page, first and later
 * pages alike.
 */
package com.ym.butler.module.main.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddGoodsListEntity;

public interface HomeCommClassFragmentView extends BaseView {
    void showGoods(DaoGouPddGoodsListEntity classEntity);
}
