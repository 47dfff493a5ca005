/*
 * Inflates a layout into a dialog styled MyDialogStyle and shows it. getContentView and getDialog
 * return null until show has run, and each later show replaces both.
 */
package com.ym.butler.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ym.butler.R;

/**
 * 自定义布局的对话框
 */
public class CustomDialog {
    private Dialog dialog;
    private View contentView;

    public static CustomDialog create() {
        return new CustomDialog();
    }

    /**
     * 用布局创建并显示对话框
     *
     * @param tag        日志标记
     * @param cancelable 点击外部或返回键是否关闭
     */
    public void show(Context context, int layoutId, String tag, boolean cancelable) {
        // Inflated with a null parent, so the root's XML layout params are not applied.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        // One flag governs both the back key and taps outside.
        dialog.setCanceledOnTouchOutside(cancelable);
        LogUtil.log(tag, "show");
        dialog.show();
    }

    public View getContentView() {
        return contentView;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
