/*
 * Callback through which HomeFragmentPresenter delivers the loaded index.
 */
package com.ym.butler.module.main.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddIndexPddEntity;

public interface HomeFragmentView extends BaseView {
    void showIndex(DaoGouPddIndexPddEntity indexEntity);
}
