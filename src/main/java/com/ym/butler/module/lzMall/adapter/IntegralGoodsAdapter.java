/*
 * Binds points-redemption product rows: an image, the name, the points cost, the cash price, and
 * the market price struck through.
 */
package com.ym.butler.module.lzMall.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallTaskEntity;

/**
 * 积分任务--商品适配器
 */
public class IntegralGoodsAdapter extends BaseQuickAdapter<EMallTaskEntity.DataBean.GoodsBean, BaseViewHolder> {
    public IntegralGoodsAdapter() {
        super(R.layout.layout_lzmall_integral_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallTaskEntity.DataBean.GoodsBean item) {
        TextView tv_old_money = helper.getView(R.id.tv_old_money);
        // setPaintFlags replaces all of the view's paint flags with strike-through plus
        // anti-alias. It runs on every bind, so recycled views keep the line.
        tv_old_money.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // default_pic is shown both while loading and when the image fails.
        Glide.with(mContext).load(item.getGoods_img()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_name,item.getGoods_name());
        // The trailing "积分+" is meant to read together with the price view, giving a line like
        // "100积分+￥9.9".
        helper.setText(R.id.tv_jf,item.getJifen()+"积分+");
        helper.setText(R.id.tv_money,"￥"+item.getGoods_price());
        helper.setText(R.id.tv_old_money,"￥"+item.getMarket_price());
    }
}
