/*
 * Wires ShopMaterActivity's text, image and section fields to their ids in the source view, and
 * routes clicks on the share view to onViewClicked. unbind undoes both steps: it nulls every bound
 * field and removes the click listener. shareView is kept only so that the listener can be removed
 * later.
 */
package com.ym.butler.module.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ShopMaterActivity_ViewBinding implements Unbinder {
    private ShopMaterActivity target;

    private View shareView;

    public ShopMaterActivity_ViewBinding(ShopMaterActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type; the quoted text names the field in that message.
        target.shopMaterShopName = Utils.findRequiredViewAsType(source, R.id.shop_mater_shopName, "field 'shopMaterShopName'", TextView.class);
        target.shopMaterTime = Utils.findRequiredViewAsType(source, R.id.shop_mater_time, "field 'shopMaterTime'", TextView.class);
        target.shopMaterName = Utils.findRequiredViewAsType(source, R.id.shop_mater_name, "field 'shopMaterName'", TextView.class);
        target.shopMaterMobile = Utils.findRequiredViewAsType(source, R.id.shop_mater_mobile, "field 'shopMaterMobile'", TextView.class);
        target.shopMaterShopAddr = Utils.findRequiredViewAsType(source, R.id.shop_mater_shopAddr, "field 'shopMaterShopAddr'", TextView.class);
        target.shopMaterShopLicense = Utils.findRequiredViewAsType(source, R.id.shop_mater_shopLicense, "field 'shopMaterShopLicense'", ImageView.class);
        target.shopMaterShopPic = Utils.findRequiredViewAsType(source, R.id.shop_mater_shopPic, "field 'shopMaterShopPic'", ImageView.class);
        target.llCertification = Utils.findRequiredViewAsType(source, R.id.ll_certification, "field 'llCertification'", LinearLayout.class);
        target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
        target.llOnline = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
        View view;
        // The share view has no field on the activity; it is looked up only so a listener can be
        // attached, and its quoted text names the handler method.
        view = Utils.findRequiredView(source, R.id.shop_mater_shopShare, "method 'onViewClicked'");
        shareView = view;
        // The debouncing listener drops a click that follows another too quickly, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShopMaterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.shopMaterShopName = null;
        target.shopMaterTime = null;
        target.shopMaterName = null;
        target.shopMaterMobile = null;
        target.shopMaterShopAddr = null;
        target.shopMaterShopLicense = null;
        target.shopMaterShopPic = null;
        target.llCertification = null;
        target.llBuy = null;
        target.llOnline = null;

        // The anonymous listener holds the activity through the captured target, so removing it
        // drops that reference.
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
