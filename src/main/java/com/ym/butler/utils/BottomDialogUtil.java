/*
 * Keeps one bottom sheet dialog for the app. init inflates a layout into a full-width dialog
 * pinned to the screen bottom and returns the singleton for chaining, while show, dismiss,
 * isShowing and getContentView act on whatever init built last.
 */
package com.ym.butler.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ym.butler.R;

public class BottomDialogUtil {

    private static BottomDialogUtil instance = null;

    private Dialog dialog;
    private View contentView;

    private BottomDialogUtil() {
    }

    public static BottomDialogUtil getInstance() {
        if (instance == null) {
            // Double-checked creation: the lock is taken only while no instance exists yet.
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new BottomDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Calling init again replaces the stored dialog and view without dismissing the old one, so
     * later dismiss calls reach only the newest.
     */
    public BottomDialogUtil init(Context context,int resLayout,boolean isCanceledOnTouchOutside){
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        contentView = LayoutInflater.from(context).inflate(resLayout, null);

        //将布局设置给Dialog
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获取对话框当前的参数值
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom gravity with y 0 puts the window flush on the screen bottom, spanning its full
        // width.
        attributes.y = 0;
        dialogWindow.setAttributes(attributes);
        return instance;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        // Before any init there is no dialog, so this reports false.
        if (dialog == null) return false;
        else {
            return dialog.isShowing();
        }
    }

    public View getContentView() {
        return contentView;
    }
}
