/*
 * Binds avatar image URLs into a horizontal row inside a group-buy card. It removes the leading
 * margin from the first avatar so the row lines up with the card's edge.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class MallFragmentGoodsUserAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MallFragmentGoodsUserAvatarAdapter() {
        super(R.layout.layout_lzmall_fragment_goods_user_avatar_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindAvatar(helper, item);
    }

    protected void bindAvatar(BaseViewHolder helper, String item) {
        // Only position 0 has its left margin changed; other positions keep the margin set in the
        // item layout.
        if (helper.getAdapterPosition() == 0) {
            CardView cv_item = helper.getView(R.id.cv_item);
            // The cast depends on the card being the direct child of the RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cv_item.getLayoutParams();
            layoutParams.leftMargin = 0;
            cv_item.setLayoutParams(layoutParams);
        }
        Glide.with(mContext).load(item).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into((ImageView) helper.getView(R.id.iv_avatar));
    }

}
