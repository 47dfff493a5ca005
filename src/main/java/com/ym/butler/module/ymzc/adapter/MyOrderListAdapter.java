/*
 * Shows orders as one list that mixes section headers (view type 1) and order rows (view type 2).
 * Each item's own type picks its layout. Header rows are spread across the full span through
 * FullSpanUtil, both when the adapter is attached and when each holder is attached. Order rows
 * show their texts, a bottom bar that depends on the status, and pay or evaluation buttons.
 */
package com.ym.butler.module.ymzc.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.ym.butler.R;
import com.ym.butler.entity.MyOrderListEntity;
import com.ym.butler.utils.StringUtil;

import java.util.List;

public class MyOrderListAdapter extends BaseMultiItemQuickAdapter<MyOrderListEntity.DataBeanX.JxzBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MyOrderListEntity.DataBeanX.JxzBean item) {
        bindOrderItem(helper, item);
    }

    public MyOrderListAdapter(List<MyOrderListEntity.DataBeanX.JxzBean> data) {
        super(data);
        // BaseMultiItemQuickAdapter maps the type each item reports to a layout, so every item
        // must report 1 or 2.
        addItemType(1, R.layout.ymzw_order_list_head);
        addItemType(2, R.layout.my_order_list_item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passes view type 1 so that header rows take the full span of the layout manager.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    protected void bindOrderItem(BaseViewHolder helper, MyOrderListEntity.DataBeanX.JxzBean item) {
        // Holders are never reused, because some visibilities below are set only in some branches
        // and a reused row could otherwise show a stale button.
        helper.setIsRecyclable(false);
        // Any view type other than 1 or 2 binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.ymzc_order_list_head_text, item.getTypeTitle());
                break;
            case 2:
                helper.setText(R.id.my_orders_name_item, StringUtil.nullToEmpty(item.getName()));
                helper.setText(R.id.my_orders_status_item, StringUtil.nullToEmpty(item.getOrder_txt()));
                helper.setText(R.id.my_orders_time_item, StringUtil.nullToEmpty(item.getRent_date()));
                helper.setText(R.id.my_orders_balance_item, StringUtil.nullToEmpty(item.getRent_money()));
                LinearLayout llBottom = helper.getView(R.id.ll_bottom);
                // The bar is hidden only when the tip is empty and the status is none of 2, 3, 4,
                // 5 or 10. Example: status 7 with no tip gives GONE, while status 4 with no tip
                // gives VISIBLE.
                llBottom.setVisibility(StringUtil.isEmpty(item.getTip()) && item.getOrder_status() != 2 && item.getOrder_status() != 3
                        && item.getOrder_status() != 4 && item.getOrder_status() != 5 && item.getOrder_status() != 10 ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv_tip, StringUtil.nullToEmpty(item.getTip()));
                // Both buttons send their clicks to the owner's item-child click listener.
                helper.addOnClickListener(R.id.btn_pay, R.id.btn_evaluation);
                // && binds tighter than ||, so this reads as status 2, or status 3, or (status 4
                // and stat 0 or 3). Example: status 2 with stat 1 enters and hides btn_pay. Status
                // 4 with stat 1 skips it, and btn_pay keeps its layout default.
                if (item.getOrder_status() == 2 || item.getOrder_status() == 3 || item.getOrder_status() == 4 && (item.getStat() == 0 || item.getStat() == 3)) {
                    helper.setVisible(R.id.btn_pay, item.getStat() == 0 || item.getStat() == 3);
                }
                if (item.getOrder_status() == 5 || item.getOrder_status() == 10) {
                    // Inside this branch the visibility expression is always true, so the button
                    // is shown for status 5 and 10.
                    helper.setVisible(R.id.btn_evaluation, item.getOrder_status() == 5 || item.getOrder_status() == 10);
                    // is_comment 0 gives 立即评价 (rate now); any other value gives 查看评价 (view
                    // rating).
                    helper.setText(R.id.btn_evaluation, item.getIs_comment() == 0 ? "立即评价" : "查看评价");
                }
                break;
        }
    }
}
