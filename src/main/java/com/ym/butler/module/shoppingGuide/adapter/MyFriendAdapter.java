/*
 * Lists invited friends. Each row shows the avatar, name, registration and last-login times,
 * commission, today and month figures, and two status icons. It also has an invite-detail link
 * whose visibility is fixed for the whole list by the constructor flag.
 */
package com.ym.butler.module.shoppingGuide.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.DaoGouFriendItemEntity;

public class MyFriendAdapter extends BaseQuickAdapter<DaoGouFriendItemEntity, BaseViewHolder> {

    /**
     * Set once per adapter, and every row shows or hides the invite-detail link according to it.
     */
    private boolean showInviteDetail=true;
    public MyFriendAdapter(boolean showInviteDetail) {
        super(R.layout.layout_daogou_my_friend_item);
        this.showInviteDetail=showInviteDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, DaoGouFriendItemEntity item) {
        bindFriend(helper,item);
    }

    protected void bindFriend(BaseViewHolder holder, DaoGouFriendItemEntity entity) {
        // Clicks on the invite-detail link go to the adapter's child click listener rather than
        // the row click.
        holder.addOnClickListener(R.id.tv_invite_detail);
        Glide.with(mContext).load(entity.getAvatar())
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into((ImageView) holder.getView(R.id.iv_member_avatar));
        holder.setText(R.id.tv_member_name, entity.getUsername());
        holder.setText(R.id.tv_date, entity.getReg_time());
        // The commission gets a currency-sign prefix, while the today and month figures are shown
        // as given.
        holder.setText(R.id.tv_week_money, "￥".concat(entity.getYongjin()));
        holder.setText(R.id.tv_last_login_time,entity.getLast_login_time());
        holder.setText(R.id.tv_today_money,entity.getTodaynum());
        holder.setText(R.id.tv_current_month_money,entity.getMonthnum());
        // setVisible hides the link but keeps its space, so rows line up whether or not it is
        // shown.
        holder.setVisible(R.id.tv_invite_detail,showInviteDetail);
        // A flag equal to 1 picks the highlighted icon, and any other value, including 0, picks
        // the plain one.
        holder.setImageResource(R.id.iv_member_auth, entity.getIs_auth()==1? R.drawable.icon_daogou_auth_s : R.drawable.icon_daogou_auth);
        holder.setImageResource(R.id.iv_member_first, entity.getIs_shoudan()==1? R.drawable.icon_daogou_first_s : R.drawable.icon_daogou_first);
    }
}
