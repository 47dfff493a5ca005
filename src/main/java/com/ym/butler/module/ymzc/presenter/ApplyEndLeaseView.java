/*
 * What ApplyEndLeasePresenter calls on its view: the loaded end-lease details and a successful
 * submit.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcApplyEndLeaseEntity;

public interface ApplyEndLeaseView extends BaseView {
    void showEndLeaseDetail(YmzcApplyEndLeaseEntity entity);

    void onSubmitSuccess();
}
