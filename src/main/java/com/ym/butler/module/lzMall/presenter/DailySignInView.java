package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallTaskEntity;

/**
 * 签到View
 */


public interface DailySignInView extends BaseView {
    /**
     * 显示签到数据
     *
     * @param data 签到数据
     */
    void showTasks(EMallTaskEntity data);
}
