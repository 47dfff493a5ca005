/*
 * Returns the default display's height in pixels as getMetrics reports it, which may leave out
 * system bars.
 */
package com.ym.butler.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 系统信息
 */
public class OsUtils {

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
