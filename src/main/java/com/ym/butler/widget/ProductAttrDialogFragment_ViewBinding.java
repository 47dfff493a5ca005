/*
 * Connects ProductAttrDialogFragment to its inflated layout. The constructor looks up seven
 * required views by id, assigns them to the fragment's fields, then finds five clickable views and
 * routes each click to onViewClicked through a debouncing listener. It keeps those five views so
 * that unbind can detach the listeners. unbind clears the fragment's fields and can succeed only
 * once.
 */
package com.ym.butler.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ProductAttrDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private ProductAttrDialogFragment target;

    /**
     * Held only so unbind can remove the click listeners set on them.
     */
    private View closeView;
    private View joinGwcView;
    private View payView;
    private View decView;
    private View addView;

    public ProductAttrDialogFragment_ViewBinding(final ProductAttrDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time, naming the field in its message, if the id is missing
        // from the layout or has a different view type, instead of failing later on first use.
        target.attrPic = Utils.findRequiredViewAsType(source, R.id.product_attr_pic, "field 'attrPic'", ImageView.class);
        target.attrName = Utils.findRequiredViewAsType(source, R.id.product_attr_name, "field 'attrName'", TextView.class);
        target.attrPrice = Utils.findRequiredViewAsType(source, R.id.product_attr_price, "field 'attrPrice'", TextView.class);
        target.attrStock = Utils.findRequiredViewAsType(source, R.id.product_attr_stock, "field 'attrStock'", TextView.class);
        target.attrText = Utils.findRequiredViewAsType(source, R.id.product_attr_text, "field 'attrText'", TextView.class);
        target.attrRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_attr_recyclerView, "field 'attrRecyclerView'", RecyclerView.class);
        target.attrNum = Utils.findRequiredViewAsType(source, R.id.product_attr_num, "field 'attrNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.product_attr_close, "method 'onViewClicked'");
        closeView = view;
        // The debouncing listener ignores taps that arrive before it resets itself on the main
        // thread, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.attr_bottom_joinGwc_click, "method 'onViewClicked'");
        joinGwcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.attr_bottom_pay_click, "method 'onViewClicked'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.product_attr_dec, "method 'onViewClicked'");
        decView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.product_attr_add, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductAttrDialogFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attrPic = null;
        target.attrName = null;
        target.attrPrice = null;
        target.attrStock = null;
        target.attrText = null;
        target.attrRecyclerView = null;
        target.attrNum = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        joinGwcView.setOnClickListener(null);
        joinGwcView = null;
        payView.setOnClickListener(null);
        payView = null;
        decView.setOnClickListener(null);
        decView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
