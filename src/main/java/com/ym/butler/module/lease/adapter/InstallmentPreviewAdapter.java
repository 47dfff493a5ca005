/*
 * Shows installment preview rows from one layout without binding any item data. It only gives the
 * last row's container an 80dp bottom margin.
 */
package com.ym.butler.module.lease.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;

public class InstallmentPreviewAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public InstallmentPreviewAdapter() {
        super(R.layout.layout_lease_installment_preview_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Extra bottom space below the last item
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            // The cast needs fl_item to sit directly in the RecyclerView so its params are
            // RecyclerView.LayoutParams. With 5 items, only position 4 gets the margin.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.fl_item).getLayoutParams();
            params.bottomMargin = JUtils.dip2px(80.0F);
            holder.getView(R.id.fl_item).setLayoutParams(params);
        }
    }


}
