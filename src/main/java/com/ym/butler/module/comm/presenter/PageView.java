/*
 * View contract for screens that show page-level loading and empty states.
 */
package com.ym.butler.module.comm.presenter;

import com.ym.butler.base.BaseView;

public interface PageView extends BaseView {
    public void showPageLoading();

    public void hidePageLoading();

    public void showPageEmpty();

}
