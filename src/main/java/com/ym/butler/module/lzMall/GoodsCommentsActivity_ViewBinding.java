/*
 * Butter Knife binding for the comments screen. It looks up both radio buttons, casts them, and
 * routes their clicks to onViewClicked, then binds the list and refresh layout. The button views
 * are kept in fields so that unbind can remove their click listeners.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class GoodsCommentsActivity_ViewBinding implements Unbinder {
    private GoodsCommentsActivity target;

    private View rbAllView;
    private View rbHaveImgView;

    public GoodsCommentsActivity_ViewBinding(GoodsCommentsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onViewClicked'");
        target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        rbAllView = view;
        // DebouncingOnClickListener passes a click to doClick only if no other click was just
        // handled, so a fast double tap sends a single page-1 request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_have_img, "field 'rbHaveImg' and method 'onViewClicked'");
        target.rbHaveImg = Utils.castView(view, R.id.rb_have_img, "field 'rbHaveImg'", RadioButton.class);
        rbHaveImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GoodsCommentsActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbAll = null;
        target.rbHaveImg = null;
        target.rvList = null;
        target.srl = null;

        // The anonymous listeners hold the activity, so they are removed here as well as clearing
        // the fields.
        rbAllView.setOnClickListener(null);
        rbAllView = null;
        rbHaveImgView.setOnClickListener(null);
        rbHaveImgView = null;
    }
}
