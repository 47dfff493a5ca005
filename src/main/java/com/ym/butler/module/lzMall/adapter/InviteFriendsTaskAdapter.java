/*
 * Binds share-task records: an avatar, a masked user name, the points earned, the time and a
 * status tip. The status is coloured _FF7200 when status is 4 and _02a521 otherwise.
 */
package com.ym.butler.module.lzMall.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallShareLogEntity;
import com.ym.butler.utils.StringUtil;

/**
 * 分享赚--任务记录--适配器
 */
public class InviteFriendsTaskAdapter extends BaseQuickAdapter<EMallShareLogEntity.DataBean.ListBean.DataBeanX, BaseViewHolder> {
    public InviteFriendsTaskAdapter() {
        super(R.layout.layout_lzmall_invite_friend_task_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallShareLogEntity.DataBean.ListBean.DataBeanX item) {
        Glide.with(mContext).load(item.getAvatar()).placeholder(R.drawable.icon_avatr_def).error(R.drawable.icon_avatr_def).into((ImageView) helper.getView(R.id.iv_avatar));
        // nullToEmpty keeps maskName from calling length() on null.
        helper.setText(R.id.tv_name,maskName(StringUtil.nullToEmpty(item.getUsername())));
        // Appending "" turns the score into a string. Passing an int here would pick the setText
        // overload that takes a string resource id.
        helper.setText(R.id.tv_jf,item.getScore()+"");
        helper.setText(R.id.tv_time,StringUtil.nullToEmpty(item.getCreate_time()));
        helper.setText(R.id.tv_status,StringUtil.nullToEmpty(item.getStatus_tip()));
        helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,item.getStatus() ==4? R.color._FF7200 : R.color._02a521));
    }

    /**
     * Same masking as the comment list: "Bob" becomes "B*b", "Jo" becomes "J*", and a
     * one-character or empty name becomes "*".
     */
    private String maskName(String s) {
        String name ="";
        if(s.length() == 1){
            name ="*";
        }else if(s.length() ==2){
            name = s.substring(0,1)+"*";
        }else if(s.length() > 2){
            name=s.substring(0,1)+"*" + s.substring(s.length() - 1);
        }else{
            name = "*";
        }
        return name;
    }
}
