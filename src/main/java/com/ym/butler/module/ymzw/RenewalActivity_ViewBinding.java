/*
 * Binds RenewalActivity's seven @BindView fields to views found in the given source view and
 * routes clicks on the pay button to onViewClicked; unbind undoes both.
 */
package com.ym.butler.module.ymzw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class RenewalActivity_ViewBinding implements Unbinder {
	private RenewalActivity target;
	
	private View payView;
	
	/**
	 * Each required lookup throws with the field name in its message if the id is missing or the
	 * view has another type, so a layout mismatch shows up at bind time instead of as a later
	 * null.
	 */
	public RenewalActivity_ViewBinding(final RenewalActivity target, View source) {
		this.target = target;
		
		View view;
		target.renewalProductPic = Utils.findRequiredViewAsType(source, R.id.renewal_product_pic, "field 'renewalProductPic'", ImageView.class);
		target.renewalProductName = Utils.findRequiredViewAsType(source, R.id.renewal_product_name, "field 'renewalProductName'", TextView.class);
		target.renewalProductAttr = Utils.findRequiredViewAsType(source, R.id.renewal_product_attr, "field 'renewalProductAttr'", TextView.class);
		target.renewalProductRecyclerview = Utils.findRequiredViewAsType(source, R.id.renewal_product_recyclerview, "field 'renewalProductRecyclerview'", RecyclerView.class);
		target.renewalProductEndTime = Utils.findRequiredViewAsType(source, R.id.renewal_product_end_time, "field 'renewalProductEndTime'", TextView.class);
		target.renewalProductBalance = Utils.findRequiredViewAsType(source, R.id.renewal_product_balance, "field 'renewalProductBalance'", TextView.class);
		target.renewalProductBottomBalance = Utils.findRequiredViewAsType(source, R.id.renewal_product_bottom_balance, "field 'renewalProductBottomBalance'", TextView.class);
		view = Utils.findRequiredView(source, R.id.renewal_product_pay, "method 'onViewClicked'");
		payView = view;
		// The debouncing listener ignores clicks that arrive before the current one has been
		// handled, so a quick double tap sends only one create request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked();
			}
		});
	}
	
	@Override
	public void unbind() {
		RenewalActivity target = this.target;
		// A second unbind throws, because the first one sets target to null before clearing
		// anything.
		if ( target == null ) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.renewalProductPic = null;
		target.renewalProductName = null;
		target.renewalProductAttr = null;
		target.renewalProductRecyclerview = null;
		target.renewalProductEndTime = null;
		target.renewalProductBalance = null;
		target.renewalProductBottomBalance = null;
		
		// Removing the listener drops the click callback's reference to the activity.
		payView.setOnClickListener(null);
		payView = null;
	}
}
