/*
 * Null-safe string helpers: isEmpty treats null and "" alike.
 */
package com.ym.butler.utils;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * null转为空字符串，其它值转为字符串显示
     */
    public static String nullToEmpty(Object value) {
        // E.g. 12 gives "12", and null gives "" rather than "null".
        return value == null ? "" : String.valueOf(value);
    }
}
