/*
 * What BankListPresenter calls on its view: a loaded page of cards, or a changed list.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcBankListEntity;

public interface BankListView extends BaseView {
    void showBankList(YmzcBankListEntity entity);

    void onBankListChanged();
}
