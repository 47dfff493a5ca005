/*
 * Callbacks that ChoosePayTypePresenter uses for a finished Alipay or WeChat payment, the loaded
 * rent order details, and the loan status from either loan path.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseCreateOrderRentInfoEntity;
import com.ym.butler.entity.LeaseLoanStatusEntity;

public interface ChoosePayTypeView extends BaseView {
    void onPaySuccess();

    void showRentOrderInfo(LeaseCreateOrderRentInfoEntity leaseCreateOrderRentInfoEntity);

    void showLoanStatus(LeaseLoanStatusEntity leaseLoanStatusEntity);
}
