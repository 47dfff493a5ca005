/*
 * Lists delivered devices. Each row shows a device-type label and the device serial number. The
 * owner supplies the data later.
 */
package com.ym.butler.module.ymzc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.YmzcDeliveryDetailEntity;
import com.ym.butler.utils.StringUtil;

public class DeliveryGoodsAdapter extends BaseQuickAdapter<YmzcDeliveryDetailEntity.DataBean.DeviceListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, YmzcDeliveryDetailEntity.DataBean.DeviceListBean item) {
        bindDeliveryGoods(helper, item);
    }

    protected void bindDeliveryGoods(BaseViewHolder helper, YmzcDeliveryDetailEntity.DataBean.DeviceListBean item) {
        // Only device_type 0 is labeled 车架号 (frame number); every other value, not just one, is
        // labeled 电池 (battery).
        helper.setText(R.id.tv_name, item.getDevice_type() == 0 ? "车架号" : "电池");
        helper.setText(R.id.tv_no, StringUtil.nullToEmpty(item.getDevice_sn()));
    }

    public DeliveryGoodsAdapter() {
        super(R.layout.ymzc_delivery_goods_item);
    }
}
