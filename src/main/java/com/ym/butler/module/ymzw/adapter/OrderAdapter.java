/*
 * Shows the rental order list as a mix of section headers (view type 1) and order cards (view type
 * 2); each entity's own item type picks which layout is used. Header type 1 is registered with
 * FullSpanUtil when the adapter attaches to its RecyclerView and again when each holder attaches.
 * An order card takes its status label, colours and which sub-layouts show from order_status and
 * from the overdue and renewal flags. The four action buttons on a card are registered as
 * child-click targets, so the host reacts to them through the adapter's item-child-click listener.
 */
package com.ym.butler.module.ymzw.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.ym.butler.R;
import com.ym.butler.entity.YmzwOrderListEntity;
import com.ym.butler.utils.CommUtil;

import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<YmzwOrderListEntity.DataBeanX.JxzBean, BaseViewHolder> {

    /**
     * Type numbers must match what the entities return from getItemType: 1 inflates the header
     * layout and 2 inflates the order card.
     */
    public OrderAdapter(List data) {
        super(data);
        addItemType(1, R.layout.ymzw_order_list_head);
        addItemType(2, R.layout.ymzw_order_list_item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Both attach hooks pass type 1, so header rows are treated differently from order cards
        // in the grid handled by FullSpanUtil.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YmzwOrderListEntity.DataBeanX.JxzBean dataBeanX) {
        bindOrderItem(baseViewHolder, dataBeanX);
    }

    protected void bindOrderItem(BaseViewHolder baseViewHolder, YmzwOrderListEntity.DataBeanX.JxzBean item) {
        // A view type other than 1 or 2 binds nothing and leaves the recycled view as it was.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                baseViewHolder.setText(R.id.ymzc_order_list_head_text, item.getTypeTitle());
                break;
            case 2:
                int order_status = item.getOrder_status();
                // Only the value 1 counts as true for the overdue (is_yq) and renewable (is_xuzu)
                // flags; 0 or any other number counts as false.
                boolean flag_yq = item.getIs_yq() == 1 ? true : false;
                boolean flag_xz = item.getIs_xuzu() == 1 ? true : false;
                String dq_time = item.getDq_time();//到期时间
                String spe_str = item.getSpe_str();//属性值
                String zuqi = item.getZuqi();//租期
                String yq_tip = item.getYq_tip();
                String order_txt = item.getOrder_txt();

                // An overdue order shows the fixed overdue label in place of the server's
                // order_txt, whatever its status is.
                baseViewHolder.setText(R.id.ymzc_order_list_status_item, flag_yq ? "已超期" : order_txt);
                // Statuses 0, 2, 3, 4, 6 and 7 count as still in progress and get red text when
                // overdue, blue otherwise. Any other status, for example 1 or 5, counts as
                // finished, and the status, rental-term label and term value are all greyed.
                if (order_status == 0 || order_status == 2 || order_status == 3 || order_status == 4 || order_status == 6 || order_status == 7) {
                    if (flag_yq) {//超期
                        baseViewHolder.setTextColor(R.id.ymzc_order_list_status_item, ContextCompat.getColor(mContext, R.color.zw_red));
                    } else {//正常
                        baseViewHolder.setTextColor(R.id.ymzc_order_list_status_item, ContextCompat.getColor(mContext, R.color.zw_blue4));
                    }
                } else {//已经完结的状态
                    baseViewHolder.setTextColor(R.id.ymzc_order_list_status_item, ContextCompat.getColor(mContext, R.color.order_gray_text_color));
                    baseViewHolder.setTextColor(R.id.ymzc_order_list_zq_item_label, ContextCompat.getColor(mContext, R.color.order_gray_text_color));
                    baseViewHolder.setTextColor(R.id.ymzc_order_list_zq_item, ContextCompat.getColor(mContext, R.color.order_gray_text_color));
                }

                baseViewHolder.setText(R.id.ymzc_order_list_productName_item, item.getGoods_name());
                // When the spec string is empty the goods name is shown twice, in the name row and
                // again in the attribute row.
                baseViewHolder.setText(R.id.ymzc_order_list_productAttr_item, TextUtils.isEmpty(spe_str) ? item.getGoods_name() : spe_str);
                // The amount goes through CommUtil.formatDecimal and gets a yen sign in front of
                // it.
                baseViewHolder.setText(R.id.ymzc_order_list_total_item, "\u00a5".concat(CommUtil.getInstance().formatDecimal(item.getMoney())));

                // An overdue order fills in the due time and wraps yq_tip in brackets, e.g. "3
                // days" becomes "(3 days)". A current order fills in the rental term instead.
                if (flag_yq) {//超期
                    baseViewHolder.setText(R.id.ymzc_order_dqtime_item, dq_time);
                    baseViewHolder.setText(R.id.ymzc_order_dqtime_tip_item, "(".concat(yq_tip).concat(")"));
                } else {
                    baseViewHolder.setText(R.id.ymzc_order_list_zq_item, zuqi);
                }
                //租赁前
                baseViewHolder.setGone(R.id.ymzc_order_list_leasing_before_item, order_status != 3);
                //租赁中
                baseViewHolder.setGone(R.id.ymzc_order_list_leasing_item, order_status == 3);
                //期限布局(超期与租赁)
                baseViewHolder.setGone(R.id.ymzc_order_dqtime_tip_item, flag_yq);
                //续租
                baseViewHolder.setGone(R.id.ymzc_order_list_reRent_item, flag_yq && flag_xz);
                //待发货状态
                baseViewHolder.setGone(R.id.ymzc_order_list_wait_layout_item, order_status == 2);
                //待支付状态
                baseViewHolder.setGone(R.id.ymzc_order_list_total_layout_item, order_status == 0);
                // In the setGone calls, true shows the view and false hides it (GONE). The
                // before-lease block shows unless status is 3 and the in-lease block only at 3, so
                // exactly one of the two appears. The overdue tip shows only when overdue, and the
                // renew button only when the order is both overdue and renewable. The waiting
                // block shows only at status 2, and status 0 shows both the total block and the
                // pay button.
                baseViewHolder.setGone(R.id.ymzc_order_list_pay_item, order_status == 0);

                // Registering these ids routes taps on view-code, call-merchant, pay and renew to
                // the host's item-child-click listener, with no handling here.
                baseViewHolder.addOnClickListener(R.id.ymzc_order_list_lookCode_item);//查看聘单
                baseViewHolder.addOnClickListener(R.id.ymzc_order_list_call_item);//联系商家
                baseViewHolder.addOnClickListener(R.id.ymzc_order_list_pay_item);//支付
                baseViewHolder.addOnClickListener(R.id.ymzc_order_list_reRent_item);//续租
                break;
        }
    }
}
