/*
 * Two input checks, each false for null or empty text.
 */
package com.ym.butler.utils;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class CheckUtil {

    /**
     * 手机号：11位，以1开头
     */
    public static boolean isMobile(String tel) {
        // Exactly 11 digits starting with 1: 12345678901 passes, 1234567890 fails.
        return !TextUtils.isEmpty(tel) && tel.matches("1\\d{10}");
    }

    /**
     * 文字内容（中文、字母、数字）
     */
    public static boolean isValidText(String text) {
        // Only the trimmed text is matched, so outer spaces pass but inner ones fail.
        return !TextUtils.isEmpty(text) && text.trim().matches("[\\u4e00-\\u9fa5A-Za-z0-9]+");
    }
}
