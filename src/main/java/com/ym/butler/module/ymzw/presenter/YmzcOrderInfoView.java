/*
 * Callbacks that YmzcOrderInfoPresenter uses to show order info, its log, countdown ticks and
 * completion, refresh end, and to open a Baidu, Gaode or web map at a location.
 */
package com.ym.butler.module.ymzw.presenter;

import com.baidu.location.BDLocation;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzwOrderInfoEntity;
import com.ym.butler.entity.YmzwOrderInfoLogEntity;

public interface YmzcOrderInfoView extends BaseView {
    void showOrderInfo(YmzwOrderInfoEntity entity);

    void finishRefresh();

    void showCountdown(Integer remaining);

    void onCountdownFinished();

    void showOrderLog(YmzwOrderInfoLogEntity entity);

    void openBaiduMap(BDLocation currentLocation);

    void openGaodeMap(BDLocation currentLocation);

    void openWebMap(BDLocation currentLocation);
}
