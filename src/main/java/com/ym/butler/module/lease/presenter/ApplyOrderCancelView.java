/*
 * Callbacks that ApplyOrderCancelPresenter uses to show cancellation data and report that the
 * cancellation was submitted.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseApplyCancelEntity;

public interface ApplyOrderCancelView extends BaseView {
    void showCancelInfo(LeaseApplyCancelEntity leaseApplyCancelEntity);

    void onSubmitSuccess();
}
