/*
 * Shows each order-info entry as one "name:value" line. A copy button appears only on entries
 * whose name contains 订单号, and its click goes to the host's child-click listener.
 */
package com.ym.butler.module.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.MyOrderDetailEntity;
import com.ym.butler.utils.StringUtil;

import java.util.ArrayList;

/**
 * 我的订单详情界面的订单信息列表
 */

public class MyOrderDetailInfoAdapter extends BaseQuickAdapter<MyOrderDetailEntity.DataBean.OrderBean, BaseViewHolder> {

    public MyOrderDetailInfoAdapter(ArrayList<MyOrderDetailEntity.DataBean.OrderBean> orderInfo) {
        super(R.layout.my_order_detail_order_info_layout_item, orderInfo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderDetailEntity.DataBean.OrderBean item) {
        // Both the name and the value are null-guarded before concatenation.
        helper.setText(R.id.tv_order_info, StringUtil.nullToEmpty(StringUtil.nullToEmpty(item.getN()).concat(":").concat(StringUtil.nullToEmpty(item.getV()))));
        // Visibility depends only on the name: a null name becomes "" and hides the button.
        helper.setVisible(R.id.tv_copy, StringUtil.nullToEmpty(item.getN()).contains("订单号"));
        // Registered on every row; copying itself is handled by the host.
        helper.addOnClickListener(R.id.tv_copy);
    }
}
