package com.ym.butler.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.butler.R;

import java.util.HashMap;

/**
 * Keeps at most one dialog showing per key. The key must be removed on every close path, or later
 * shows with that key are silently skipped.
 */
public class ConfirmDialogUtil {

    private static HashMap<String, Dialog> dialogMap;

    public static void show(final Context context, String dialogTitle, String content, String cancelText, String confirmText, final OnClickListener confirmCallback, String dialogKey) {
        if (dialogMap == null) {
            dialogMap = new HashMap<>();
        }
        // Skips the call if a dialog with this key is already open. The static map holds the
        // Dialog and, through it, its Context until the dialog is closed. A dialog whose window
        // went with its destroyed activity is never dismissed and no longer counts as open.
        if (dialogMap.containsKey(dialogKey) && dialogMap.get(dialogKey).getWindow().getDecorView().getParent() != null) return;

        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        dialogMap.put(dialogKey, dialog);

        View view = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);

        // An empty cancel text makes the dialog non-cancelable, so back presses and outside taps
        // cannot close it.
        boolean cancelable = !StringUtil.isEmpty(cancelText);
        dialog.setCancelable(cancelable);
        dialog.show();

        TextView titleView = view.findViewById(R.id.dialog_title);
        TextView messageView = view.findViewById(R.id.dialog_content);
        TextView cancelBtn = view.findViewById(R.id.cancle);
        View divider = view.findViewById(R.id.v_line);
        TextView confirmBtn = view.findViewById(R.id.confirm);

        titleView.setText(dialogTitle);
        messageView.setText(content);

        // The != "" comparison checks reference identity; for the content check, see the isEmpty
        // call above.
        if (cancelText != null && cancelText != "") {
            cancelBtn.setText(cancelText);
            divider.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        confirmBtn.setText(confirmText);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);

        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            dialogMap.remove(dialogKey);
            confirmCallback.onCancel();
        });
        confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            dialogMap.remove(dialogKey);
            confirmCallback.onConfirm();
        });
        // Runs on every dismiss, cancelled or not, so the key leaves the map.
        dialog.setOnDismissListener(dialogInterface -> {
            if (dialogMap.get(dialogKey) == dialog) dialogMap.remove(dialogKey);
        });
    }

    public interface OnClickListener {
        void onCancel();
        void onConfirm();
    }
}
