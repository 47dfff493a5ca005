/*
 * Binds lease order cards from a home summary. A row's texts, colours and visible parts come from
 * the order's status fields, and listMode switches between card and list look. Each row wires two
 * taps: the submit button opens the cashier with the order's yuqi data, and the card opens either
 * the order list or that order's detail. setListMode must be called before rows bind for its value
 * to apply.
 */
package com.ym.butler.module.lease.adapter;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseIndexEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.lease.OrderDetailActivity;
import com.ym.butler.module.lease.OrderListActivity;

public class IndexOrderAdapter extends BaseQuickAdapter {

    /**
     * Read on every bind and in the card's click handler, so changing it affects only rows bound
     * afterward.
     */
    private boolean listMode = false;

    public IndexOrderAdapter() {
        super(R.layout.layout_lease_index_order_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertOrder(holder, (LeaseIndexEntity.DataBean.OrderBean) item);
    }

    protected void convertOrder(BaseViewHolder helper, LeaseIndexEntity.DataBean.OrderBean orderBean) {
        helper.setText(R.id.tv_status, orderBean.getOrder_status_tip());
        helper.setText(R.id.tv_goods_name, orderBean.getGoods_name());
        helper.setText(R.id.tv_tip_txt, orderBean.getTip());
        helper.setText(R.id.tv_tip_money, orderBean.getTip_two());
        helper.setText(R.id.tv_end_time, orderBean.getDaoqi_time());
        // The status and end-time texts turn red when is_chaoshi is 1 and gray otherwise.
        helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, orderBean.getIs_chaoshi() == 1 ? R.color.zw_red3 : R.color.order_gray_text_color));
        helper.setTextColor(R.id.tv_end_time, ContextCompat.getColor(mContext, orderBean.getIs_chaoshi() == 1 ? R.color.zw_red3 : R.color.order_gray_text_color));
        // BaseViewHolder.setGone shows the view when the flag is true, so both background images
        // appear only in list mode.
        helper.setGone(R.id.iv_bg1, listMode);
        helper.setGone(R.id.iv_bg2, listMode);
        // The tip amount is shown only when is_chaoshi is 1.
        helper.setGone(R.id.tv_tip_money, orderBean.getIs_chaoshi() == 1);
        // The end-time block is hidden for status 0, 1, 2, 6, 7 or 8 and shown for any other, for
        // example 3.
        helper.setGone(R.id.ll_end_time, orderBean.getOrder_status() != 0 &&
                orderBean.getOrder_status() != 1 &&
                orderBean.getOrder_status() != 2 &&
                orderBean.getOrder_status() != 6 &&
                orderBean.getOrder_status() != 7 &&
                orderBean.getOrder_status() != 8);
        // Adds 20dp top padding in list mode and none otherwise, set on each bind so recycled rows
        // do not keep the other mode's padding.
        helper.getView(R.id.fl_item).setPadding(0, JUtils.dip2px(listMode ? 20.0F : 0.0F), 0, 0);
        // The submit button needs yuqi data for the cashier extras. Without yuqi, the button is
        // hidden and its listener cleared so a recycled row cannot open the cashier for a previous
        // order.
        if (orderBean.getYuqi() != null) {
            helper.setGone(R.id.cv_submit, orderBean.getYuqi().getIs_due_pay() == 1);
            helper.getView(R.id.cv_submit).setOnClickListener(view -> openCashier(orderBean, view));
        } else {
            helper.getView(R.id.cv_submit).setVisibility(View.GONE);
            helper.getView(R.id.cv_submit).setOnClickListener(null);
        }
        helper.getView(R.id.cv_item).setOnClickListener(view -> openOrderDetail(orderBean, view));
    }

    /**
     * Reads getYuqi() without a null check; it is reached only from the branch above where yuqi is
     * non-null. The isFrom and dopost values are fixed extras passed with every cashier request.
     */
    private void openCashier(LeaseIndexEntity.DataBean.OrderBean mData, View view) {
        mContext.startActivity(new Intent(mContext, CashierActivity.class)
                .putExtra("order_sn", mData.getYuqi().getOrder_sn())
                .putExtra("order_title", mData.getYuqi().getOrder_title())
                .putExtra("money", mData.getYuqi().getYq_money())
                .putExtra("isFrom", 503)
                .putExtra("dopost", "chaoshiPay"));
    }

    private void openOrderDetail(LeaseIndexEntity.DataBean.OrderBean mData, View view) {
        // In list mode the card opens the order list with no extras; otherwise it opens this
        // order's detail keyed by order_id and order_sn.
        if (listMode) {
            mContext.startActivity(new Intent(mContext, OrderListActivity.class));
        } else {
            mContext.startActivity(new Intent(mContext, OrderDetailActivity.class)
                    .putExtra("order_id", mData.getOrder_id())
                    .putExtra("order_sn", mData.getOrder_sn()));
        }
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }
}
