/*
 * Flattens orders into three kinds of rows, each mapped to its own layout in the constructor. Type
 * 0 is a shop header with status, type 1 is a product line, and type 2 is a total with an evaluate
 * button. Each item's getItemType picks both the layout that is inflated and the branch that binds
 * it, so the numbers must agree in both places.
 */
package com.ym.butler.module.lzMall.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.MyOrdersItem;
import com.ym.butler.utils.CommUtil;

import java.util.List;

public class MyOrderListAdapter extends BaseMultiItemQuickAdapter<MyOrdersItem, BaseViewHolder> {

    public MyOrderListAdapter(List data) {
        super(data);
        addItemType(0, R.layout.layout_lzmall_my_orders_date_item);
        addItemType(1, R.layout.layout_lzmall_my_orders_product_item);
        addItemType(2, R.layout.layout_lzmall_my_orders_total_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrdersItem item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder holder, MyOrdersItem item) {
        switch (item.getItemType()) {
            case 0:
                holder.setText(R.id.my_orders_shopName_item, item.getShopName());
                holder.setText(R.id.my_orders_status_item, item.getStatus());
                break;
            case 1:
                holder.setText(R.id.my_orders_productName_item, item.getGoods_name());
                // The product price is concatenated as it comes, while the total row goes through
                // formatDecimal, so the two can be formatted differently.
                holder.setText(R.id.my_orders_productPrice_item, "￥" + item.getGoods_price());
                holder.setText(R.id.my_orders_productNum_item, "x".concat(item.getGoods_number() + ""));
                holder.setText(R.id.my_orders_product_attr, !TextUtils.isEmpty(item.getGoods_color()) ? item.getGoods_color() : "");
                // Disk caching is off, so each bind loads the image again unless Glide's memory
                // cache still holds it.
                Glide.with(mContext).load(item.getGoods_img())
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into((ImageView) holder.getView(R.id.my_orders_pic_item));
                break;
            case 2:
                holder.setText(R.id.my_orders_money_item, "合计：￥".concat(CommUtil.getInstance().formatDecimal(item.getMoney())));
                // For example, a totalnum of 3 gives "共计3件商品". The evaluate button's tap reaches
                // the base adapter's child-click listener.
                holder.setText(R.id.my_orders_sum_num_item, "共计".concat(item.getTotalnum() + "").concat("件商品"));
                holder.addOnClickListener(R.id.my_orders_evaluate_item);
                break;
        }
    }

}
