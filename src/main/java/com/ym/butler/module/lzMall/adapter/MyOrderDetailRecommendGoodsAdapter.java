/*
 * Shows recommended goods on the order detail screen as cells of formatted price, name and image.
 * The constructor takes no list, so rows arrive later through the base adapter's data-setting
 * calls. No click listener is registered here.
 */
package com.ym.butler.module.lzMall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallMyOrderDetailEntity;
import com.ym.butler.utils.CommUtil;

public class MyOrderDetailRecommendGoodsAdapter extends BaseQuickAdapter<EMallMyOrderDetailEntity.DataBean.RecommendBean, BaseViewHolder> {

    public MyOrderDetailRecommendGoodsAdapter() {
        super(R.layout.layout_lzmall_rec_product_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallMyOrderDetailEntity.DataBean.RecommendBean item) {
        convertRecommend(helper, item);
    }

    protected void convertRecommend(BaseViewHolder holder, EMallMyOrderDetailEntity.DataBean.RecommendBean bean) {
        // The price comes from dgoods_price passed through the shared formatDecimal helper.
        holder.setText(R.id.access_trace_productPrices_item, CommUtil.getInstance().formatDecimal(bean.getDgoods_price()));
        holder.setText(R.id.access_trace_productName_item, bean.getGoods_name());
        loadImage((ImageView) holder.getView(R.id.access_trace_productPic_item), bean.getGoods_img());
    }

    /**
     * Unlike the order item images, these are center-cropped and their original downloaded data is
     * cached on disk, so a later bind can reuse the file. The default picture covers both loading
     * and failure.
     */
    private void loadImage(ImageView img, String url) {
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(img);
    }
}
