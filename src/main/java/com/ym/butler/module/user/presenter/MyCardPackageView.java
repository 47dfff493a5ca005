package com.ym.butler.module.user.presenter;

import com.ym.butler.base.BaseView;

/**
 * 我的卡包
 */

public interface MyCardPackageView extends BaseView {

}
