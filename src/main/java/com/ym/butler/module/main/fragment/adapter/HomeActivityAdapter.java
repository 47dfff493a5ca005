/*
 * Binds an ad-center banner row: the image view gets a background color taken from the item, then
 * the banner image is loaded into it with default_pic on error and no disk cache.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.DaoGouPddIndexPddEntity;

public class HomeActivityAdapter extends BaseQuickAdapter<DaoGouPddIndexPddEntity.DataBeanX.AdCenterBean,BaseViewHolder> {
    public HomeActivityAdapter() {
        super(R.layout.layout_home_activity_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaoGouPddIndexPddEntity.DataBeanX.AdCenterBean item) {
        bindActivity(helper,item);
    }

    protected void bindActivity(BaseViewHolder helper, DaoGouPddIndexPddEntity.DataBeanX.AdCenterBean item){
        // getBgcolor must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB; a
        // null or unknown value makes it throw and the bind fails.
        helper.setBackgroundColor(R.id.iv_activity, Color.parseColor(item.getBgcolor()));
        Glide.with(mContext)
                .load(item.getImg())
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) helper.getView(R.id.iv_activity));
    }
}
