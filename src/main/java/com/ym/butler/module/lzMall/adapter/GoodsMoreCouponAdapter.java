/*
 * Binds detailed coupon rows: the value, condition, name, usage and validity text, a tip, and a
 * receive button whose style and label follow is_get.
 */
package com.ym.butler.module.lzMall.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallGoodsDetailEntity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class GoodsMoreCouponAdapter extends BaseQuickAdapter<EMallGoodsDetailEntity.DataBean.CouponBean, BaseViewHolder> {
    public GoodsMoreCouponAdapter() {
        super(R.layout.layout_lzmall_goods_more_coupon_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallGoodsDetailEntity.DataBean.CouponBean item) {
        // A positive money marks a cash coupon: the unit shows and CommUtil formats the amount.
        // Otherwise the coupon is treated as a discount rate.
        helper.setGone(R.id.tv_unit,item.getMoney() > 0);
        DecimalFormat format = new DecimalFormat("#.#");
        format.setRoundingMode(RoundingMode.DOWN);

        // For a discount, zekou × 10 is truncated to one decimal: 0.75 gives "7.5折", and 0.875
        // gives 8.75, shown as "8.7折".
        helper.setText(R.id.tv_coupon_name,item.getMoney() > 0? CommUtil.getInstance().formatDecimal(item.getMoney()): format.format(item.getZekou() * 10 ) + "折");
        helper.setText(R.id.tv_coupon_type,StringUtil.nullToEmpty(item.getCondition_txt()));

        helper.setText(R.id.tv_coupon_cc_name,StringUtil.nullToEmpty(item.getCc_name()));
        helper.setText(R.id.tv_coupon_role,StringUtil.nullToEmpty(item.getUse_txt()));
        helper.setText(R.id.tv_coupon_time,StringUtil.nullToEmpty(item.getUse_time_text()));
        helper.setText(R.id.tv_coupon_tip,StringUtil.nullToEmpty(item.getCondition_text()));
        helper.setGone(R.id.iv_geted,item.getIs_get() == 1);

        // is_get : 0-未领取  1-已领取 2-助力中
        helper.setBackgroundRes(R.id.btn_receive, item.getIs_get() == 1 ? R.drawable.bg_btn_red_hollow : R.drawable.bg_btn);
        helper.setTextColor(R.id.btn_receive,ContextCompat.getColor(mContext,item.getIs_get() == 1 ? R.color._F44528 : R.color.whiteColor));
        // 0, 1 and 2 map to the receive, received and helping labels; any other value leaves the
        // button blank.
        helper.setText(R.id.btn_receive,item.getIs_get() == 0 ? "领取" : item.getIs_get() == 1 ? "已领取" : item.getIs_get() == 2? "助力中" : "");
        // Registered on every bind whatever the state, so the click handler has to check is_get
        // itself.
        helper.addOnClickListener(R.id.btn_receive);

    }
}
