/*
 * Receives InviteFriendsPresenter's results: a share log page with its requested page number, and
 * the share info.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallShareInfoEntity;
import com.ym.butler.entity.EMallShareLogEntity;

/**
 * 邀请好友激励
 */

public interface InviteFriendsView extends BaseView {

    void showShareLog(EMallShareLogEntity data, int page);

    void showShareInfo(EMallShareInfoEntity data);
}
