/*
 * Receives history pages; implementers must also implement BaseView and PageView.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import com.ym.butler.entity.DaoGouPddSearchHistoryEntity;

public interface SearchHistoryFragmentView {
    void showSearchHistory(DaoGouPddSearchHistoryEntity entity);
}
