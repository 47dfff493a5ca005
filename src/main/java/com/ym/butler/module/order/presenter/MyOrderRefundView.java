/*
 * Receives refund info for display and a signal once a refund submission returns a result.
 */
package com.ym.butler.module.order.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyOrderRefundInfoEntity;

public interface MyOrderRefundView extends BaseView {

    void showRefundInfo(MyOrderRefundInfoEntity result);
    void onSubmitSuccess();

}
