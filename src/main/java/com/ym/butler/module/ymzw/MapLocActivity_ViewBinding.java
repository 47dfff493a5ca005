/*
 * Binds MapLocActivity's views for ButterKnife. The constructor assigns the required MapView to
 * the activity's field and forwards debounced clicks on the navigation button to onViewClicked.
 * unbind clears the field and the click listener, and a second call throws because the target is
 * already null.
 */
package com.ym.butler.module.ymzw;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ym.butler.R;

public class MapLocActivity_ViewBinding implements Unbinder {
    private MapLocActivity target;
    private View clickView;

    public MapLocActivity_ViewBinding(final MapLocActivity target, View source) {
        this.target = target;

        target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
        clickView = Utils.findRequiredView(source, R.id.map_loc_navi, "method 'onViewClicked'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }

        });
    }

    @Override
    public void unbind() {
        MapLocActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bmapView = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
