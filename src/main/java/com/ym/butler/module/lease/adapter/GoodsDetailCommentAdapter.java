/*
 * Binds product comments. Each row loads the avatar with Glide, falling back to a default picture,
 * shows the commenter's name in masked form, and shows the comment text. Null fields are turned
 * into empty strings before use.
 */
package com.ym.butler.module.lease.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseGoodsDetailEntity;
import com.ym.butler.utils.StringUtil;

public class GoodsDetailCommentAdapter extends BaseQuickAdapter {

    public GoodsDetailCommentAdapter() {
        super(R.layout.layout_lease_goods_detail_comment_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertComment(holder, (LeaseGoodsDetailEntity.DataBean.CommentBean) item);
    }

    protected void convertComment(BaseViewHolder helper, LeaseGoodsDetailEntity.DataBean.CommentBean commentBean) {
        // default_pic is shown while the avatar loads and again if the load fails.
        Glide.with(mContext)
                .load(StringUtil.nullToEmpty(commentBean.getAvatar()))
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .into((ImageView) helper.getView(R.id.iv_comment_user_avatar));

        // Masks the middle of long user names
        String userName = StringUtil.nullToEmpty(commentBean.getUsername());
        // Names longer than five characters keep the first three and last two characters around
        // six asterisks, so "abcdefg" shows "abc******fg". A name of five characters or fewer
        // shows whole.
        helper.setText(R.id.tv_comment_user_name, userName.length() > 5 ? userName.substring(0, 3) + "******" + userName.substring(userName.length() - 2) : userName);
        helper.setText(R.id.tv_comment_msg, StringUtil.nullToEmpty(commentBean.getContent()));
    }

}
