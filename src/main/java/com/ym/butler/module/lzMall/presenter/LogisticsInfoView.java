/*
 * Implemented by the logistics screen. On error, finishRefresh is the only call it receives.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EmallLogisticsInfoEntity;

/**
 * 物流信息
 */

public interface LogisticsInfoView extends BaseView {

    void showLogisticsInfo(EmallLogisticsInfoEntity data);

    void finishRefresh();
}
