/*
 * Binds YmzwOrderInfoActivity's ten view fields to views in the given source view and routes
 * back-button clicks to onViewClicked with the clicked view; unbind clears the fields and the
 * listener.
 */
package com.ym.butler.module.ymzw;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class YmzwOrderInfoActivity_ViewBinding implements Unbinder {
	private YmzwOrderInfoActivity target;
	
	private View backView;
	
	/**
	 * Each required lookup throws with the field name in its message if the id is absent or the
	 * view has another type, so a layout mismatch surfaces at bind time.
	 */
	public YmzwOrderInfoActivity_ViewBinding(final YmzwOrderInfoActivity target, View source) {
		this.target = target;
		
		View view;
		target.ymzcOrderInfoTabLayout = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_tabLayout, "field 'ymzcOrderInfoTabLayout'", TabLayout.class);
		target.ymzcOrderInfoViewpager = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_viewpager, "field 'ymzcOrderInfoViewpager'", ViewPager.class);
		target.ymzcOrderInfoStatus = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_status, "field 'ymzcOrderInfoStatus'", TextView.class);
		target.ymzcOrderInfoRightText1 = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_right_text1, "field 'ymzcOrderInfoRightText1'", TextView.class);
		target.ymzcOrderInfoRightText2 = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_right_text2, "field 'ymzcOrderInfoRightText2'", TextView.class);
		target.ymzcOrderInfoTip = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_tip, "field 'ymzcOrderInfoTip'", TextView.class);
		target.ymzcOrderInfoImg = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_img, "field 'ymzcOrderInfoImg'", ImageView.class);
		target.ymzcOrderInfoFl = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_fl, "field 'ymzcOrderInfoFl'", FrameLayout.class);
		target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
		target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
		backView = view;
		// The debouncing listener ignores clicks that arrive before the current one has been
		// handled, so a burst of taps triggers back only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}
	
	@Override
	public void unbind() {
		YmzwOrderInfoActivity target = this.target;
		// Unbinding twice throws, since the first call sets target to null before clearing
		// anything.
		if ( target == null ) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.ymzcOrderInfoTabLayout = null;
		target.ymzcOrderInfoViewpager = null;
		target.ymzcOrderInfoStatus = null;
		target.ymzcOrderInfoRightText1 = null;
		target.ymzcOrderInfoRightText2 = null;
		target.ymzcOrderInfoTip = null;
		target.ymzcOrderInfoImg = null;
		target.ymzcOrderInfoFl = null;
		target.collapsingToolbarLayout = null;
		// showOrderTime and finishRefresh test their view for null, so they do nothing once these
		// fields are cleared.
		target.srl = null;
		
		// Removing the listener drops the click callback's reference to the activity.
		backView.setOnClickListener(null);
		backView = null;
	}
}
