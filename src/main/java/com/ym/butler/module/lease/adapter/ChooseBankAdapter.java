/*
 * Builds each row of a bank-choice list from one item layout and sets no row content from the
 * item.
 */
package com.ym.butler.module.lease.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class ChooseBankAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ChooseBankAdapter() {
        super(R.layout.layout_lease_choose_bank_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {

    }
}
