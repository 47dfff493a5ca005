/*
 * Connects AllProductActivity to its layout. The constructor finds each required view in source,
 * type-checks it and stores it in the activity's field. It then wires the four click targets to
 * onViewClicked through debouncing listeners. unbind reverses this: it nulls the fields and
 * removes the listeners so the views no longer hold the activity, and it may run only once per
 * binding.
 */
package com.ym.butler.module.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class AllProductActivity_ViewBinding implements Unbinder {
    private AllProductActivity target;

    /**
     * Click views are kept so unbind can detach their listeners.
     */
    private View classifyClickView;
    private View drawerConfirmView;
    private View drawerResetView;
    private View checkedClearView;

    public AllProductActivity_ViewBinding(final AllProductActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, if the view is missing from source or is of another type.
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchEditText'", EditTextView.class);
        target.allProductTablayout = Utils.findRequiredViewAsType(source, R.id.all_product_tablayout, "field 'allProductTablayout'", TabLayout.class);
        target.allProductViewPager = Utils.findRequiredViewAsType(source, R.id.all_product_viewPager, "field 'allProductViewPager'", ViewPager.class);
        target.drawRecyclerView = Utils.findRequiredViewAsType(source, R.id.draw_recyclerView, "field 'drawRecyclerView'", RecyclerView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.drawBottomCheckedText = Utils.findRequiredViewAsType(source, R.id.draw_bottom_checked_text, "field 'drawBottomCheckedText'", TextView.class);
        target.drawBottomCheckedLayout = Utils.findRequiredViewAsType(source, R.id.draw_bottom_checked_layout, "field 'drawBottomCheckedLayout'", LinearLayout.class);
        // Each of the four click targets calls onViewClicked with the clicked view, which then
        // switches on its id.
        view = Utils.findRequiredView(source, R.id.all_product_classify_click, "method 'onViewClicked'");
        classifyClickView = view;
        // The debouncing listener drops further clicks until the main thread has handled the first
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_reset, "method 'onViewClicked'");
        drawerResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_confirm, "method 'onViewClicked'");
        drawerConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_bottom_checked_clear, "method 'onViewClicked'");
        checkedClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AllProductActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding's own reference is cleared before the fields, so it no longer holds the
        // activity.
        this.target = null;

        target.searchEditText = null;
        target.allProductTablayout = null;
        target.allProductViewPager = null;
        target.drawRecyclerView = null;
        target.drawerLayout = null;
        target.drawBottomCheckedText = null;
        target.drawBottomCheckedLayout = null;

        // Listeners are removed because each one captures the activity as its target.
        classifyClickView.setOnClickListener(null);
        classifyClickView = null;
        drawerResetView.setOnClickListener(null);
        drawerResetView = null;
        drawerConfirmView.setOnClickListener(null);
        drawerConfirmView = null;
        checkedClearView.setOnClickListener(null);
        checkedClearView = null;
    }
}
