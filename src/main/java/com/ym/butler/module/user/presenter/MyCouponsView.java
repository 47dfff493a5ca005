/*
 * The single callback through which MyCouponsPresenter delivers the coupon response.
 */
package com.ym.butler.module.user.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallMyCouponsEntity;

public interface MyCouponsView extends BaseView {
    void showCoupons(EMallMyCouponsEntity entity);

}
