/*
 * Renders each order-info entry as one "name:value" line. A copy button shows only when the
 * entry's name contains "订单号", and taps on it go to the base adapter's child-click listener.
 */
package com.ym.butler.module.lzMall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallMyOrderDetailEntity;
import com.ym.butler.utils.StringUtil;

import java.util.ArrayList;

public class MyOrderDetailInfoAdapter extends BaseQuickAdapter<EMallMyOrderDetailEntity.DataBean.OrderBean, BaseViewHolder>{

    public MyOrderDetailInfoAdapter(ArrayList<EMallMyOrderDetailEntity.DataBean.OrderBean> data) {
        super(R.layout.layout_lzmall_my_order_detail_order_info_layout_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallMyOrderDetailEntity.DataBean.OrderBean item) {
        convertOrderInfo(helper, item);
    }

    protected void convertOrderInfo(BaseViewHolder holder, EMallMyOrderDetailEntity.DataBean.OrderBean bean){
        // Both the name and the value pass through nullToEmpty before they are joined.
        holder.setText(R.id.tv_order_info, StringUtil.nullToEmpty(StringUtil.nullToEmpty(bean.getN()).concat(":").concat(StringUtil.nullToEmpty(bean.getV()))));
        // A null name counts as empty, so the button stays hidden. For example, the name "订单号"
        // with a null value gives the text "订单号:" and a visible button.
        holder.setVisible(R.id.tv_copy, StringUtil.nullToEmpty(bean.getN()).contains("订单号"));
        holder.addOnClickListener(R.id.tv_copy);
    }
}
