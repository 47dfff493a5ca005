package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.RentCarApplyCancelDetailEntity;

/**
 * Callbacks from ApplyCancelOrderPresenter.
 */
public interface ApplyCancelOrderView extends BaseView {
    void showCancelDetail(RentCarApplyCancelDetailEntity entity);

    void onSubmitSuccess();
}
