/*
 * View contract for the scan screen; it adds nothing to BaseView.
 */
package com.ym.butler.module.comm.presenter;

import com.ym.butler.base.BaseView;

public interface CaptureView extends BaseView {
}
