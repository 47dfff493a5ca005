/*
 * Callbacks that OrderRenewalPresenter invokes: renewal info, the available payment types, the
 * loan audit status, and a completed payment.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseLoanStatusEntity;
import com.ym.butler.entity.LeaseRenewalEntity;
import com.ym.butler.entity.LeaseRenewalPayTypeEntity;

public interface OrderRenewalView extends BaseView{
    void showRenewal(LeaseRenewalEntity result);
    void showLoanStatus(LeaseLoanStatusEntity result);
    void showPayTypes(LeaseRenewalPayTypeEntity result);

    void onPaySuccess();
}
