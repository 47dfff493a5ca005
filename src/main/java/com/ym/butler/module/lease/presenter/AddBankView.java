/*
 * Callbacks that AddBankPresenter uses to deliver card OCR results and report a successful card
 * binding.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcOcrBankEntity;

public interface AddBankView extends BaseView {
    void showOcrResult(YmzcOcrBankEntity ymzcOcrBankEntity);

    void onBindSuccess();
}
