/*
 * Receives a loaded page of remittance records together with the requested page number.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallInviteRemitEntity;

/**
 * 邀请好友激励
 */

public interface InviteFriendsRemitView extends BaseView {

    void showInviteRemitList(EMallInviteRemitEntity data, int page);
}
