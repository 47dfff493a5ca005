package com.ym.butler.utils;

import android.content.Context;

import com.ym.butler.widget.ProgressHUD;

/**
 * 加载对话框
 */
public class DialogUtil {

    /**
     * Creates and shows a ProgressHUD with the message and returns it for the caller to dismiss.
     */
    public static ProgressHUD showLoadingDialog(Context context, String msg) {
        return ProgressHUD.createAndShow(context, msg, true, true, null);
    }
}
