/*
 * A PopupWindow whose showAsDropDown, on Android 7.0 and later, limits an explicitly sized popup
 * to the space between the anchor's bottom edge and the bottom of the screen. Every branch ends in
 * showAsDropDownCompat, which passes gravity on only on API levels above 18.
 */
package com.ym.butler.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ym.butler.utils.OsUtils;

/**
 * 适配android7.0的popuwindow
 */
public class ProductPopuwindow extends PopupWindow {


    public ProductPopuwindow(Context context) {
        super(context);
        this.context = context;
    }


    private Context context;

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 system  for full screen.
            if (this.getHeight() != WindowManager.LayoutParams.WRAP_CONTENT) {
                // Screen height is looked up through an Activity, so content views with any other
                // context are shown at their set height.
                if (getContentView().getContext() instanceof Activity) {
                    Activity activity = ((Activity) getContentView().getContext());
                    int      screenHeight    = OsUtils.getScreenHeight((activity));
                    int[]    anchorLocation  = new int[2];
                    anchor.getLocationOnScreen(anchorLocation);
                    // For example, a 1920-pixel screen with an anchor whose top is at 200 and
                    // whose height is 100 leaves 1620 pixels.
                    int availableHeight = screenHeight - anchorLocation[1] - anchor.getHeight();
                    // A positive height that fits is kept. MATCH_PARENT, which is negative, or any
                    // height that does not fit is replaced by the available space.
                    if (this.getHeight() > 0 && this.getHeight() < availableHeight) {
                        showAsDropDownCompat(anchor, xoff, yoff, gravity);
                    } else {
                        this.setHeight(availableHeight);
                        showAsDropDownCompat(anchor, xoff, yoff, gravity);
                    }
                } else {
                    showAsDropDownCompat(anchor, xoff, yoff, gravity);
                }
            } else {
                showAsDropDownCompat(anchor, xoff, yoff, gravity);
            }
        } else {
            showAsDropDownCompat(anchor, xoff, yoff, gravity);
        }
    }

    private void showAsDropDownCompat(View anchor, int xoff, int yoff, int gravity) {
        // The overload that takes gravity exists from API 19, so older versions use the
        // three-argument form and drop gravity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
