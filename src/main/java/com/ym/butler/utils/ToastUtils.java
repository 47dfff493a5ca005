/*
 * Shows a short toast with the message, through the application context.
 */
package com.ym.butler.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ym.butler.MyApplication;

/**
 * Toast提示
 */
public class ToastUtils {

    public static void show(String msg) {
        show(MyApplication.appInstance, msg);
    }

    public static void show(Context context, String msg) {
        // A null context or empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps the toast from holding on to an activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
