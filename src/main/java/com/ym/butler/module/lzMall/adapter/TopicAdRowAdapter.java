/*
 * Binds each ad of one row to an image cell whose width is the screen width divided by the count
 * given at construction. It loads the picture through a custom Glide target and opens the ad's
 * goods or topic target on tap. The target is kept as a view tag, so a recycled cell cancels its
 * earlier load before starting the next one.
 */
package com.ym.butler.module.lzMall.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.EMallTopicEntity;
import com.ym.butler.utils.CommUtil;

/**
 * One ad image per cell, with each cell an equal share of the width taken from JUtils.getScreenWidth().
 */
public class TopicAdRowAdapter extends BaseQuickAdapter<EMallTopicEntity.DataBean.AdBean, BaseViewHolder> {

    /**
     * Divisor for the cell width; TopicAdAdapter passes in the row's ad count.
     */
    private int itemCount = 0;

    public TopicAdRowAdapter(int itemCount) {
        super(R.layout.layout_lzmall_topic_ad_row_img_item);
        this.itemCount = itemCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallTopicEntity.DataBean.AdBean item) {
        bindAd(helper, item);
    }

    protected void bindAd(BaseViewHolder holder, EMallTopicEntity.DataBean.AdBean item){
        ImageView adImage = holder.getView(R.id.iv_ad_item);
        // The cast holds only while the ImageView is the row layout's root, since only direct
        // children of a RecyclerView carry these params.
        RecyclerView.LayoutParams adIvParams = ((RecyclerView.LayoutParams) adImage.getLayoutParams());
        // For example, a 1080 px screen with 3 ads gives 360 px per cell.
        adIvParams.width = (int) (JUtils.getScreenWidth() * 1f / itemCount);
        adImage.setLayoutParams(adIvParams);
        Object previousTarget = adImage.getTag(R.id.iv_ad_item);
        // Without this clear, an earlier request that finishes after recycling could set another
        // ad's picture on this cell.
        if (previousTarget instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) previousTarget);
        }
        SimpleTarget<Drawable> adTarget = Glide.with(mContext).load(item.getImg())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        adImage.setImageDrawable(resource);
                    }
                });
        adImage.setTag(R.id.iv_ad_item, adTarget);
        adImage.setOnClickListener(v -> onAdClick(item, v));
    }

    private void onAdClick(EMallTopicEntity.DataBean.AdBean item, View v){
        CommUtil.getInstance().openGoodsOrTopic(mContext, item.getTarget().getFlag(), item.getTarget().getVal(), item.getTarget().getTitle());
    }
}
