/*
 * Callbacks from MineFragmentPresenter: profile data, then the end of loading.
 */
package com.ym.butler.module.main.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.UserMsgEntity;

public interface MineFragmentView extends BaseView {
    void showUserMsg(UserMsgEntity userMsg);

    void hideLoading();
}
