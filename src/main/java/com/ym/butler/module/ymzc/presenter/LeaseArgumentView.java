/*
 * Receives the agreement URL that LeaseArgumentPresenter found.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;

public interface LeaseArgumentView extends BaseView {
    void showAgreement(String url);
}
