/*
 * Callbacks for YmzcProductInfoPresenter: product detail, specs, and the two outcomes of the
 * real-name check.
 */
package com.ym.butler.module.ymzw.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzwProductInfoEntity;

public interface YmzcProductInfoView extends BaseView {

    void showGoodsDetail(YmzwProductInfoEntity entity);

    void showSpecs(YmzwProductInfoEntity data);

    void onRealNameRequired(String mobile);

    void onRealNameVerified();
}
