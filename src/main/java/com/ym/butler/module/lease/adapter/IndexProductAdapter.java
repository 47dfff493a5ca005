/*
 * Shows leased product cards. Each card has the name, a price formatted by CommUtil, a per-period
 * suffix, and a Glide-loaded picture with a default image for loading and failure.
 */
package com.ym.butler.module.lease.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseIndexEntity;
import com.ym.butler.utils.CommUtil;

public class IndexProductAdapter extends BaseQuickAdapter {

    public IndexProductAdapter() {
        super(R.layout.layout_lease_index_product_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertProduct(holder, (LeaseIndexEntity.DataBean.GoodsBean) item);
    }

    protected void convertProduct(BaseViewHolder helper, LeaseIndexEntity.DataBean.GoodsBean goodsBean) {
        helper.setText(R.id.index_product_name, goodsBean.getGoods_name());
        helper.setText(R.id.index_product_money, CommUtil.getInstance().formatDecimal(goodsBean.getMoney()));
        // The suffix is always "/1个月"; it does not depend on the item.
        String btnText = "/".concat("1").concat("个月");
        helper.setText(R.id.index_product_dayly, btnText);
        // DATA caching keeps the downloaded source on disk so rebinding a row reuses it.
        Glide.with(mContext).load(goodsBean.getGoods_img())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into((ImageView) helper.getView(R.id.index_product_pic));
    }

}
