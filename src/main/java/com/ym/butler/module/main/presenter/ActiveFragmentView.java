/*
 * Callbacks ActiveFragmentPresenter makes to its view: one per network result, plus one when
 * storage permission is granted.
 */
package com.ym.butler.module.main.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ActiveEntity;
import com.ym.butler.entity.CommentEntity;
import com.ym.butler.entity.ZanEntity;

public interface ActiveFragmentView extends BaseView {
    void showActive(ActiveEntity active);

    void showComment(CommentEntity comment);

    void showZan(ZanEntity zan);

    void showNomal();

    void onStoragePermissionGranted();
}
