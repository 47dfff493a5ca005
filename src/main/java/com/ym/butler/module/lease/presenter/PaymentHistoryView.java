/*
 * Receives the payment history loaded by PaymentHistoryPresenter, already converted to its entity
 * type.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeasePaymentHistoryEntity;

/**
 * <p/>
 * 历史支付单View
 */

public interface PaymentHistoryView extends BaseView{

    void showPaymentHistory(LeasePaymentHistoryEntity result);
}
