/*
 * Web view that draws its own loading bar as a child and lets the user save a long-pressed image
 * to the gallery. A long press on an image stores its address in imageUrl and opens a bottom popup
 * with a save option, dimming the hosting activity until the popup closes. Save asks for storage
 * permission and shows an explanatory dialog when the permission library asks for a rationale. On
 * grant, a background task downloads the stored address and hands the bitmap to the gallery
 * helper, named by the current time. Detaching from the window closes any open popup or dialog.
 */
package com.ym.butler.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.R;
import com.ym.butler.utils.CommUtil;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProgressWebView extends WebView implements PopupWindow.OnDismissListener {
    /**
     * Added as a full-width child and hidden at creation.
     */
    private WebViewProgressBar progressBar;
    private PopupWindow popupWindow;
    /**
     * Image address from the last image long-press. It is read only after storage permission is
     * granted, so it must still hold the pressed image at that point.
     */
    private String imageUrl;

    /**
     * Rationale dialog, kept so that detaching can dismiss it.
     */
    private Dialog permissionDialog;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new WebViewProgressBar(context);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(GONE);
        addView(progressBar);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings webSettings = getSettings();
        // JavaScript and DOM storage are enabled so that pages relying on scripts and local
        // storage run.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // 支持内容重新布局
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Network images are not fetched while this flag stays set.
        webSettings.setBlockNetworkImage(true);


        initLongClickListener();
    }

    private void initLongClickListener() {
        setOnLongClickListener(v -> onLongClick(v));
    }

    /**
     * Returns false for a null or unknown hit, so default handling runs. It consumes the press
     * (returns true) for any other hit type, but only an image hit opens the save popup. For
     * example, a long press on a link returns true and shows nothing.
     */
    private boolean onLongClick(View v) {
        HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
        if (hitTestResult == null) {
            return false;
        }
        int type = hitTestResult.getType();
        if (type == HitTestResult.UNKNOWN_TYPE) {
            return false;
        }

        switch (type) {
            case HitTestResult.IMAGE_TYPE:
                imageUrl = hitTestResult.getExtra();
                showPopupWindow(v);
                break;
            default:
                break;
        }

        return true;
    }

    private void showPopupWindow(View v) {
        // Prevents stacking a second popup when a long press arrives while one is already open.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.photo_bottom_popupwindow, null);
        popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // Dismissal by any route restores the activity alpha through onDismiss.
        popupWindow.setOnDismissListener(this);

        setOnPopupViewClick(convertView);
        // Dims the activity to half opacity while the popup is open.
        setBackgroundAlpha(0.5f);
    }

    private void setOnPopupViewClick(View convertView) {
        TextView tvPickCamera = convertView.findViewById(R.id.tv_pick_camera);
        TextView tvPickGallery = convertView.findViewById(R.id.tv_pick_gallery);
        TextView tvCancel = convertView.findViewById(R.id.tv_cancel);

        // The shared popup layout also has a camera option, which is hidden here; the gallery
        // option is relabelled as save.
        tvPickCamera.setVisibility(GONE);
        tvPickGallery.setText("保存照片");


        tvPickGallery.setOnClickListener(v -> onSaveClick(v));
        tvCancel.setOnClickListener(v -> onCancelClick(v));
    }

    private void onSaveClick(View v) {
        // The popup closes first, and its dismiss listener restores the activity alpha before the
        // permission flow starts.
        popupWindow.dismiss();
        requestStoragePermission();
    }

    private void onCancelClick(View v) {
        popupWindow.dismiss();
    }

    /**
     * Requires the context to be an Activity, or the casts throw ClassCastException. An alpha of
     * exactly 1 clears the dim flag; any other value, such as the popup's 0.5, sets it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }


    @SuppressLint("StaticFieldLeak")
    private class SaveBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            saveBitmap(bitmap);
        }

        /**
         * Only the first argument is used. A null or empty address skips the download and yields
         * null.
         */
        protected Bitmap downloadBitmap(String... strings) {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(strings[0])) {
                try {
                    bitmap = fetchBitmap(strings[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }

        /**
         * A null bitmap, whether from an empty address or a failed download, saves nothing and
         * shows no message.
         */
        protected void saveBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            if (bitmap != null) {
                CommUtil.getInstance().saveImageToGallery(new WeakReference<>((Activity) getContext()), bitmap, getBitmapName());
            }
        }

        /**
         * Waits at most 5 s to connect and 10 s for each read. Any error is printed and null is
         * returned, and data that is not a decodable image also yields null. The connection is
         * disconnected in finally whether or not decoding succeeded.
         */
        private Bitmap fetchBitmap(String url) {
            HttpURLConnection conn = null;
            Bitmap bitmap = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                bitmap = BitmapFactory.decodeStream(conn.getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return bitmap;
        }
    }

    /**
     * Request code 100 must match the checks in permissionListener, or the result is ignored.
     */
    private void requestStoragePermission() {
        AndPermission.with(getContext())
                .requestCode(100)
                .permission(Permission.STORAGE)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    /**
     * Called by the permission library when a rationale should be shown before asking again.
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> showRationaleDialog(requestCode, rationale);


    private void showRationaleDialog(int requestCode, Rationale rationale) {
        permissionDialog = new Dialog(getContext(), R.style.MyDialogStyle);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        permissionDialog.addContentView(rootView, lp);
        // 50 px of padding on each side keeps the full-width dialog away from the screen edges.
        permissionDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        permissionDialog.show();


        TextView tvTitle = rootView.findViewById(R.id.dialog_title);
        TextView tvContent = rootView.findViewById(R.id.dialog_content);
        TextView cancle = rootView.findViewById(R.id.cancle);
        TextView confirm = rootView.findViewById(R.id.confirm);

        tvTitle.setText("友情提示");
        tvContent.setText("您已拒绝过SD卡权限，SD卡权限无法保存图片");
        cancle.setText("取消");
        confirm.setText("去授权");


        cancle.setOnClickListener(v-> onRationaleCancel(rationale, v));
        confirm.setOnClickListener(v-> onRationaleConfirm(rationale, v));
    }

    /**
     * Cancel dismisses the dialog and abandons the pending request; confirm dismisses it and
     * resumes the request.
     */
    private void onRationaleCancel(Rationale rationale, View v) {
        permissionDialog.dismiss();
        rationale.cancel();
    }

    private void onRationaleConfirm(Rationale rationale, View v) {
        permissionDialog.dismiss();
        rationale.resume();
    }

    /**
     * On grant, starts the save task for the stored imageUrl. On denial, shows a toast, which
     * points to system settings when the denial is permanent.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 100) {
                new SaveBitmapTask().execute(imageUrl);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 100) {

                if (AndPermission.hasAlwaysDeniedPermission(getContext(), deniedPermissions)) {
                    // 这些权限被用户总是拒绝。
                    Toast.makeText(getContext(), "读取SD卡权限获取失败，请打开系统设置开启权限", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "读取SD卡权限获取失败", Toast.LENGTH_SHORT).show();
                }

            }
        }
    };


    /**
     * Names the saved image by the current local time, in year-month-day hour:minute:second form.
     */
    private String getBitmapName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing before dropping the references keeps the popup and dialog windows from
        // outliving the view. Nulling them lets showPopupWindow build a fresh popup later.
        super.onDetachedFromWindow();
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }

        if (permissionDialog != null) {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            permissionDialog = null;
        }
    }
}
