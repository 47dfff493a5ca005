/*
 * Binds payout records for invited friends: the amount after a yuan sign, the payout time, and the
 * status followed by the type in parentheses.
 */
package com.ym.butler.module.lzMall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallInviteRemitEntity;
import com.ym.butler.utils.StringUtil;

/**
 * 邀请好友--返款记录适配器
 */
public class InviteFriendsRemitAdapter extends BaseQuickAdapter<EMallInviteRemitEntity.DataBean.DataBeanX, BaseViewHolder> {
    public InviteFriendsRemitAdapter() {
        super(R.layout.layout_lzmall_invite_friend_remit_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallInviteRemitEntity.DataBean.DataBeanX item) {
        // The amount is concatenated as-is, with no rounding or formatting applied.
        helper.setText(R.id.tv_money,"￥"+item.getMoney());
        helper.setText(R.id.tv_time,StringUtil.nullToEmpty(item.getDakuan_time()));
        // A status "A" with type "B" renders as "A(B)"; null parts become empty, so at worst the
        // text is "()".
        helper.setText(R.id.tv_type,StringUtil.nullToEmpty(item.getStatus_txt())+"("+StringUtil.nullToEmpty(item.getType_txt())+")");

    }
}
