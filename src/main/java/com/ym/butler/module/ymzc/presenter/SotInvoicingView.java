/*
 * Declares how SotInvoicingPresenter hands a settlement and an agreement file's url to its screen.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcJieShuEntity;

/**
 * Callbacks for the settlement screen; openAgreementFile gets the url of the agreement file.
 */
public interface SotInvoicingView extends BaseView {

    void showSettlement(YmzcJieShuEntity jieShuEntity);

    void openAgreementFile(String url);
}
