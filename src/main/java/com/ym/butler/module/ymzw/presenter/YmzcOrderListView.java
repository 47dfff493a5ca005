/*
 * Callbacks for YmzcOrderListPresenter: render one page of orders and end a refresh.
 */
package com.ym.butler.module.ymzw.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzwOrderListEntity;

public interface YmzcOrderListView extends BaseView {
    void showOrders(YmzwOrderListEntity data);
    void finishRefresh();
}
