/*
 * Assigns MyCouponsActivity's tab strip and ViewPager from the inflated layout, and unbind sets
 * both fields back to null. After the first unbind the activity reference is gone, so a second
 * call throws IllegalStateException.
 */
package com.ym.butler.module.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ym.butler.R;

/**
 * 我的优惠券
 */
public class MyCouponsActivity_ViewBinding implements Unbinder {
    private MyCouponsActivity activity;


    public MyCouponsActivity_ViewBinding(final MyCouponsActivity activity, View source) {
        this.activity = activity;
        // Fails with the quoted field name if the id is missing or the view has another type.
        activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        activity.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCouponsActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.tabLayout = null;
        activity.vp = null;
    }
}
