/*
 * Binds point-history rows: the change description, the change time, and the signed point change.
 */
package com.ym.butler.module.lzMall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.MyIntegralEntity;

/**
 * 我的积分---积分明细--适配器
 */
public class MyIntegralAdapter extends BaseQuickAdapter<MyIntegralEntity.DataBeanX.JifenListBean.DataBean, BaseViewHolder> {
    public MyIntegralAdapter() {
        super(R.layout.layout_lzmall_my_integral_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIntegralEntity.DataBeanX.JifenListBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getChange_desc());
        helper.setText(R.id.tv_time,item.getChange_time());
        // Positive values get an explicit "+", so 20 shows "+20". Negative values already carry
        // their "-", so -5 shows "-5", and zero shows "0".
        helper.setText(R.id.tv_jf,(item.getJifen() > 0 ? "+" : "" ) + item.getJifen());

    }
}
