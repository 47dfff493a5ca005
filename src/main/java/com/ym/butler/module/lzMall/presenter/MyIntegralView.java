/*
 * Takes the page before the data, which is the reverse of the other list views here.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyIntegralEntity;

/**
 * 我的积分
 */

public interface MyIntegralView extends BaseView {

    void showIntegralList(int page, MyIntegralEntity data);
}
