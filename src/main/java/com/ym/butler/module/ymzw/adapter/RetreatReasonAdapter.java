/*
 * Lists the reasons for ending a rental as text rows, where the item's checked flag switches the
 * reason text between the active and inactive colour.
 */
package com.ym.butler.module.ymzw.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.RetreatReasonEntity;

/**
 * 退租原因适配器
 */
public class RetreatReasonAdapter extends BaseQuickAdapter<RetreatReasonEntity.DataBean.TuizuTipBean, BaseViewHolder> {

    protected RetreatReasonAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RetreatReasonEntity.DataBean.TuizuTipBean tuizuTipBean) {
        bindReasonItem(baseViewHolder, tuizuTipBean);
    }

    /**
     * Selection is read from the item only; whoever toggles isChecked must also refresh the
     * adapter so the colour updates.
     */
    protected void bindReasonItem(BaseViewHolder helper, RetreatReasonEntity.DataBean.TuizuTipBean item) {
        helper.setText(R.id.apply_retreat_reason, item.getMsg());
        // Checked reasons use ActiveColor and unchecked ones inActiveColor; nothing else about the
        // row changes.
        helper.setTextColor(R.id.apply_retreat_reason, item.isChecked() ? ContextCompat.getColor(mContext, R.color.ActiveColor) : ContextCompat.getColor(mContext, R.color.inActiveColor));
    }
}
