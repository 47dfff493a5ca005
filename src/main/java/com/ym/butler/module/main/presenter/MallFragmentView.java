/*
 * Callbacks from MallFragmentPresenter: mall home data with a non-empty-dopost flag, and the end
 * of loading.
 */
package com.ym.butler.module.main.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallIndexEntity;

public interface MallFragmentView extends BaseView {
    void showIndex(EMallIndexEntity mallIndexEntity, boolean hasAreaId);

    void hideLoading();
}
