/*
 * Binds IndexActivity's views for ButterKnife. The constructor looks up the required RecyclerView
 * and the tip view in source, assigns the RecyclerView to the activity's field, and forwards
 * debounced clicks on the tip to onViewClicked.
 */
package com.ym.butler.module.ymzw;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class IndexActivity_ViewBinding implements Unbinder {
    private IndexActivity target;
    private View clickView;

    public IndexActivity_ViewBinding(final IndexActivity target, View source) {
        this.target = target;

        target.ymzcIndexRecyclerView = Utils.findRequiredViewAsType(source, R.id.ymzc_index_RecyclerView, "field 'ymzcIndexRecyclerView'",
                RecyclerView.class);
        clickView = Utils.findRequiredView(source, R.id.ymzc_index_tip, "method 'onViewClicked'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }

        });
    }

    @Override
    public void unbind() {
        IndexActivity target = this.target;
        // unbind can run only once: the second call throws, because the target has already been
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ymzcIndexRecyclerView = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
