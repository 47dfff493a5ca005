/*
 * Callback through which SearchResultFragmentPresenter delivers each loaded page of goods.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.entity.DaoGouPddGoodsListEntity;

public interface SearchResultFragmentView {

    void showSearchResult(DaoGouPddGoodsListEntity daoGouPddGoodsListEntity);

}
