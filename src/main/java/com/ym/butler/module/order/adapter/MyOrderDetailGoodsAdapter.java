/*
 * Binds the goods rows of an order detail screen: image, name, price with optional points,
 * quantity and attribute. For each row it also decides whether a refund button is shown, combining
 * the order status fixed at construction with the goods entry's own flags.
 */
package com.ym.butler.module.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.MyOrderDetailEntity;

import java.util.List;

/**
 * 我的订单详情界面的商品列表
 */

public class MyOrderDetailGoodsAdapter extends BaseQuickAdapter<MyOrderDetailEntity.DataBean.GoodsBean, BaseViewHolder> {

    /**
     * An order-level status shared by all rows; convert only compares it against 2, 3 and 6.
     */
    private int status;

    public MyOrderDetailGoodsAdapter(List<MyOrderDetailEntity.DataBean.GoodsBean> data, int status) {
        super(R.layout.my_order_detail_goods_item, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderDetailEntity.DataBean.GoodsBean item) {
        MyOrderDetailEntity.DataBean.GoodsBean value = item;
        Glide.with(mContext)
                .load(value.getGoods_img())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) helper.getView(R.id.my_orders_pic_item));
        helper.setText(R.id.my_orders_productName_item, value.getGoods_name());
        if (value.getScore() > 0) {
            // The price is appended as raw text through string conversion, without formatDecimal.
            helper.setText(R.id.my_orders_productPrice_item, "￥".concat(value.getGoods_price() + "").concat("+")
                    .concat(String.valueOf(value.getScore())).concat("积分"));
        } else {
            helper.setText(R.id.my_orders_productPrice_item, "￥".concat(value.getGoods_price() + ""));
        }
        helper.setText(R.id.my_orders_productNum_item, "x".concat(String.valueOf(value.getGoods_number())));
        // An empty or null attribute shows as an empty string.
        helper.setText(R.id.my_orders_product_attr, !TextUtils.isEmpty(value.getGoods_color()) ? value.getGoods_color() : "");

        // The button is visible only when all three conditions hold. Status 3 with goods_status 0
        // and is_tui 0 shows it, while is_tui 1 or status 1 hides it.
        helper.setVisible(R.id.tv_refund, (status == 2 || status == 3 || status == 6) && value.getGoods_status() == 0 && value.getIs_tui() == 0);
        // The listener is attached on every row; only rows whose button is visible can deliver the
        // click to the host.
        helper.addOnClickListener(R.id.tv_refund);
    }
}
