/*
 * Binds a sub-category cell: the category name as text and its icon loaded by Glide into the
 * cell's image view, with default_pic as both placeholder and error image and full disk caching.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.DaoGouPddGoodsListEntity;

public class HomeCommClassAdapter extends BaseQuickAdapter<DaoGouPddGoodsListEntity.DataBeanX.SubCatBean,BaseViewHolder> {
    public HomeCommClassAdapter() {
        super(R.layout.layout_daogou_comm_class_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaoGouPddGoodsListEntity.DataBeanX.SubCatBean item) {
        bindCommClass(helper,item);
    }

    protected void bindCommClass(BaseViewHolder helper, DaoGouPddGoodsListEntity.DataBeanX.SubCatBean item){

        // Set on each bind, so a recycled cell never keeps the previous category's name.
        helper.setText(R.id.tv_cat_name,item.getCat_name());
        // ALL keeps both the source and the transformed result on disk, so icons repeated across
        // cells or pages load without another network fetch.
        Glide.with(mContext)
                .load(item.getIcon_url())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_cat_img));
    }
}
