/*
 * Presenter for the scan screen that only passes its context and view to BasePresenter and adds no
 * methods of its own.
 */
package com.ym.butler.module.comm.presenter;

import android.content.Context;

import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;

public class CapturePresenter extends BasePresenter {

    public CapturePresenter(Context context, BaseView view) {
        super(context, view);
    }

}
