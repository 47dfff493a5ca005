/*
 * Binds each lease order row: the goods image through Glide, order time, status text, goods name,
 * spec and rent period. A flag fixed at construction picks the colours. When it is true, status
 * and rent period take accent colours; otherwise both use the gray order text colour, so one
 * instance styles its whole list the same way.
 */
package com.ym.butler.module.lease.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseMyOrderListEntity;
import com.ym.butler.utils.StringUtil;

public class MyOrderAdapter extends BaseQuickAdapter<LeaseMyOrderListEntity.DataBeanX.JxzBean, BaseViewHolder> {

    /**
     * The constructor always replaces this initial true with its argument.
     */
    private boolean highlighted = true;

    public MyOrderAdapter(boolean highlighted) {
        super(R.layout.layout_lease_my_order_item);
        this.highlighted = highlighted;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseMyOrderListEntity.DataBeanX.JxzBean item) {
        bindOrderItem(helper, item);
    }

    protected void bindOrderItem(BaseViewHolder helper, LeaseMyOrderListEntity.DataBeanX.JxzBean item) {
        helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, highlighted ? R.color._3A71FF : R.color.order_gray_text_color));
        helper.setTextColor(R.id.tv_rent_date, ContextCompat.getColor(mContext, highlighted ? R.color.ActiveColor : R.color.order_gray_text_color));
        // While the image loads, or if loading fails, default_pic is shown.
        Glide.with(mContext).load(item.getGoods_image()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_order_time, StringUtil.nullToEmpty(item.getCreate_time()));
        helper.setText(R.id.tv_order_status, StringUtil.nullToEmpty(item.getOrder_txt()));
        helper.setText(R.id.tv_goods_name, StringUtil.nullToEmpty(item.getGoods_name()));
        helper.setText(R.id.tv_goods_gspe, StringUtil.nullToEmpty(item.getSpe_str()));
        // The rent period carries the "租期：" label even when its value is empty.
        helper.setText(R.id.tv_rent_date, "租期：" + StringUtil.nullToEmpty(item.getZuqi()));
    }
}
