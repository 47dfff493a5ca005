/*
 * Shows repayment schedule rows that bind no item data: each row gets a click target, and every
 * row except the last shows a bottom divider.
 */
package com.ym.butler.module.lease.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class RepaymentScheduleAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
  public RepaymentScheduleAdapter() {
    super(R.layout.layout_lease_repayment_schedule_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    helper.addOnClickListener(R.id.ll_item);
    // With 3 items, positions 0 and 1 show the line and position 2 hides it.
    helper.setGone(R.id.line_bottom, helper.getAdapterPosition() != getItemCount() - 1);
  }
}
