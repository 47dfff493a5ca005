/*
 * Shows a list of role strings, one per row, and forwards taps on each row's cv_item card to the
 * adapter's child-click listener.
 */
package com.ym.butler.module.lease.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class ContactRoleAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ContactRoleAdapter() {
        super(R.layout.layout_lease_contact_role_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be Strings; any other type throws ClassCastException on this cast.
        holder.setText(R.id.tv_item, (String) item);
        holder.addOnClickListener(R.id.cv_item);
    }
}
