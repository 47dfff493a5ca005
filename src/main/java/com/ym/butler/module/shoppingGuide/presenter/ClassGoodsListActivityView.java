/*
 * Receives the two goods-list responses from ClassGoodsListActivityPresenter, one method per
 * endpoint, after the presenter's paging call has run.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddGoodsListEntity;
import com.ym.butler.entity.DaoGouPddSpecialGoodsListEntity;

public interface ClassGoodsListActivityView extends BaseView {
    void showGoodsList(DaoGouPddGoodsListEntity data);

    void showSpecialGoodsList(DaoGouPddSpecialGoodsListEntity entity);
}
