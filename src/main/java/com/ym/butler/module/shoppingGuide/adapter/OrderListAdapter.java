/*
 * Binds commission-order rows for one status tab: platform icon, order time and status, goods
 * image and title, order number, paid price and commission. Each row also has a copy button whose
 * clicks go to the adapter's child click listener.
 */
package com.ym.butler.module.shoppingGuide.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.DaoGouOrderListEntity;

public class OrderListAdapter extends BaseQuickAdapter<DaoGouOrderListEntity.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime, and only the value 4 changes how rows are drawn.
     */
    private int statusType;
    public OrderListAdapter(int statusType) {
        super(R.layout.layout_daogou_order_item);
        this.statusType = statusType;
    }

    @Override
    protected void convert(BaseViewHolder helper, DaoGouOrderListEntity.DataBeanX.DataBean item) {
        bindOrder(helper,item);
    }

    protected void bindOrder(BaseViewHolder holder, DaoGouOrderListEntity.DataBeanX.DataBean entity) {
        Glide.with(mContext).load(entity.getPlatform_img())
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into((ImageView) holder.getView(R.id.iv_icon_type));
        holder.setText(R.id.tv_time,entity.getXd_time());
        holder.setText(R.id.tv_status_text,entity.getOrder_status());
        // Status 4 turns the status text red. statusType never changes within an adapter, so every
        // row of that adapter gets the same colour.
        if (statusType == 4){
            holder.setTextColor(R.id.tv_status_text, ContextCompat.getColor(mContext,R.color.bg_color_red));
        }
        Glide.with(mContext).load(entity.getGoods_img())
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into((ImageView) holder.getView(R.id.iv_goods_img));
        holder.setText(R.id.tv_goods_name, entity.getGoods_title());
        // The label is joined directly to the order number with no separator.
        holder.setText(R.id.tv_order_sn, "订单编号".concat(entity.getOrder_sn()));
        holder.setText(R.id.tv_money, "￥".concat(entity.getPay_price()));
        // The commission text must not be null. The yuan unit is appended, so 2.40 shows as 2.40元.
        holder.setText(R.id.tv_in_money, entity.getCommission_fee().concat("元"));
        // Copy-button clicks go to the adapter's child click listener instead of the row click.
        holder.addOnClickListener(R.id.tv_copy);
    }
}
