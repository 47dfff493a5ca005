/*
 * Receives WarrCardPresenter's results: a card list page, code rules or shop info and their
 * failures, a saved card, and an uploaded image that arrives before the save request.
 */
package com.ym.butler.module.warr.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CodeRuleEntity;
import com.ym.butler.entity.ShopMsgEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.entity.WarrCardEntity;

public interface WarrCardView extends BaseView {

    void showCard(WarrCardEntity warrCardEntity);

    void showCodeRule(CodeRuleEntity codeRuleEntity);

    void onCodeRuleError();

    void showShopMsg(ShopMsgEntity shopMsgEntity);

    void onShopMsgError();

    void onCardSaved();

    void showUploadImg(UploadImgEntity uploadImgEntity);
}
