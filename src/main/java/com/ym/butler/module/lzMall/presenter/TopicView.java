/*
 * Receives a loaded topic and is told when its refresh should end.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallTopicEntity;

/**
 * 专题
 */

public interface TopicView extends BaseView {
    void showTopic(EMallTopicEntity data);

    void finishRefresh();
}
