/*
 * Binds AllOrderActivity's tab strip and pager to views looked up by id. unbind later clears both
 * fields.
 */
package com.ym.butler.module.shoppingGuide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ym.butler.R;

public class AllOrderActivity_ViewBinding implements Unbinder {
  private AllOrderActivity target;

  public AllOrderActivity_ViewBinding(AllOrderActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field when the id is absent from the layout or the
    // view is of a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllOrderActivity target = this.target;
    // unbind can run only once. The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
