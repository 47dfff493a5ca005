/*
 * Callbacks from StorePresenter: store home data, or the no-shop state for error code 10.
 */
package com.ym.butler.module.main.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.IndexNewEntity;

public interface StoreView extends BaseView {
    void showIndex(IndexNewEntity indexNew);

    void showNoShop();
}
