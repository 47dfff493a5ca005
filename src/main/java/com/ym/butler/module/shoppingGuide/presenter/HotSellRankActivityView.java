/*
 * Receives the one ranking response loaded by HotSellRankActivityPresenter.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddHotSellRankEntity;

public interface HotSellRankActivityView extends BaseView {
    void showHotSellRank(DaoGouPddHotSellRankEntity entity);
}
