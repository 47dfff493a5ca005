/*
 * The single callback that RealNameCertificationResultPresenter makes after the address save
 * succeeds.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;

public interface RealnameCertificationResultView extends BaseView {

    void onSubmitSuccess();

}
