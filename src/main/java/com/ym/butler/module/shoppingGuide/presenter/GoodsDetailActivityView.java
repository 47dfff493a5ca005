/*
 * Receives detail, share and task results; type and action are the caller's values, returned
 * unchanged.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddGoodsDetailEntity;
import com.ym.butler.entity.DaoGouPddGoodsShareEntity;

public interface GoodsDetailActivityView extends BaseView {
    void showGoodsDetail(DaoGouPddGoodsDetailEntity entity);

    void showShareInfo(DaoGouPddGoodsShareEntity entity, int type);

    void showActionResult(int action);
}
