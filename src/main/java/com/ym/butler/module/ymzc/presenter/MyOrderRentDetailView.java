/*
 * Callbacks for the installment detail: the loaded detail, then the end of loading.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcRentDetailEntity;

public interface MyOrderRentDetailView extends BaseView{

    void showRentDetail(YmzcRentDetailEntity entity);

    void onLoadFinished();

}
