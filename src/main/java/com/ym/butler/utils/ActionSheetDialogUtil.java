/*
 * Shows a bottom action sheet as a PopupWindow over the given Activity. show inflates the layout,
 * fills a RecyclerView through ActionSheetItemAdapter with the item strings, and dims the Activity
 * window while the sheet is up. A tap on an item dismisses the sheet and reports the item's index
 * to the caller's OnItemClickListener; the cancel view only dismisses. One shared instance holds
 * the current popup, Activity, adapter and listener.
 */
package com.ym.butler.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;

import java.util.Arrays;

public class ActionSheetDialogUtil {

    private static ActionSheetDialogUtil instance;

    /**
     * Lazily creates the single instance with double-checked locking on the AppManager class
     * object.
     */
    public static ActionSheetDialogUtil getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new ActionSheetDialogUtil();
                }
            }
        }

        return instance;
    }

    private ActionSheetDialogUtil() {
    }

    private PopupWindow popupWindow;
    private Activity activity;
    private ActionSheetItemAdapter adapter;
    private OnItemClickListener itemClickListener;

    public void show(Activity activity, String[] items, OnItemClickListener onClickListener) {

        this.activity = activity;

        adapter = new ActionSheetItemAdapter();

        this.itemClickListener = onClickListener;

        // A call made while a sheet is still showing returns here without opening a second one.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.action_sheet_bottom_popupwindow, null);
        //设置弹窗的宽、高
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置背景、焦点（必要性）
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // A focusable window with a non-null background lets outside touches and Back dismiss it,
        // which in turn fires the dismiss listener.
        popupWindow.setFocusable(true);
        //点击空白区域popupWindow消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Restoring full opacity on every dismissal, whether by item, cancel or outside touch,
        // undoes the 0.5 dimming applied at the end of show.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });

        initViews(view, items);
        setWindowAlpha(0.5f);
    }

    private void initViews(View view, String[] items) {
        RecyclerView rv_action_sheet = view.findViewById(R.id.rv_action_sheet);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        rv_action_sheet.setLayoutManager(new LinearLayoutManager(activity));
        // Item taps arrive as child clicks because the adapter registers tv_action_sheet_item as a
        // clickable child; the position is the index into items.
        adapter.bindToRecyclerView(rv_action_sheet);
        adapter.setNewData(Arrays.asList(items));
        adapter.setOnItemChildClickListener((adapter, view1, position) -> onItemChildClick(adapter, view1, position));

        tv_cancel.setOnClickListener(v -> onCancelClick(v));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        popupWindow.dismiss();
        if (itemClickListener != null) {
            itemClickListener.OnItemClickListener(position);
        }
    }

    private void onCancelClick(View v) {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Exactly 1 means fully opaque and clears the dim flag; any other value sets it.
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public interface OnItemClickListener {
        public void OnItemClickListener(int position);
    }
}
