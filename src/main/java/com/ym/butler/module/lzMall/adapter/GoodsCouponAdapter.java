/*
 * Binds short coupon rows showing the coupon name, its validity text, and either a receive label
 * or a status icon chosen by is_get.
 */
package com.ym.butler.module.lzMall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallGoodsDetailEntity;
import com.ym.butler.utils.StringUtil;

public class GoodsCouponAdapter extends BaseQuickAdapter<EMallGoodsDetailEntity.DataBean.CouponBean, BaseViewHolder> {
    public GoodsCouponAdapter() {
        super(R.layout.layout_lzmall_goods_coupon_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallGoodsDetailEntity.DataBean.CouponBean item) {
        helper.setText(R.id.tv_coupon_money,StringUtil.nullToEmpty(item.getCc_name()));
        helper.setText(R.id.tv_coupon_date,StringUtil.nullToEmpty(item.getUse_time_text()));
        // When is_get is 0, the receive label shows and the icon is hidden. Any other value hides
        // the label and shows the icon: the "received" image for 1 and the "helping" image for
        // anything else.
        helper.setGone(R.id.tv_coupon_receive,item.getIs_get() == 0);
        helper.setGone(R.id.iv_get_status,item.getIs_get() != 0);
        helper.setImageResource(R.id.iv_get_status,item.getIs_get() == 1 ? R.drawable.icon_emall_coupon_geted : R.drawable.icon_emall_coupon_helping);
        // Child-click ids are registered only when is_get is not 1, so a received coupon forwards
        // no clicks from this bind.
        if(item.getIs_get() != 1){
            helper.addOnClickListener(R.id.tv_coupon_receive,R.id.iv_get_status );
        }

    }
}
