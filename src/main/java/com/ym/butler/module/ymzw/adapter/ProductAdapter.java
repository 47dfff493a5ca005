/*
 * Fills the product cards on the rental index page: the goods name, a formatted price, a
 * per-period suffix built from the day count, and a cover image. Glide loads the image at a fixed
 * size of half the screen width, center-cropped, with the default picture as placeholder and error
 * image.
 */
package com.ym.butler.module.ymzw.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.YmzcIndexEntity;
import com.ym.butler.utils.CommUtil;

public class ProductAdapter extends BaseQuickAdapter<YmzcIndexEntity.DataBean.GoodsBean, BaseViewHolder> {
    public ProductAdapter() {
        super(R.layout.ymzw_index_product_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YmzcIndexEntity.DataBean.GoodsBean goodsBean) {
        bindProductItem(baseViewHolder, goodsBean);
    }

    protected void bindProductItem(BaseViewHolder helper, YmzcIndexEntity.DataBean.GoodsBean item) {
        helper.setText(R.id.index_product_name, item.getGoods_name());
        // The raw money value goes through CommUtil.formatDecimal before display, as the order
        // list does.
        helper.setText(R.id.index_product_money, CommUtil.getInstance().formatDecimal(item.getMoney()));
        // The suffix is "/" plus the day count plus the day character, so a day value of 7 shows
        // as "/7天".
        helper.setText(R.id.index_product_dayly, "/".concat(String.valueOf(item.getDay())).concat("天"));
        // The image is sized to half the screen width, in both width and height, e.g.
        // 1080 gives a 540x540 request.
        int width = JUtils.getScreenWidth() / 2;
        int height = JUtils.getScreenWidth() / 2;
        // override makes Glide decode at that computed size whatever the view's measured size, and
        // centerCrop fills the square by trimming the overflow.
        Glide.with(mContext).load(item.getGoods_img()).placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .override(width, height).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(((ImageView) helper.getView(R.id.index_product_pic)));
    }
}
