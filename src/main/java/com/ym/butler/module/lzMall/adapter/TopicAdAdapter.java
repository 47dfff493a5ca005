/*
 * Lays out topic ads as rows, where each element is itself a list of ads shown side by side in a
 * horizontal nested list. Every bind builds a fresh TopicAdRowAdapter sized to that row's ad
 * count, which gives each ad an equal share of the screen width.
 */
package com.ym.butler.module.lzMall.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallTopicEntity;

import java.util.List;

public class TopicAdAdapter extends BaseQuickAdapter<List<EMallTopicEntity.DataBean.AdBean>, BaseViewHolder> {

    public TopicAdAdapter() {
        super(R.layout.layout_lzmall_topic_ad_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<EMallTopicEntity.DataBean.AdBean> item) {
        bindAdList(helper, item);
    }

    protected void bindAdList(BaseViewHolder holder, List<EMallTopicEntity.DataBean.AdBean> item){
        RecyclerView rvAdRow = holder.getView(R.id.rv_ad_row);
        // 不闪屏
        ((SimpleItemAnimator) rvAdRow.getItemAnimator()).setSupportsChangeAnimations(false);
        TopicAdRowAdapter adapter = new TopicAdRowAdapter(item.size());
        adapter.bindToRecyclerView(rvAdRow);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvAdRow.setLayoutManager(layoutManager);
        adapter.setNewData(item);
    }

}
