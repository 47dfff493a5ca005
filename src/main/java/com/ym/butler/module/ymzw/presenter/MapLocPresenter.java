/*
 * Locates the device once through the Baidu location SDK and lets the user open that spot in an
 * installed map app. requestPermissions asks for phone, location and storage permissions under
 * request code 100; on success startLocation builds and starts a client whose listener hands the
 * first valid fix to the MapLocView and stores it in lastLocation. showMapChooser then uses that
 * stored fix to open Baidu Map, Gaode Map, a default map, or a bottom popup when both apps are
 * installed. The popup dims the activity window while shown, and stopLocation releases the client
 * and popup.
 */
package com.ym.butler.module.ymzw.presenter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jude.utils.JUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.List;

/**
 * Registers itself as the popup's dismiss listener, so closing the chooser by any path restores
 * the window brightness.
 */
public class MapLocPresenter extends BasePresenter implements PopupWindow.OnDismissListener {
    private LocationClient locationClient;
    /**
     * Cleared by the first successful fix, so later callbacks are ignored until a new presenter is
     * created.
     */
    private boolean firstLocate = true;
    /**
     * Read once from the base presenter's reference at construction; several methods cast it to
     * BaseActivity, so it must be an activity of that type.
     */
    private Context context;
    /**
     * Built lazily the first time both map apps are found, then reused; stopLocation sets it back
     * to null so the next chooser builds a fresh one.
     */
    private PopupWindow mapPopup;
    /**
     * Stays null until the first successful fix arrives, so the map chooser does nothing before
     * then.
     */
    private BDLocation lastLocation;
    /**
     * Called by AndPermission when a permission was denied before, so the user sees an explanation
     * before the system asks again.
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> showRationaleDialog(requestCode, rationale);
    /**
     * Only request code 100, the one used by requestPermissions, is handled; other codes are
     * ignored.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 100)
                startLocation();
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                // A permission denied with "don't ask again" cannot be requested again, so the
                // toast points the user to system settings instead.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    ToastUtils.show("获取手机信息/定位/读写存储权限失败，请打开系统设置开启权限");
                } else {
                    ToastUtils.show("获取手机信息/定位/读写存储权限失败");
                }
            }
        }
    };

    public MapLocPresenter(Context context, BaseView baseView) {
        super(context, baseView);
        this.context = contextRef.get();
    }

    /**
     * Result arrives in permissionListener, which starts locating only when every requested
     * permission was granted.
     */
    public void requestPermissions() {
        AndPermission.with(context).requestCode(100)
                .permission(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(rationaleListener).callback(permissionListener)
                .start();
    }

    /**
     * The dialog decides the pending request: cancel drops it, confirm lets AndPermission show the
     * system prompt again.
     */
    private void showRationaleDialog(int requestCode, Rationale rationale) {
        Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        View permissionDialog;
        permissionDialog = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(permissionDialog, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adds 50 pixels of horizontal padding so the full-width content does not touch the screen
        // edges.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
        TextView dialogTitle = permissionDialog.findViewById(R.id.dialog_title);
        TextView dialogContent = permissionDialog.findViewById(R.id.dialog_content);
        TextView cancle = permissionDialog.findViewById(R.id.cancle);
        TextView confirm = permissionDialog.findViewById(R.id.confirm);
        dialogTitle.setText("系统提示");
        dialogContent.setText("您已拒绝过获取手机信息/定位/读写存储权限，没有这些权限无法精确获取位置信息");
        cancle.setText("取消");
        confirm.setText("去授权");
        // Both buttons dismiss the dialog first and then settle the rationale, so it never stays
        // open behind the system prompt.
        cancle.setOnClickListener(v -> cancelRationale(dialog, rationale, v));
        confirm.setOnClickListener(v -> confirmRationale(dialog, rationale, v));
    }

    private static void cancelRationale(Dialog dialog, Rationale rationale, View v) {
        dialog.dismiss();
        rationale.cancel();
    }

    private static void confirmRationale(Dialog dialog, Rationale rationale, View v) {
        dialog.dismiss();
        rationale.resume();
    }

    /**
     * Only the first call builds a client; later calls, such as on each focus gain, ask a started
     * client for another fix instead.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.requestLocation();
            return;
        }
        // Runs only on the first call; the listener and options set here stay with this client for
        // the presenter's lifetime.
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Results come in Baidu's bd09ll latitude/longitude coordinates, which the view receives
        // unchanged.
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix instead of periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Receives fixes from the SDK and moves them onto the UI thread before touching the view or
     * presenter state.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes that BdLocationUtil rejects are dropped silently, leaving firstLocate true so
            // a later fix can still be delivered.
            if (BdLocationUtil.isLocated(bdLocation)) {
                ((BaseActivity) context).runOnUiThread(() -> {
                    // Only the first fix is delivered, then locating stops
                    if (firstLocate) {
                        firstLocate = false;
                        lastLocation = bdLocation;
                        ((MapLocView) view).showLocation(bdLocation);
                        ((MapLocView) view).showAddressLabel();
                        // Locating stops here even though no periodic updates were requested, so
                        // the client does no further work until requestLocation or stopLocation.
                        locationClient.stop();
                    }
                });
            }
        }
    }

    /**
     * Does nothing until a fix exists; otherwise it picks a target in order: chooser popup if both
     * apps are installed, then Baidu, then Gaode, then the default map.
     */
    public void showMapChooser() {
        if (lastLocation == null)
            return;
        // Installation is checked by package name on every call, so installing or removing an app
        // changes the choice next time.
        boolean baiduMap = OpenLocalMapUtil.isAppInstalled("com.baidu.BaiduMap");
        boolean gaodeMap = OpenLocalMapUtil.isAppInstalled("com.autonavi.minimap");
        if (baiduMap && gaodeMap) {
            // The new Handler binds to the calling thread's looper, so this must be called on a
            // thread that has one; the popup is shown on a later pass of that loop.
            new Handler().post(() -> showMapSelectPopup());
        } else if (baiduMap) {
            ((MapLocView) view).openBaiduMap(lastLocation);
        } else if (gaodeMap) {
            ((MapLocView) view).openGaodeMap(lastLocation);
        } else {
            ((MapLocView) view).openDefaultMap(lastLocation);
        }
    }

    private void showMapSelectPopup() {
        // First show: inflate, configure and show the popup, then wire its buttons.
        if (mapPopup == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.select_map_layout, null);
            mapPopup = new PopupWindow(view, JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Not focusable and not touchable outside, so taps outside do not close it; it closes
            // only through its buttons or stopLocation.
            mapPopup.setFocusable(false);
            mapPopup.setTouchable(true);
            mapPopup.setOutsideTouchable(false);
            // A transparent background drawable is set explicitly for the popup window.
            mapPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mapPopup.setAnimationStyle(R.style.AnimBottom);
            LinearLayout select_baidu_map = view.findViewById(R.id.select_baidu_map);
            LinearLayout select_gaode_map = view.findViewById(R.id.select_gaode_map);
            mapPopup.setOnDismissListener(this);
            // Dims the activity before showing; onDismiss brings alpha back to 1.
            setWindowAlpha(0.5f);
            mapPopup.showAtLocation(((BaseActivity) context).getRootView(), Gravity.BOTTOM, 0, 0);
            select_baidu_map.setOnClickListener(v -> onBaiduMapClick(v));
            view.findViewById(R.id.select_map_cancel).setOnClickListener(v -> onCancelMapClick(v));
            select_gaode_map.setOnClickListener(v -> onGaodeMapClick(v));
        } else {
            // Already visible, so showing again or dimming again is skipped.
            if (mapPopup.isShowing()) {
                return;
            } else {
                setWindowAlpha(0.5f);
                mapPopup.showAtLocation(((BaseActivity) context).getRootView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    private void onBaiduMapClick(View v) {
        // Dismissing first runs onDismiss, which restores the window before the map app opens.
        mapPopup.dismiss();
        ((MapLocView) view).openBaiduMap(lastLocation);
    }

    private void onCancelMapClick(View v) {
        mapPopup.dismiss();
    }

    private void onGaodeMapClick(View v) {
        mapPopup.dismiss();
        ((MapLocView) view).openGaodeMap(lastLocation);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1);
    }

    /**
     * For example 0.5 sets alpha 0.5 and adds FLAG_DIM_BEHIND, while exactly 1 clears that flag;
     * the attributes only take effect once setAttributes writes them back.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((BaseActivity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) ((BaseActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else ((BaseActivity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((BaseActivity) context).getWindow().setAttributes(lp);
    }

    /**
     * Stops the client only if startLocation ran, since locationClient is still null otherwise; it
     * also closes and drops the popup.
     */
    public void stopLocation() {
        // After stop, the client object stays set, so a later startLocation calls requestLocation
        // on it rather than building a new one.
        if (locationClient != null)
            locationClient.stop();
        if (mapPopup != null) {
            if (mapPopup.isShowing())
                mapPopup.dismiss();
            // Dropping the reference lets the next chooser build a popup with fresh listeners.
            mapPopup = null;
        }
    }
}
