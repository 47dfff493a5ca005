/*
 * Encodes bytes to Base64 text on one line, with NO_WRAP adding no line breaks.
 */
package com.ym.butler.utils;

/**
 * Base64编码（上传图片数据）
 */
public class Base64 {

    public static String encode(byte[] bits) {
        return android.util.Base64.encodeToString(bits, android.util.Base64.NO_WRAP);
    }
}
