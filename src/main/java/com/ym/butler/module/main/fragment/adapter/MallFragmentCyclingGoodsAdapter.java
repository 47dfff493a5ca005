/*
 * Lays out a horizontal strip of riding-area goods cards, each showing an image and a price line
 * prefixed with a coupon label. Every card is sized so that three fit across the screen. Extra
 * outer spacing goes only on the first and last cards.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.EMallIndexEntity;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.RoundCornerLayout;

public class MallFragmentCyclingGoodsAdapter extends BaseQuickAdapter<EMallIndexEntity.DataBean.RideAreaBean.GoodsListBean, BaseViewHolder> {

    public MallFragmentCyclingGoodsAdapter() {
        super(R.layout.layout_lzmall_fragment_cycling_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallIndexEntity.DataBean.RideAreaBean.GoodsListBean item) {
        bindCyclingGoods(helper, item);
    }

    protected void bindCyclingGoods(BaseViewHolder helper, EMallIndexEntity.DataBean.RideAreaBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getGoods_img()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into((ImageView) helper.getView(R.id.iv_goods_img));
        // The price line is the fixed prefix followed by end_price; the inner nullToEmpty is there
        // for the case where end_price is null.
        helper.setText(R.id.tv_money, StringUtil.nullToEmpty("券后 ￥" + StringUtil.nullToEmpty(item.getEnd_price())));
        RoundCornerLayout cv_root = helper.getView(R.id.cv_item);
        // The cast relies on the card being the direct child of a RecyclerView, so its params are
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cv_root.getLayoutParams();
        // Three items share the screen width
        layoutParams.width = (JUtils.getScreenWidth() - JUtils.dip2px(80.0F)) / 3;
        // Only the first card gets a 15dp left margin and only the last a 15dp right margin, which
        // pads the strip's ends.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.leftMargin = JUtils.dip2px(15.0F);
        }
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            layoutParams.rightMargin = JUtils.dip2px(15.0F);
        }
        cv_root.setLayoutParams(layoutParams);
    }
}
