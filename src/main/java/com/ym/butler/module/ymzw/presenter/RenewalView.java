/*
 * Callbacks for the renewal screen: one for the renewal details, one for the result of submitting
 * a renewal.
 */
package com.ym.butler.module.ymzw.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CreateRenewalEntity;
import com.ym.butler.entity.RenewalMsgEntity;

public interface RenewalView extends BaseView {
    void showRenewalMsg(RenewalMsgEntity renewalMsg);
    void showCreateRenewal(CreateRenewalEntity createRenewalEntity);
}
