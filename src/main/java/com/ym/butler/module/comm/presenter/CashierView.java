package com.ym.butler.module.comm.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AppCommPayInfoEntity;

/**
 * Callbacks used by CashierPresenter. showPayInfo can receive null from the flows that skip the
 * null check. onPayFinished is the only sign that a payment attempt has ended.
 */
public interface CashierView extends BaseView {
    /*
    * 支付信息回调
    * */
    void showPayInfo(AppCommPayInfoEntity entity);

    /*
    * 支付完成或取消支付后回调
    * */
    void onPayFinished();

}
