/*
 * Lists photos offered for sharing. Each CheckEntity carries the image URL in its title and a
 * checked flag that sets the row's check box, and clicks are passed up to the screen.
 */
package com.ym.butler.module.shoppingGuide.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.CheckEntity;

public class GoodsSharePhotoAdapter extends BaseQuickAdapter<CheckEntity, BaseViewHolder> {
    public GoodsSharePhotoAdapter() {
        super(R.layout.layout_daogou_goods_share_photo_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckEntity item) {
        bindPhoto(helper,item);
    }

    protected void bindPhoto(BaseViewHolder holder, CheckEntity entity) {
        holder.setChecked(R.id.cb_check,entity.isChecked());
        // Clicks on the check box, its container and the photo go to the adapter's child click
        // listener, so the screen decides what toggles. The check box only shows entity.isChecked
        // at each bind.
        holder.addOnClickListener(R.id.cb_check,R.id.ll_check, R.id.iv_photo);
        // The title field holds the image URL here.
        Glide.with(mContext).load(entity.getTitle())
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into((ImageView) holder.getView(R.id.iv_photo));
    }
}
