/*
 * Binds door-service orders into list rows: time, address, company and technician text, plus a
 * status label whose colour and text depend on the numeric status and the score. A second status
 * view gets server-supplied text, a visibility tied to whether status is 0 to 3, and a background
 * chosen per status.
 */
package com.ym.butler.module.door.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.DoorOrderEntity;

/**
 * 上门订单列表适配器
 */
public class DoorOrderAdapter extends BaseQuickAdapter<DoorOrderEntity.DataBeanX.DataBean, BaseViewHolder> {

    public DoorOrderAdapter() {
        super(R.layout.door_order_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorOrderEntity.DataBeanX.DataBean item) {
        bindOrderItem(helper, item);
    }

    /**
     * 绑定订单item信息
     */
    protected void bindOrderItem(BaseViewHolder holder, DoorOrderEntity.DataBeanX.DataBean data) {
        holder.setText(R.id.door_order_time_item, data.getAddtime());
        holder.setText(R.id.door_order_addr_item, data.getAddress());
        holder.setText(R.id.door_order_company_item, data.getEname());
        holder.setText(R.id.door_order_tech_item, data.getTechname());

        int status = data.getStatus(); //订单状态
        int score = data.getScore(); //评分
        // Statuses 0 to 3 use the primary colour; every other status, including 9, uses the active
        // colour.
        if (status == 0 || status == 1 || status == 2 || status == 3) {
            holder.setTextColor(R.id.door_order_status_item, ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            holder.setTextColor(R.id.door_order_status_item, ContextCompat.getColor(mContext, R.color.ActiveColor));
        }

        String statxt = data.getStatxt(); //订单状态文本
        // For status 9 the server text is replaced: a score of 4 gives "已完成", while a score of 0
        // gives "待评价 >", so the rating prompt shows only until a score is recorded.
        if (status == 9) {
            if (score > 0) statxt = "已完成";
            else statxt = "待评价 >";
        }
        holder.setText(R.id.door_order_status_item, statxt);

        String stausTxt = data.getStatus_txt();
        holder.setText(R.id.door_order_spec_status_item, stausTxt)
                .setGone(R.id.door_order_spec_status_item, status == 0 || status == 1 || status == 2 || status == 3);

        // Status 0 gets the red background; 1, 2, 3 and 9 share the home-button background; any
        // other status is given no background here.
        switch (status) {
            case 0:
                holder.setBackgroundRes(R.id.door_order_spec_status_item, R.drawable.bg_button_red_shape);
                break;
            case 9://已完成状态 可以评价
                holder.setBackgroundRes(R.id.door_order_spec_status_item, R.drawable.bg_button_home);
                break;
            case 1:
                holder.setBackgroundRes(R.id.door_order_spec_status_item, R.drawable.bg_button_home);
                break;
            case 2:
                holder.setBackgroundRes(R.id.door_order_spec_status_item, R.drawable.bg_button_home);
                break;
            case 3:
                holder.setBackgroundRes(R.id.door_order_spec_status_item, R.drawable.bg_button_home);
                break;
        }
    }
}
