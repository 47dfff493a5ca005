/*
 * Binds each purchased item of an order detail to its row: image, name, price, quantity, colour
 * text and a refund button. The order status passed at construction stays fixed for the adapter's
 * life. Together with each item's own flags, it decides whether the refund button shows. Taps on
 * that button reach the base adapter's child-click listener.
 */
package com.ym.butler.module.lzMall.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallMyOrderDetailEntity;

import java.util.List;

public class MyOrderDetailGoodsAdapter extends BaseQuickAdapter<EMallMyOrderDetailEntity.DataBean.GoodsBean, BaseViewHolder>{

    private int orderStatus;
    public MyOrderDetailGoodsAdapter(List<EMallMyOrderDetailEntity.DataBean.GoodsBean> data,
        int orderStatus) {
        super(R.layout.layout_lzmall_my_order_detail_goods_item, data);
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallMyOrderDetailEntity.DataBean.GoodsBean item) {
        convertGoods(helper, item);
    }

    protected void convertGoods(BaseViewHolder holder, EMallMyOrderDetailEntity.DataBean.GoodsBean bean){
        Glide.with(mContext).load(bean.getGoods_img())
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into((ImageView) holder.getView(R.id.my_orders_pic_item));
        holder.setText(R.id.my_orders_productName_item, bean.getGoods_name());
        // When points are attached, the price reads as cash plus points. For example, a price that
        // renders as 99 with a score of 50 gives "￥99+50积分". A score of zero or below shows the
        // cash part only.
        if (bean.getScore()>0){
            String text = "￥".concat(bean.getGoods_price()+"").concat("+")
                .concat(bean.getScore()+"").concat("积分");
            holder.setText(R.id.my_orders_productPrice_item, text);
        }else {
            holder.setText(R.id.my_orders_productPrice_item, "￥".concat(bean.getGoods_price()+""));
        }

        holder.setText(R.id.my_orders_productNum_item, "x".concat(bean.getGoods_number()+""));

        holder.setText(R.id.my_orders_product_attr, !TextUtils.isEmpty(bean.getGoods_color())
            ? bean.getGoods_color() : "");
        // Shown only when the order status is 2, 3 or 6 and the item has both goods_status and
        // is_tui at 0; any other combination hides the button.
        holder.setVisible(R.id.tv_refund,
            (orderStatus == 2 || orderStatus == 3 || orderStatus == 6)
                && bean.getGoods_status() == 0 && bean.getIs_tui() == 0);
        holder.addOnClickListener(R.id.tv_refund);
    }
}
