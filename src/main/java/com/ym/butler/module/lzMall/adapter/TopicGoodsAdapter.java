/*
 * Binds topic goods cards: image, optional tag, name, sales text, current price, struck-through
 * old price and an animated sales progress bar. The last card gets a rounded bottom and extra
 * bottom margin, while every other card is reset to a plain white background, which keeps recycled
 * views consistent. Tapping either the card or its buy button opens GoodsDetailActivity with the
 * goods id.
 */
package com.ym.butler.module.lzMall.adapter;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.EMallTopicEntity;
import com.ym.butler.module.lzMall.GoodsDetailActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;

public class TopicGoodsAdapter extends BaseQuickAdapter<EMallTopicEntity.DataBean.GoodsListBean, BaseViewHolder> {

    public TopicGoodsAdapter() {
        super(R.layout.layout_lzmall_new_user_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallTopicEntity.DataBean.GoodsListBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, EMallTopicEntity.DataBean.GoodsListBean goods){
        // 商品图
        Glide.with(mContext).load(goods.getGoods_img())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .into((ImageView) holder.getView(R.id.iv_goods_img));
        // 标签
        holder.setVisible(R.id.tv_coupon, !StringUtil.isEmpty(goods.getSpe_tag()));
        // Visibility and text are both set on every bind, so a recycled card never keeps the
        // previous goods' tag.
        holder.setText(R.id.tv_coupon, StringUtil.nullToEmpty(goods.getSpe_tag()));
        // 商品名称
        holder.setText(R.id.tv_goods_name, StringUtil.nullToEmpty(goods.getGoods_name()));
        // 商品销售
        holder.setText(R.id.tv_sell_msg, "已售" + StringUtil.nullToEmpty(goods.getSell_percent()));
        // 商品价格
        holder.setText(R.id.tv_money, goods.getEnd_str()  + "￥" + CommUtil.getInstance().formatDecimal(StringUtil.nullToEmpty(goods.getEnd_price())));
        // setPaintFlags replaces the view's paint flags with strike-through plus anti-aliasing.
        holder.setText(R.id.tv_old_money, "￥" + CommUtil.getInstance().formatDecimal(StringUtil.nullToEmpty(goods.getDgoods_price())));
        ((TextView)holder.getView(R.id.tv_old_money)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // 进度条
        float progress = 0;
        // sell_percent must be a number with an optional "%". For example, "45.5%" parses to 45.5,
        // while an empty or null value leaves the progress at 0.
        if (!StringUtil.isEmpty(goods.getSell_percent())) {
            progress = Float.parseFloat(goods.getSell_percent().replace("%", ""));
        }
        ProgressBar pb = holder.getView(R.id.pb);
        // A new animator runs on every bind and moves the bar to the parsed value over 1500 ms.
        ValueAnimator progressAnim = ValueAnimator.ofFloat(progress);
        progressAnim.setDuration(1500).addUpdateListener(animation1 ->
            updateProgress(pb, animation1)
        );
        progressAnim.start();

        // Both the background and the margin are set in each branch. This way a card recycled away
        // from the last position loses its rounded corners and its 20 dp margin.
        boolean isLastItem = holder.getAdapterPosition() == getItemCount() - 1;
        holder.setBackgroundRes(R.id.ll_item, isLastItem ? R.drawable.bg_white_bottom_radius_10 : R.color.whiteColor);
        // item参数
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.ll_item).getLayoutParams();
        layoutParams.bottomMargin = JUtils.dip2px(isLastItem ? 20f : 0f);
        holder.getView(R.id.ll_item).setLayoutParams(layoutParams);
        // 点击事件
        holder.getView(R.id.btn_now_buy).setOnClickListener(v -> onBuyClick(goods, v));
        holder.getView(R.id.ll_item).setOnClickListener(v -> onItemClick(goods, v));
    }

    /**
     * Rounds each animated float for the integer ProgressBar; for example, 45.5 ends as 46.
     */
    private static void updateProgress(ProgressBar pb, ValueAnimator valueAnimator) {
        int animatedValue = Math.round((float) valueAnimator.getAnimatedValue());
        pb.setProgress(animatedValue);
    }

    private void onBuyClick(EMallTopicEntity.DataBean.GoodsListBean goods, View v){
        // The buy button and the card both launch the same screen with the same "goods_id" extra.
        mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("goods_id", goods.getGoods_id()));
    }

    private void onItemClick(EMallTopicEntity.DataBean.GoodsListBean goods, View v){
        mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("goods_id", goods.getGoods_id()));
    }
}
