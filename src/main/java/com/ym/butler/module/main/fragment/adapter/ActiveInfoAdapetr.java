/*
 * Binds one comment row on an activity detail screen. The user name, time and text go straight
 * into their text views. The avatar is loaded with Glide at 200 by 200, showing the shop icon
 * while loading and when loading fails. The disk cache is turned off for avatars, so each bind
 * loads the image again from its source unless it is still held in memory.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.ActiveInfoEntity;

public class ActiveInfoAdapetr extends BaseQuickAdapter<ActiveInfoEntity.DataBeanX.CommentListBean.DataBean, BaseViewHolder> {

    public ActiveInfoAdapetr() {
        super(R.layout.active_info_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveInfoEntity.DataBeanX.CommentListBean.DataBean item) {
        bindItem(helper, item);
    }

    /**
     * Rows are recycled, so every view is set on each bind, even when its value is null.
     */
    protected void bindItem(BaseViewHolder helper, ActiveInfoEntity.DataBeanX.CommentListBean.DataBean item) {
        //用户名
        helper.setText(R.id.active_info_name_item, item.getUsername());
        //时间
        String addTime = item.getAdd_time();
        helper.setText(R.id.active_info_time_item, addTime);
        //评论
        helper.setText(R.id.active_info_content_item, item.getContent());
        ImageView headIv = helper.getView(R.id.active_info_pic_item);
        //头像
        Glide.with(mContext).load(item.getAvatar()).override(200, 200)
                .placeholder(R.drawable.icon_shop_def)
                .error(R.drawable.icon_shop_def)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(headIv);
    }
}
