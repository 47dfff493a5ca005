/*
 * Declares the callbacks a rent-list presenter uses to hand the rent list and a credit pay info
 * back to its screen, and to end a refresh.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcCreditRentPayInfo;
import com.ym.butler.entity.YmzcRentListEntity;

/**
 * Callbacks for the rent list screen; showCreditPayInfo gets back the zdid passed to
 * loadCreditPayInfo.
 */
public interface MyOrderRentListView extends BaseView {

    void showRentList(YmzcRentListEntity entity);

    void showCreditPayInfo(YmzcCreditRentPayInfo entity, int zdid);

    void finishRefresh();
}
