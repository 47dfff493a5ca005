/*
 * Callbacks through which MapLocPresenter shows the located position and opens it in a chosen map
 * app.
 */
package com.ym.butler.module.ymzw.presenter;

import com.baidu.location.BDLocation;
import com.ym.butler.base.BaseView;

public interface MapLocView extends BaseView {
    void showLocation(BDLocation bdLocation);

    void showAddressLabel();

    void openBaiduMap(BDLocation bdLocation);

    void openGaodeMap(BDLocation bdLocation);
    void openDefaultMap(BDLocation bdLocation);
}
