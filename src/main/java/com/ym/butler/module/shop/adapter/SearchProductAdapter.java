/*
 * Shows product search results grouped by shop. Header rows carry a shop name and logo, and item
 * rows carry one product held in the item's t field. The data list starts null and is set later.
 */
package com.ym.butler.module.shop.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.SearchProductItem;
import com.ym.butler.utils.CommUtil;

public class SearchProductAdapter extends BaseSectionQuickAdapter<SearchProductItem, BaseViewHolder> {
    public SearchProductAdapter() {
        super(R.layout.search_product_layout_item, R.layout.search_product_layout_head, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SearchProductItem item) {
        bindHead(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProductItem item) {
        bindItem(helper, item);
    }

    protected void bindHead(BaseViewHolder helper, SearchProductItem item) {
        helper.setText(R.id.search_product_shop_name_item, item.header);
        // Shop logos are downsized to 100 by 100 pixels, and their source bytes are cached on
        // disk.
        Glide.with(mContext).load(item.getShop_logo()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).override(100,100).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) helper.getView(R.id.search_product_shop_pic_item));

    }

    protected void bindItem(BaseViewHolder helper, SearchProductItem item) {
        String goods_name = item.t.getGoods_name();
        String dgoods_price = item.t.getDgoods_price();
        int visit_count = item.t.getVisit_count();
        // The formatted price gets a ¥ prefix; if formatDecimal returns 12.50, the row shows
        // ¥12.50.
        dgoods_price = CommUtil.getInstance().formatDecimal(dgoods_price);
        helper.setText(R.id.search_product_name_item, goods_name);
        helper.setText(R.id.search_product_price_item, "¥".concat(dgoods_price));
        helper.setText(R.id.search_product_like_item, String.valueOf(visit_count));
        // Product pictures are decoded at 160 by 160 pixels and skip the disk cache, unlike the
        // shop logos above.
        Glide.with(mContext).load(item.t.getGoods_img()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).override(160,160).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.search_product_pic_item));
    }
}
