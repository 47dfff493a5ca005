package com.ym.butler.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {

    /**
     * Logs any object at debug level, with a null message written as "null".
     */
    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
