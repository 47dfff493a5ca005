/*
 * Receives ranking pages; implementers must also implement BaseView and PageView.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.entity.DaoGouPddHotSellRankEntity;

public interface HotSellRankFragmentView {
    void showHotSellRank(DaoGouPddHotSellRankEntity entity);
}
