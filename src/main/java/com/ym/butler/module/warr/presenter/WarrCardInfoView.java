/*
 * Receives the card details that WarrCardInfoPresenter has loaded.
 */
package com.ym.butler.module.warr.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.WarrCardInfoEntity;

public interface WarrCardInfoView extends BaseView {
    void showCardInfo(WarrCardInfoEntity warrCardInfoEntity);
}
