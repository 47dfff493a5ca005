/*
 * Connects the three annotated views of ChangeNewTopicActivity to their layout ids. The
 * constructor assigns the views, and unbind clears them so the activity no longer holds view
 * references.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ChangeNewTopicActivity_ViewBinding implements Unbinder {
    private ChangeNewTopicActivity target;

    /**
     * Each lookup throws if the id is missing from the source view or the view has the wrong type,
     * so a layout change fails here at binding time.
     */
    public ChangeNewTopicActivity_ViewBinding(ChangeNewTopicActivity target, View source) {
        this.target = target;

        target.rvLsit = Utils.findRequiredViewAsType(source, R.id.rv_lsit, "field 'rvLsit'", RecyclerView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChangeNewTopicActivity target = this.target;
        // A second unbind call throws rather than silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLsit = null;
        target.tvRole = null;
        target.ivBg = null;
    }
}
