/*
 * Shows a topic's goods as rows with image, name and stock tag, and opens the goods detail screen
 * from each row's look button, passing the goods id as the goods_id extra.
 */
package com.ym.butler.module.lzMall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallTopicEntity;
import com.ym.butler.module.lzMall.GoodsDetailActivity;
import com.ym.butler.utils.StringUtil;

public class ChangeNewTopicGoodsAdapter extends BaseQuickAdapter<EMallTopicEntity.DataBean.GoodsListBean, BaseViewHolder> {
    public ChangeNewTopicGoodsAdapter() {
        super(R.layout.layout_lzmall_change_new_topic_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallTopicEntity.DataBean.GoodsListBean item) {
        Glide.with(mContext)
                .load(item.getGoods_img())
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        // Null names and stock tags show as empty text.
        helper.setText(R.id.tv_goods_name, StringUtil.nullToEmpty(item.getGoods_name()));
        helper.setText(R.id.tv_count, StringUtil.nullToEmpty(item.getStock_tag()));
        // The listener is set again on every bind, replacing the one from the row's earlier item,
        // so a recycled row opens the goods it now shows.
        helper.getView(R.id.btn_look).setOnClickListener(view -> {
            openGoodsDetail(item, view);
        });
    }

    private void openGoodsDetail(EMallTopicEntity.DataBean.GoodsListBean item, View view) {
        mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class)
                .putExtra("goods_id", item.getGoods_id()));
    }
}
