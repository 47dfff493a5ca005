/*
 * Binds the order list screen's tab strip, pager and search field into MyOrderListActivity, with
 * no click handlers; unbind clears the three fields and throws if called twice.
 */
package com.ym.butler.module.lzMall;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class MyOrderListActivity_ViewBinding implements Unbinder {
    private MyOrderListActivity target;

    public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing under source or the view has another class, so
        // construction either fills all three fields or fails.
        target.myOrdersTablayout = Utils.findRequiredViewAsType(source, R.id.my_orders_tablayout, "field 'myOrdersTablayout'", SlidingTabLayout.class);
        target.myOrdersViewPager = Utils.findRequiredViewAsType(source, R.id.my_orders_viewPager, "field 'myOrdersViewPager'", ViewPager.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchEditText'", EditTextView.class);
    }

    @Override
    public void unbind() {
        MyOrderListActivity target = this.target;
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myOrdersTablayout = null;
        target.myOrdersViewPager = null;
        target.searchEditText = null;
    }
}
