/*
 * Binds a store header row, putting the store's name and logo into index_head_layout.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.IndexEntity;

public class IndexHeadAdapter extends BaseQuickAdapter<IndexEntity.DataBean.ShowDinfoBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, IndexEntity.DataBean.ShowDinfoBean item) {
        bindStoreInfo(helper, item);
    }

    public IndexHeadAdapter() {
        super(R.layout.index_head_layout);
    }

    protected void bindStoreInfo(BaseViewHolder helper, IndexEntity.DataBean.ShowDinfoBean item) {
        helper.setText(R.id.index_head_store_name,item.getName());
        // The logo skips the disk cache and falls back to default_pic while loading and on error.
        Glide.with(mContext).load(item.getLogo()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView)helper.getView(R.id.index_head_store_pic));
    }
}
