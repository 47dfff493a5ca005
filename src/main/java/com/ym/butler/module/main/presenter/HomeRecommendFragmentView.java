/*
 * Callback through which HomeRecommendFragmentPresenter delivers each loaded page of recommended
 * goods.
 */
package com.ym.butler.module.main.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddIndexPddEntity;

public interface HomeRecommendFragmentView extends BaseView {
    void showRecommend(DaoGouPddIndexPddEntity indexEntity);
}
