/*
 * Callbacks the retreat presenter uses to show reasons, the picked reason and a successful
 * submission.
 */
package com.ym.butler.module.ymzw.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.RetreatReasonEntity;

public interface ApplyRetreatOrderView extends BaseView {
    void showRetreatReasons(RetreatReasonEntity entity);
    void showSelectedReason(int reasonId, String reasonMsg);
    void onSubmitSuccess();
}
