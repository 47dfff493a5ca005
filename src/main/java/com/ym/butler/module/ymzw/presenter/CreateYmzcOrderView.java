package com.ym.butler.module.ymzw.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CreateYmzcOrderBean;
import com.ym.butler.entity.CreateYmzcOrderEntity;
import com.ym.butler.entity.CreateYmzcOrderKnow;

/**
 * Callbacks for CreateYmzcOrderPresenter. onNoticeConfirmed fires from the confirm button of the
 * purchase-notice popup.
 */
public interface CreateYmzcOrderView extends BaseView {
    void showOrderEntity(CreateYmzcOrderEntity entity);
    void showOrderBean(CreateYmzcOrderBean bean);
    void showKnowList(CreateYmzcOrderKnow knowList);
    void onNoticeConfirmed ();
}
