/*
 * Callbacks for the order detail screen: the loaded order info, the three map launchers that get
 * the fix chosen by the presenter, the agreement file URL, and the results of cancelling and
 * settling.
 */
package com.ym.butler.module.ymzc.presenter;

import com.baidu.location.BDLocation;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcJieShuEntity;
import com.ym.butler.entity.YmzcOrderInfoEntity;

public interface MyOrderInfoView extends BaseView {

    public void showOrderInfo(YmzcOrderInfoEntity entity);

    // 系统地图
    void showSystemMap(BDLocation location);

    // 高德地图
    void showGaodeMap(BDLocation location);

    // 百度地图
    void showBaiduMap(BDLocation location);

    public void openAgreementFile(String url);

    public void onOrderCancelled();

    public void showEndResult(YmzcJieShuEntity entity);
}
