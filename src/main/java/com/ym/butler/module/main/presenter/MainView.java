/*
 * Callback through which MainPresenter delivers the version check result.
 */
package com.ym.butler.module.main.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CheckVersionEntity;

public interface MainView extends BaseView {
    void showVersion(CheckVersionEntity versionEntity);
}
