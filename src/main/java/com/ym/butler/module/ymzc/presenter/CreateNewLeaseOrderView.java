/*
 * Declares the callbacks that CreateNewLeaseOrderPresenter calls: request results, the agreement
 * URL, and one of three map targets, each receiving the located position.
 */
package com.ym.butler.module.ymzc.presenter;

import com.baidu.location.BDLocation;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CreateNewLeaseOrderEntity;
import com.ym.butler.entity.CreateOrderMsgEntity;

public interface CreateNewLeaseOrderView extends BaseView {
    void showCreateOrderResult(CreateOrderMsgEntity entity);
    void openAgreementFile(String url);
    void showLeaseOrder(CreateNewLeaseOrderEntity entity);
    void showWebMap(BDLocation location);
    void openGaodeMap(BDLocation location);
    void openBaiduMap(BDLocation location);
    void onContactsSaved();
}
