/*
 * Shows product entries from the all-products response in a list, each row filled with name, visit
 * count, price and picture.
 */
package com.ym.butler.module.shop.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.AllProductEntity;

public class ClassifyAdapter extends BaseQuickAdapter<AllProductEntity.DataBeanX.ListBean.DataBean, BaseViewHolder> {
    public ClassifyAdapter() {
        super(R.layout.index_product_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllProductEntity.DataBeanX.ListBean.DataBean item) {
        bindProduct(helper, item);
    }

    /**
     * With DiskCacheStrategy.NONE, Glide writes nothing to disk for this image, so each fresh load
     * goes back to the source. default_pic fills the view while loading and on failure.
     */
    protected void bindProduct(BaseViewHolder helper, AllProductEntity.DataBeanX.ListBean.DataBean item) {
        helper.setText(R.id.index_product_name, item.getGoods_name());
        helper.setText(R.id.index_product_visit_count, String.valueOf(item.getVisit_count()));
        helper.setText(R.id.index_product_prices, String.valueOf(item.getDgoods_price()));
        Glide.with(mContext).load(item.getGoods_img()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.index_product_pic));

    }
}
