/*
 * Callbacks that ExitRentPresenter drives: fetched exit-rent data, a submit-success signal, and
 * three navigation routes that take the obtained fix.
 */
package com.ym.butler.module.ymzw.presenter;

import com.baidu.location.BDLocation;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ExitRentMsgEntity;

public interface ExitRentView extends BaseView {
    void showExitRentMsg(ExitRentMsgEntity data);

    void onSubmitSuccess();

    void navigateBaidu(BDLocation bdLocation);

    void showDefaultMap(BDLocation bdLocation);

    void navigateGaode(BDLocation bdLocation);
}
