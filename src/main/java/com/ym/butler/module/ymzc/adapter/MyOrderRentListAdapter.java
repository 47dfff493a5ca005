/*
 * Lists the rent installments of an order. Each row has its status text, payment date, amount and
 * tip. The stat value decides whether a details link or a pay button is shown. The list passed to
 * the constructor is the adapter's data.
 */
package com.ym.butler.module.ymzc.adapter;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.YmzcRentListEntity;
import com.ym.butler.utils.StringUtil;

import java.util.ArrayList;

public class MyOrderRentListAdapter extends BaseQuickAdapter<YmzcRentListEntity.DataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, YmzcRentListEntity.DataBean item) {
        bindRentOrder(helper, item);
    }

    public MyOrderRentListAdapter(ArrayList<YmzcRentListEntity.DataBean> list) {
        super(R.layout.ymzc_order_rent_list_item, list);
    }

    protected void bindRentOrder(BaseViewHolder helper, YmzcRentListEntity.DataBean item) {
        // Holders are not recycled, so each row's views only ever reflect its own item.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_status_text, StringUtil.nullToEmpty(item.getStatus_txt()));
        // 交租日 means rent payment day; the text is the label followed by start_time.
        helper.setText(R.id.tv_time, "交租日 ".concat(StringUtil.nullToEmpty(item.getStart_time())));
        helper.setText(R.id.tv_money, StringUtil.nullToEmpty(item.getRent_money()));
        helper.setText(R.id.tv_status_tip, StringUtil.nullToEmpty(item.getTip()));
        // The details link and the pay button are complementary: stat 0 or 3 shows only the pay
        // button, and any other stat shows only the link.
        helper.setVisible(R.id.tv_detail, !(item.getStat() == 0 || item.getStat() == 3));
        Button btnPay = helper.getView(R.id.btn_next_pay);
        btnPay.setVisibility(item.getStat() == 0 || item.getStat() == 3 ? View.VISIBLE : View.GONE);
        // Both ids report clicks to the owner's item-child click listener.
        helper.addOnClickListener(R.id.tv_detail, R.id.btn_next_pay);
    }
}
