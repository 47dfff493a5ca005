/*
 * Binds one picture of an activity detail to its image view, loading the URL with Glide at 200 by
 * 200 pixels, with the default picture as placeholder and on error, and with no disk cache.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.ActiveInfoEntity;

public class ActiveInfoImgAdapetr extends BaseQuickAdapter<ActiveInfoEntity.DataBeanX.DetailBean.ImagesBean, BaseViewHolder> {

    public ActiveInfoImgAdapetr() {
        super(R.layout.active_info_img_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveInfoEntity.DataBeanX.DetailBean.ImagesBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ActiveInfoEntity.DataBeanX.DetailBean.ImagesBean item) {

        // Only the image is bound; a recycled row gets a new load request on the same view, and
        // Glide replaces any request still pending for it.
        ImageView imageView = helper.getView(R.id.active_info_img_item);
        Glide.with(mContext).load(item.getUrl()).override(200, 200)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);

    }
}
