/*
 * Declares what RentInfoPresenter calls back on its screen: the package detail, the raw check
 * result, and the steps an audit result leads to.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.RentInfoEntity;
import com.ym.butler.entity.RentInfoVeriEntity;

/**
 * Callbacks for the rent package screen.
 */
public interface RentInfoView extends BaseView {

    void showDetail(RentInfoEntity detailBean);

    void showVerifyResult(RentInfoVeriEntity verifyBean);

    /**
     * The check passed: go on to the agreements.
     */
    void openAgreements();

    /**
     * Switch to the deposit lease, if the package has one, and go on.
     */
    void checkAndProceed();

    /**
     * Run the check again.
     */
    void recheckRent();
}
