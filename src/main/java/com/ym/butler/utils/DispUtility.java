/*
 * Returns the screen density in dpi from the system resources, not the app's own.
 */
package com.ym.butler.utils;

import android.content.res.Resources;

/**
 * 屏幕密度：固定为设备的默认密度，不随系统显示大小设置缩放
 */
public class DispUtility {

    public static int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
