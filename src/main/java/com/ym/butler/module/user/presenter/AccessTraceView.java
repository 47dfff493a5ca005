/*
 * Callbacks AccessTracePresenter uses to deliver a loaded page and to report a successful delete.
 */
package com.ym.butler.module.user.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AccessTraceEntity;

public interface AccessTraceView extends BaseView {
    void showAccessTrace(AccessTraceEntity entity);
    void onDeleteSuccess();
}
