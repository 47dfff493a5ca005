/*
 * Callbacks the points presenter uses to deliver score, product and record results to the screen.
 */
package com.ym.butler.module.user.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AllProductEntity;
import com.ym.butler.entity.IntegralListEntity;
import com.ym.butler.entity.IntegralScoreEntity;

public interface MyIntegralView extends BaseView {
    void showProducts(AllProductEntity t);
    void showIntegralScore(IntegralScoreEntity t);
    void showIntegralList(IntegralListEntity t);
}
