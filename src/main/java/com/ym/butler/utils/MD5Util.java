package com.ym.butler.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5
 */
public class MD5Util {

    /**
     * Returns the MD5 of the UTF-8 bytes of the text as lowercase hex.
     */
    public static String md5(String text) {
        try {
            // String.valueOf makes a null input hash the text "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two hex digits, so the result is always 32 characters; & 0xff
                // keeps negative bytes from turning into long ffff… strings.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms must provide MD5 and UTF-8, so this is not expected to occur; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
