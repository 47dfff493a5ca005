/*
 * Callbacks that BaseActivityPresenter invokes after its requests: lookup results go to showGoods
 * or showMessage, share data goes to showShare, and task success goes to onNomalSuccess with the
 * caller's arguments.
 */
package com.ym.butler.base.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddGoodsDetailEntity;
import com.ym.butler.entity.DaoGouPddGoodsShareEntity;

public interface  BaseActivityView extends BaseView {

    void showMessage(String goodsId);

    void showGoods(DaoGouPddGoodsDetailEntity.DataBeanX.GoodsBean data);

    void showShare(DaoGouPddGoodsShareEntity entity, int type, DaoGouPddGoodsDetailEntity.DataBeanX.GoodsBean goods);

    void onNomalSuccess(int action, String goodsId, DaoGouPddGoodsDetailEntity.DataBeanX.GoodsBean goods);

}
