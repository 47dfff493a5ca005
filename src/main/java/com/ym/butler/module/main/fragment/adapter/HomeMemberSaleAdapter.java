/*
 * Binds one member-sale banner per row: only the image is set, loaded from the ad-center item's
 * image URL with default_pic as placeholder and error image and no disk cache.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.DaoGouPddIndexPddEntity;

/**
 * description: 会员特卖
 */
public class HomeMemberSaleAdapter extends BaseQuickAdapter<DaoGouPddIndexPddEntity.DataBeanX.AdCenterBean,BaseViewHolder> {


    public HomeMemberSaleAdapter() {
        super(R.layout.layout_home_member_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaoGouPddIndexPddEntity.DataBeanX.AdCenterBean item) {
        bindMemberSale(helper,item);
    }

    protected void bindMemberSale(BaseViewHolder helper, DaoGouPddIndexPddEntity.DataBeanX.AdCenterBean item){
        // With NONE, an image missing from the memory cache is fetched again; the placeholder
        // covers the recycled row's old banner while that happens.
        Glide.with(mContext)
                .load(item.getImg())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) helper.getView(R.id.iv_activity_item));
    }
}
