/*
 * Binds coupon rows for one tab fixed at construction through couponType. Each row shows the name,
 * the validity text, the value as an amount or a discount, and the threshold and rule texts.
 * couponType decides the used stamp, the cause section, the use button and the card background.
 * Clicks on the use button go to the child-click listener.
 */
package com.ym.butler.module.user.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallMyCouponsEntity;
import com.ym.butler.utils.StringUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MyCouponsAdapter extends BaseQuickAdapter<EMallMyCouponsEntity.DataBean.CouponBean, BaseViewHolder> {
    private int couponType = 0;//0可用 1已使用  2已失效
    private int couponStatus = 0;

    public MyCouponsAdapter(int couponType, int couponStatus) {
        super(R.layout.layout_my_coupon_item);
        this.couponType = couponType;
        this.couponStatus = couponStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallMyCouponsEntity.DataBean.CouponBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, EMallMyCouponsEntity.DataBean.CouponBean item) {
        if (holder.getAdapterPosition() == 1) {
            holder.getView(R.id.ll_card).setBackgroundColor(ContextCompat.getColor(mContext, R.color._A6AAB1));
        }
        holder.setText(R.id.tv_coupon_name, StringUtil.nullToEmpty(item.getCc_name()));
        holder.setText(R.id.tv_coupon_date, StringUtil.nullToEmpty(item.getUse_time_text()));
        // A money value of "0" marks a discount coupon. For those the amount unit is hidden, and
        // it shows for any other value.
        holder.setGone(R.id.tv_coupon_zk_unit, !"0".equals(item.getMoney()));
        // "#.#" keeps at most one decimal and drops a trailing zero, and RoundingMode.DOWN
        // truncates.
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        String zk;
        // A zekou of 0.75 gives "7.5折", 0.8 gives "8折", and 0.876 gives 8.76, shown as "8.7折".
        // Otherwise the money text is shown as is.
        zk = "0".equals(item.getMoney()) ? decimalFormat.format(item.getZekou() * 10.0F) + "折" : StringUtil.nullToEmpty(item.getMoney());
        holder.setText(R.id.tv_coupon_zk, zk);
        holder.setText(R.id.tv_coupon_mk, StringUtil.nullToEmpty(item.getCondition_text()));
        holder.setText(R.id.tv_rule_text, StringUtil.nullToEmpty(item.getCondition_rule_text()));
        // Each of these three views is visible only on its own tab: 1, 2 and 0 in that order.
        holder.setGone(R.id.iv_used, couponType == 1);
        holder.setGone(R.id.ll_cause, couponType == 2);
        holder.setGone(R.id.btn_use, couponType == 0);

        // Tab 0 gets the gradient card and the other tabs the flat grey colour. This call runs for
        // every row.
        holder.setBackgroundRes(R.id.ll_card, couponType == 0 ? R.drawable.bg_my_coupon_line_gradient : R.color._A6AAB1);
        holder.addOnClickListener(R.id.btn_use);
    }
}
