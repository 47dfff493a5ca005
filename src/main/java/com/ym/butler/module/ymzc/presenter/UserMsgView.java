package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.IndexRentMyEntity;

/**
 * Callbacks for the rent user centre.
 */
public interface UserMsgView extends BaseView {

    /**
     * Called only after a successful reply; errors stay in HttpFunc.
     */
    void showUserInfo(IndexRentMyEntity indexRentMyEntity);
}
