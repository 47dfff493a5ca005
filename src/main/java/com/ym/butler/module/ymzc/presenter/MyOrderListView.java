/*
 * Callbacks for the order list: each loaded page, and the end of a background reload.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyOrderListEntity;

public interface MyOrderListView extends BaseView{

    public void showOrderList(MyOrderListEntity entity);

    public void finishRefresh();
}
