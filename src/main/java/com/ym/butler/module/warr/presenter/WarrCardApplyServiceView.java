/*
 * Receives the apply-service presenter's results: the service details, a stored location fix, and
 * a submitted application.
 */
package com.ym.butler.module.warr.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.WarrCardApplyServiceEntity;

public interface WarrCardApplyServiceView extends BaseView {

    void showApplyService(WarrCardApplyServiceEntity warrCardApplyServiceEntity);

    void onLocationReady();

    void onSubmitSuccess();
}
