/*
 * Binds a mixed browsing-history list with one of three row layouts chosen by item type: 1 is a
 * time header, 2 a shop row and 3 a product row. The constructor registers each layout, the
 * library calls convert for every row it shows, and bindItem switches on the same type numbers to
 * fill the views. Both attach hooks pass type 1 to FullSpanUtil so rows of that type take the full
 * span. Product pictures load with Glide and shop logos with Picasso, and both fall back to
 * default_pic.
 */
package com.ym.butler.module.user.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.squareup.picasso.Picasso;
import com.ym.butler.R;
import com.ym.butler.entity.AccessTraceEntity;
import com.ym.butler.entity.AccessTraceItem;
import com.ym.butler.utils.CommUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 浏览足迹适配器
 */
public class AccessTraceAdapter extends BaseMultiItemQuickAdapter<AccessTraceItem, BaseViewHolder> {

    /**
     * The keys 1, 2 and 3 must match the values AccessTraceItem.getItemType returns, and the same
     * numbers appear in bindItem and in both FullSpanUtil calls.
     */
    public AccessTraceAdapter(List data) {
        super(data);
        addItemType(1, R.layout.access_trace_time_item);
        addItemType(2, R.layout.access_trace_shop_item);
        addItemType(3, R.layout.access_trace_product_item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessTraceItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AccessTraceItem item) {
        switch (item.getItemType()) {
            case 1:
                holder.setText(R.id.access_trace_time_item, item.getAccessTime());
                break;
            case 3:
                // Product rows read their data from the nested goods bean, while shop rows read
                // name and logo from the item itself.
                AccessTraceEntity.DataBean.ListBean.ItemsBean.VisitgoodsBean goodsBean = item.getBean();
                holder.setText(R.id.access_trace_productPrices_item, CommUtil.getInstance().formatDecimal(goodsBean.getGoods_price()));
                holder.setText(R.id.access_trace_productName_item, goodsBean.getGoods_name());
                loadProductImage((ImageView) holder.getView(R.id.access_trace_productPic_item), goodsBean.getGoods_img());
                break;
            case 2:
                holder.setText(R.id.access_trace_shopName_item, item.getShop_name());
                CircleImageView goodImageView = holder.getView(R.id.access_trace_shopPic_item);
                // Picasso rejects centerCrop without a target size, so resize(200, 200) has to
                // come first in this chain.
                Picasso.with(mContext).load(item.getShop_logo()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).resize(200, 200).centerCrop().into(goodImageView);
                break;
            // Any other type binds nothing.
            default:
                break;
        }
    }

    private void loadProductImage(ImageView imageView, String goods_img) {
        // DiskCacheStrategy.DATA writes the original downloaded bytes to disk, so a later load of
        // the same URL decodes again from that copy at whatever size the view needs.
        Glide.with(mContext).load(goods_img)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }
}
