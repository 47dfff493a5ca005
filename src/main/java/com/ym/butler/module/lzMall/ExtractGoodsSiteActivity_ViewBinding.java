/*
 * Butter Knife binding that finds the list and refresh layout in the source view, assigns them to
 * the activity's fields, and clears those fields again in unbind.
 */
package com.ym.butler.module.lzMall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class ExtractGoodsSiteActivity_ViewBinding implements Unbinder {
    private ExtractGoodsSiteActivity target;

    public ExtractGoodsSiteActivity_ViewBinding(ExtractGoodsSiteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so a
        // layout change surfaces right at binding time.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExtractGoodsSiteActivity target = this.target;
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.srl = null;
    }
}
