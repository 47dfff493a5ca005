/*
 * Renders a flat order list in which each order is split into rows of three types. Type 0 is the
 * shop header with status, 1 is one goods line, and 2 is the total amount and item count. The
 * owning fragment builds these rows, and convert picks the binding by each row's type. The
 * evaluate button on total rows is reported to the host's child-click listener.
 */
package com.ym.butler.module.order.adapter;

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

/**
 * 我的订单列表
 */

public class MyOrdersAdapter extends BaseMultiItemQuickAdapter<MyOrdersItem, BaseViewHolder> {

    public MyOrdersAdapter(List<MyOrdersItem> data) {
        super(data);
        // These type ids must match the ones set on MyOrdersItem rows by the code that builds the
        // list.
        addItemType(0, R.layout.my_orders_date_item);
        addItemType(1, R.layout.my_orders_product_item);
        addItemType(2, R.layout.my_orders_total_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrdersItem item) {
        MyOrdersItem value = item;
        // A type other than 0, 1 or 2 matches no case and leaves the view unbound.
        switch (value.getItemType()) {
            case 0:
                helper.setText(R.id.my_orders_shopName_item, value.getShopName());
                helper.setText(R.id.my_orders_status_item, value.getStatus());
                break;
            case 1:
                helper.setText(R.id.my_orders_productName_item, value.getGoods_name());
                // goods_price is already a string on the item, so it is shown as given, without a
                // currency sign or formatting.
                helper.setText(R.id.my_orders_productPrice_item, value.getGoods_price());
                helper.setText(R.id.my_orders_productNum_item, "x".concat(String.valueOf(value.getGoods_number())));
                helper.setText(R.id.my_orders_product_attr, !TextUtils.isEmpty(value.getGoods_color()) ? value.getGoods_color() : "");
                Glide.with(mContext)
                        .load(value.getGoods_img())
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into((ImageView) helper.getView(R.id.my_orders_pic_item));
                break;
            case 2:
                // A totalnum of 3 gives "共计3件商品", shown beside "合计：" followed by the formatted
                // money.
                String money = "合计：".concat(CommUtil.getInstance().formatDecimal(value.getMoney()));
                helper.setText(R.id.my_orders_money_item, money);
                helper.setText(R.id.my_orders_sum_num_item, "共计"
                        .concat(String.valueOf(value.getTotalnum())).concat("件商品"));
                helper.addOnClickListener(R.id.my_orders_evaluate_item);
                break;
        }
    }
}
