/*
 * Fetches and submits exit-rent data through ApiModel, showing a loading state for each call and
 * passing results to a view that must implement ExitRentView. It also gets one device location for
 * map navigation. requestPermissionsAndLocate either starts location at once or requests five
 * runtime permissions under code 100. Requesting may show a custom rationale dialog on the way.
 * The first usable fix, guarded by locationPending on the UI thread, is stored in location and
 * handed to launchMapNavigation, which chooses a route by which map apps are installed, possibly
 * through a bottom popup that dims the window. A separate dial confirmation dialog is offered, and
 * dismissDialogs closes and drops the popup and that dialog.
 */
package com.ym.butler.module.ymzw.presenter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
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
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ExitRentMsgEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.List;


public class ExitRentPresenter extends BasePresenter implements PopupWindow.OnDismissListener {

    /**
     * True while a location attempt still wants a result; set before each attempt and cleared by
     * the first usable fix, so later callbacks for the same attempt do nothing.
     */
    private boolean locationPending = true;
    private RationaleListener rationaleListener;
    private PermissionListener permissionListener;
    /**
     * Read once from contextRef at the end of the constructor. Several paths cast it to
     * BaseActivity (runOnUiThread, the popup anchor, setActivityAlpha), so those need an activity
     * of that type.
     */
    private Context activityContext;

    public ExitRentPresenter(Context context, BaseView view) {
        super(context, view);
        // The permission library calls this when it wants a rationale shown; it routes to the
        // custom dialog in showPermissionRationale.
        rationaleListener = ExitRentPresenter.this::showPermissionRationale;
        permissionListener = new PermissionListener() {

            @Override
            public void onSucceed(int requestCode, List<String> grantedPermissions) {
                // Only request code 100 is handled, the code used in requestPermissionsAndLocate;
                // once granted, location starts straight away.
                if (requestCode == 100) {
                    startLocation();
                }
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                if (requestCode == 100) {
                    // A permanently denied permission gets a toast that points the user to system
                    // settings; any other denial gets a shorter failure toast. Location is not
                    // started in either case.
                    if (AndPermission.hasAlwaysDeniedPermission(activityContext, deniedPermissions)) {
                        ToastUtils.show("获取手机信息/定位/读写存储权限失败，请打开系统设置开启权限");
                    } else {
                        ToastUtils.show("获取手机信息/定位/读写存储权限失败");
                    }
                }
            }
        };
        // The listeners above read activityContext only when they are called back, so assigning it
        // after building them is enough.
        activityContext = this.contextRef.get();
    }

    /**
     * showLoading runs on subscribe and dismissProgress on terminate. The emitted object is cast
     * to ExitRentMsgEntity, so any other type would throw ClassCastException.
     */
    public void loadExitRentMsg(String uid, int shopId, String orderSn, String dopost) {
        addSubscription(ApiModel.getInstance().getExitRentMsg(uid, shopId, orderSn, dopost)
                .doOnSubscribe(ExitRentPresenter.this::showLoading)
                .doOnTerminate(ExitRentPresenter.this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleExitRentMsg((ExitRentMsgEntity) o);
                    }

                    // super.onNext runs HttpFunc's own handling before the view is updated.
                    public void handleExitRentMsg(ExitRentMsgEntity result) {
                        super.onNext(result);
                        ((ExitRentView) view).showExitRentMsg(result);
                    }
                }));
    }

    /**
     * Once the submit call succeeds, the view is told through onSubmitSuccess.
     */
    public void submitExitRent(String uid, int shopId, String orderSn, String flag, int isYq, String dopost) {
        // All arguments go to the API unchanged, with the same loading and progress hooks as
        // loadExitRentMsg.
        addSubscription(ApiModel.getInstance().submitExitRent(uid, shopId, orderSn, flag, isYq, dopost)
                .doOnSubscribe(ExitRentPresenter.this::showLoading)
                .doOnTerminate(ExitRentPresenter.this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The entity reaches only HttpFunc's handling; the view gets no data, just
                        // the success callback.
                        handleNomalEntity((NomalEntity) o);
                    }

                    public void handleNomalEntity(NomalEntity nomalEntity) {
                        super.onNext(nomalEntity);
                        ((ExitRentView) view).onSubmitSuccess();
                    }
                }));
    }


    /**
     * 定位
     */
    private LocationClient locationClient;

    /**
     * 请求手机信息/定位/读写存储权限
     */
    public void requestPermissionsAndLocate() {
        // All five permissions are checked together; if any one is missing, all five are
        // requested. Both branches reset locationPending so that a run finished earlier does not
        // block this one.
        if (AndPermission.hasPermission(activityContext, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            locationPending = true;
            startLocation();
        } else {
            locationPending = true;
            AndPermission.with(activityContext).requestCode(100)
                    .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(rationaleListener).callback(permissionListener).start();
        }
    }


    /**
     * Cancel calls rationale.cancel() and confirm calls rationale.resume(), letting the library
     * stop or continue the pending request. The dialog is local and not tracked by dismissDialogs.
     */
    private void showPermissionRationale(int requestCode, final Rationale rationale) {
        Dialog deleteDialog = new Dialog(activityContext, R.style.MyDialogStyle);
        View deleteView = LayoutInflater.from(activityContext).inflate(R.layout.permission_dialog, null);
        deleteDialog.addContentView(deleteView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Adds 50 pixels (not dp) of side padding to the decor view so the dialog is inset from
        // the screen edges.
        deleteDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        deleteDialog.show();
        TextView title = deleteView.findViewById(R.id.dialog_title);
        TextView dialog_content = deleteView.findViewById(R.id.dialog_content);
        TextView cancel = deleteView.findViewById(R.id.cancle);
        TextView sure = deleteView.findViewById(R.id.confirm);
        title.setText("系统提示");
        dialog_content.setText("您已拒绝过获取手机信息/定位/读写存储权限，没有这些权限无法精确获取位置信息");
        cancel.setText("取消");
        sure.setText("去授权");
        cancel.setOnClickListener(v1 -> {
            deleteDialog.dismiss();
            rationale.cancel();
        });
        sure.setOnClickListener(v1 -> {
            deleteDialog.dismiss();
            rationale.resume();
        });
    }

    /**
     * Builds a new LocationClient on every call, giving it the application context rather than the
     * activity. A scan span of 0 asks for a single fix.
     */
    private void startLocation() {
        locationClient = new LocationClient(activityContext.getApplicationContext());
        //注册定位监听
        locationClient.registerLocationListener(new MyLocationListener());

        LocationClientOption option = new LocationClientOption();
        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回百度经纬度坐标
        option.setCoorType("bd09ll");
        //单次定位
        option.setScanSpan(0);
        // Address, location description and POI list are requested along with the coordinates, and
        // simulated GPS positions are not accepted.
        option.setIsNeedAddress(true);
        //使用gps
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        //启动定位
        locationClient.start();
    }

    /**
     * Last fix taken; null until the first usable fix arrives. It is read by launchMapNavigation
     * and by the popup's map buttons.
     */
    private BDLocation location;

    /**
     * The SDK may call back off the UI thread, so the real handling is posted with runOnUiThread.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null or failed fix is dropped without clearing locationPending, so a later fix can
            // still be used.
            if (!BdLocationUtil.isLocated(location)) {
                return;
            }

            ((BaseActivity) activityContext).runOnUiThread(() -> {
                // 只处理第一次定位结果
                if (locationPending) {
                    // Cleared before navigation starts, so a second fix already queued on the UI
                    // thread before stop() takes effect is ignored.
                    locationPending = false;
                    ExitRentPresenter.this.location = location;
                    launchMapNavigation();
                    // Stops the client after the first usable fix, so one request yields one
                    // navigation.
                    locationClient.stop();
                }
            });
        }
    }

    /**
     * 启动地图导航
     */
    private void launchMapNavigation() {
        // Both apps installed opens the choice popup; only one installed navigates straight
        // through it; neither installed falls back to showDefaultMap. Each path passes the stored
        // fix.
        boolean baiduMapInstall = OpenLocalMapUtil.isAppInstalled("com.baidu.BaiduMap");
        boolean gaodeMapInstall = OpenLocalMapUtil.isAppInstalled("com.autonavi.minimap");
        if (baiduMapInstall && gaodeMapInstall) {
            // Handler() binds to the current thread's looper, the UI thread here, so the popup is
            // shown on a later loop pass rather than inside the current callback.
            new Handler().post(ExitRentPresenter.this::showMapSelectPopup);
        } else if (baiduMapInstall) {
            ((ExitRentView) view).navigateBaidu(location);
        } else if (gaodeMapInstall) {
            ((ExitRentView) view).navigateGaode(location);
        } else {
            ((ExitRentView) view).showDefaultMap(location);
        }
    }

    /**
     * Built lazily on first use and reused afterwards; dismissDialogs nulls it so the next use
     * builds it again.
     */
    private PopupWindow mapPopup;
    private Dialog callDialog;

    /**
     * 打开地图选择弹窗
     */
    private void showMapSelectPopup() {
        // The first call inflates the popup and wires its three buttons. Later calls reuse it and
        // return early if it is already showing. Both paths dim the window to 0.5 before showing
        // it.
        if (mapPopup == null) {
            View popupView = LayoutInflater.from(activityContext).inflate(R.layout.select_map_layout, null);
            // Popup width is the full screen width, and its height wraps the content.
            mapPopup = new PopupWindow(popupView, JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            mapPopup.setFocusable(false);//让PopupWindow不获得焦点
            mapPopup.setTouchable(true);
            // Outside touches do not dismiss it, so only its buttons or dismissDialogs close it.
            mapPopup.setOutsideTouchable(false);
            mapPopup.setBackgroundDrawable(new ColorDrawable(0));
            mapPopup.setAnimationStyle(R.style.AnimBottom);
            LinearLayout select_baidu_map = popupView.findViewById(R.id.select_baidu_map);
            LinearLayout select_gaode_map = popupView.findViewById(R.id.select_gaode_map);
            // Using this presenter as the dismiss listener means onDismiss restores full alpha
            // however the popup closes.
            mapPopup.setOnDismissListener(this);
            setActivityAlpha(0.5f);
            mapPopup.showAtLocation(((BaseActivity) activityContext).getRootView(), Gravity.BOTTOM, 0, 0);
            select_baidu_map.setOnClickListener(this::onBaiduMapClick);
            popupView.findViewById(R.id.select_map_cancel).setOnClickListener(this::onMapSelectCancel);
            select_gaode_map.setOnClickListener(this::onGaodeMapClick);
        } else {
            if (mapPopup.isShowing()) {
                return;
            }
            setActivityAlpha(0.5f);
            mapPopup.showAtLocation(((BaseActivity) activityContext).getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Dismissing first triggers onDismiss, which restores alpha, before the view starts navigation
     * with the stored fix.
     */
    private void onBaiduMapClick(View v) {
        mapPopup.dismiss();
        ((ExitRentView) view).navigateBaidu(location);
    }

    private void onMapSelectCancel(View v) {
        mapPopup.dismiss();
    }

    private void onGaodeMapClick(View v) {
        mapPopup.dismiss();
        ((ExitRentView) view).navigateGaode(location);
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dimming applied before the popup was shown.
        setActivityAlpha(1f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setActivityAlpha(float bgAlpha) {
        // Returns quietly on a null context, but a context that is not a BaseActivity would throw
        // ClassCastException.
        BaseActivity activity = (BaseActivity) this.activityContext;
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1 clears FLAG_DIM_BEHIND; any other value, such as 0.5f, sets the window
        // alpha to that value and adds the flag.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // The changed attributes take effect only once they are written back to the window.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 显示拨打电话对话框
     */
    public void showCallDialog(String phone) {
        // A dialog already on screen blocks a second one, so repeated taps do not stack dialogs.
        if (callDialog != null && callDialog.isShowing()) {
            return;
        }
        if (activityContext == null) {
            return;
        }
        // A fresh dialog is built on each call, reusing the permission_dialog layout with
        // call-specific text.
        callDialog = new Dialog(activityContext, R.style.MyDialogStyle);
        View deleteView = LayoutInflater.from(activityContext).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callDialog.addContentView(deleteView, layoutParams);
        callDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        callDialog.show();
        TextView title = deleteView.findViewById(R.id.dialog_title);
        TextView dialog_content = deleteView.findViewById(R.id.dialog_content);
        TextView cancel = deleteView.findViewById(R.id.cancle);
        TextView sure = deleteView.findViewById(R.id.confirm);
        title.setText("系统提示");
        // String.concat throws NullPointerException on null, so phone must be non-null here; empty
        // text is handled later, in onCallConfirm.
        dialog_content.setText("是否拨打电话：".concat(phone));
        cancel.setText("取消");
        sure.setText("确定");
        dialog_content.setGravity(Gravity.CENTER_HORIZONTAL);
        cancel.setOnClickListener(this::onCallCancel);
        sure.setOnClickListener(v -> onCallConfirm(phone, v));
    }

    private void onCallCancel(View v) {
        callDialog.dismiss();
    }

    /**
     * An empty or null phone shows a toast instead of dialing. ACTION_DIAL only opens the dialer
     * with the number filled in and does not place the call.
     */
    private void onCallConfirm(String phone, View v) {
        callDialog.dismiss();
        if (!TextUtils.isEmpty(phone)) {
            activityContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } else {
            ToastUtils.show("商家电话未获取");
        }
    }

    /**
     * Each item is dismissed if showing, then dropped so the next use builds it fresh. Dismissing
     * the popup also runs onDismiss, which restores window alpha.
     */
    public void dismissDialogs() {
        if (callDialog != null) {
            if (callDialog.isShowing()) {
                callDialog.dismiss();
            }
            callDialog = null;
        }
        if (mapPopup != null) {
            if (mapPopup.isShowing()) {
                mapPopup.dismiss();
            }
            mapPopup = null;
        }
    }
}
