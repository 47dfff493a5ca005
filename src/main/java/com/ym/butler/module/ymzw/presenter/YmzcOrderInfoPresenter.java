/*
 * Drives an order detail screen: it loads the order info and then its log in one chain, runs a
 * countdown that ticks once per second, starts and stops a background timing service, and turns a
 * device location into a map app launch. Results go to the view cast to YmzcOrderInfoView, and
 * each Rx subscription is registered through addSubscription of the base presenter. Locating
 * starts when the permission callback reports a grant for request code 100. The first located fix
 * is kept in currentLocation and handed to whichever map the installed apps allow, with a bottom
 * popup to choose when both are installed. The popup dims the window and onDismiss restores it;
 * dismissAll tears down the dialogs, the popup and the timing service.
 */
package com.ym.butler.module.ymzw.presenter;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.ym.butler.entity.YmzwOrderInfoEntity;
import com.ym.butler.entity.YmzwOrderInfoLogEntity;
import com.ym.butler.module.ymzw.service.OrderTimeService;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class YmzcOrderInfoPresenter extends BasePresenter implements PopupWindow.OnDismissListener {

    private Dialog permissionDialog;
    /**
     * Taken from the base presenter's contextRef in the constructor; the window, popup and service
     * code casts it to BaseActivity, so it must be an activity.
     */
    private Context presenterContext;

    /**
     * Routes AndPermission's rationale callback into the custom dialog, where the user chooses to
     * retry the request or give it up.
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> showPermissionRationale(requestCode, rationale);

    /**
     * Only request code 100 is handled: a grant starts locating, a denial shows a toast, and the
     * toast tells the user to go to system settings when a permission has been permanently denied.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 100) {
                startLocation();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                if (AndPermission.hasAlwaysDeniedPermission(presenterContext, deniedPermissions)) {
                    ToastUtils.show("获取手机信息/定位/读写存储权限失败，请打开系统设置开启权限");
                } else {
                    ToastUtils.show("获取手机信息/定位/读写存储权限失败");
                }
            }
        }
    };

    private LocationClient locationClient;
    /**
     * Public so a caller can unsubscribe the countdown alone; it is also added to the base
     * presenter's subscriptions.
     */
    public Subscription countdownSubscription;
    private Dialog confirmDialog;
    /**
     * Starts true, so the first located fix after construction is accepted; handleLocation clears
     * it so later callbacks are ignored.
     */
    private boolean locationPending = true;
    private BDLocation currentLocation;
    private PopupWindow mapPopup;
    private Dialog loadingDialog;

    public YmzcOrderInfoPresenter(Context context, BaseView view) {
        super(context, view);
        presenterContext = contextRef.get();
    }

    /**
     * The order info is shown first. The log request is then chained onto it, so the log is only
     * fetched after the info has arrived, and a failed info request means no log is fetched.
     * dopost is only used by the log call.
     */
    public void loadOrderInfo(String uid,int shopId, String orderSn, String dopost) {
        Observable<YmzwOrderInfoEntity> orderInfoObservable = ApiModel.getInstance().getYmzwOrderInfo(uid,shopId, orderSn);
        // doOnNext renders the info before flatMap swaps the stream over to the log request, so
        // the subscriber's onNext below receives the log entity, not the info.
        Subscription subscription = orderInfoObservable.doOnNext((it) -> {
                    showOrderInfo(it);
                })
                .flatMap((Func1) ((Func1<YmzwOrderInfoEntity, Observable>) (logEntity) -> {
                    return requestOrderLog(uid,shopId, orderSn,dopost, logEntity);
                }))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleOrderLog((YmzwOrderInfoLogEntity) o);
                    }

                    public void handleOrderLog(YmzwOrderInfoLogEntity entity) {
                        super.onNext(entity);
                        ((YmzcOrderInfoView) view).showOrderLog(entity);
                    }

                    @Override
                    public void onCompleted() {
                        // finishRefresh runs only on completion; when either request fails, the
                        // error goes to HttpFunc's default handling and the refresh is not
                        // finished here.
                        super.onCompleted();
                        ((YmzcOrderInfoView) view).finishRefresh();
                    }
                });
        addSubscription(subscription);
    }

    private void showOrderInfo(YmzwOrderInfoEntity entity) {
        ((YmzcOrderInfoView) view).showOrderInfo(entity);
    }

    private static Observable requestOrderLog(String uid,int shopId, String orderSn,String dopost, YmzwOrderInfoEntity entity) {
        return ApiModel.getInstance().getYmzwOrderInfoLog(uid,shopId, orderSn,dopost);
    }

    public void startCountdown(int maxCount) {
        // interval emits 0, 1, 2, ... starting at once; observeOn moves each tick to the main
        // thread so the view can be updated directly.
        Subscription subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((index) -> {
                    return remainingSeconds(maxCount, index);
                })
                .take(maxCount+1)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleCountdown((Integer) o);
                    }

                    public void handleCountdown(Integer remaining) {
                        super.onNext(remaining);
                        ((YmzcOrderInfoView) view).showCountdown(remaining);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((YmzcOrderInfoView) view).onCountdownFinished();
                    }
                });
        addSubscription(countdownSubscription = subscription);
    }

    /**
     * Converts the tick index into seconds left; it reaches 0 on the last tick that take lets
     * through.
     */
    private static Integer remainingSeconds(int maxCount, Long index) {
        return maxCount - index.intValue();
    }

    public void startOrderTimer(long rentStartTime) {
        // The start time is saved to the preference before the service starts; if the service is
        // already running, nothing is saved, so the first stored time is kept.
        if (!isServiceRunning(presenterContext, OrderTimeService.class.getName())) {
            CommUtil.getInstance().savePreference("exit_rent_start_time", CommUtil.getInstance().formatTimestamp(rentStartTime));
            Intent intent = new Intent(presenterContext, OrderTimeService.class);
            presenterContext.startService(intent);
        }
    }

    /**
     * Stops the service only if it is found running, so calling this repeatedly, for example from
     * dismissAll, is harmless.
     */
    public void stopOrderTimer() {
        if (isServiceRunning(presenterContext, OrderTimeService.class.getName())) {
            Intent intent = new Intent(presenterContext, OrderTimeService.class);
            presenterContext.stopService(intent);
        }
    }

    /**
     * Compares the full class name against up to 1000 running services reported by
     * ActivityManager; an empty name returns false without querying.
     */
    private boolean isServiceRunning(Context context, String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(1000);

            for (int i = 0; i < services.size(); ++i) {
                if (services.get(i).service.getClassName().equals(serviceName)) {
                    return true;
                }
            }

            return false;
        }
    }

    private void showPermissionRationale(int requestCode, Rationale rationale) {
        Dialog dialog = new Dialog(presenterContext, R.style.MyDialogStyle);
        View contentView = LayoutInflater.from(presenterContext).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        // The dialog is shown before its views are filled in; the texts and listeners are set
        // right after, on the same inflated view.
        dialog.show();
        TextView contentTitle = contentView.findViewById(R.id.dialog_title);
        TextView contentText = contentView.findViewById(R.id.dialog_content);
        TextView cancelText = contentView.findViewById(R.id.cancle);
        TextView confirmText = contentView.findViewById(R.id.confirm);
        contentTitle.setText("系统提示");
        contentText.setText("您已拒绝过获取手机信息/定位/读写存储权限，没有这些权限无法精确获取位置信息");
        cancelText.setText("取消");
        confirmText.setText("去授权");
        cancelText.setOnClickListener((v) -> onRationaleCancel(dialog, rationale, v));
        confirmText.setOnClickListener((v) -> onRationaleConfirm(dialog, rationale, v));
    }

    /**
     * Cancel ends the pending permission request, while confirm resumes it so the system prompt is
     * shown again.
     */
    private static void onRationaleCancel(Dialog dialog, Rationale rationale, View v) {
        dialog.dismiss();
        rationale.cancel();
    }

    private static void onRationaleConfirm(Dialog dialog, Rationale rationale, View v) {
        dialog.dismiss();
        rationale.resume();
    }

    private void startLocation() {
        // The application context is given to the location client so that it does not hold the
        // activity.
        locationClient = new LocationClient(presenterContext.getApplicationContext());
        MyLocationListener myListener = new MyLocationListener();
        locationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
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
     * Callbacks can arrive off the main thread. Each successful location is posted to the UI thread
     * before any state is changed.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A fix that fails isLocated is dropped and locationPending stays true, so a later
            // callback can still be taken.
            if (BdLocationUtil.isLocated(bdLocation)) {
                ((BaseActivity) presenterContext).runOnUiThread(() -> handleLocation(bdLocation));
            }
        }

        // Only the first received location is used, then locating stops
        private void handleLocation(BDLocation bdLocation) {
            if (locationPending) {
                locationPending = false;
                currentLocation = bdLocation;
                openMapApp();
                // The location client is stopped after the first accepted fix, so the map app is
                // opened only once.
                locationClient.stop();
            }
        }
    }

    private void openMapApp() {
        boolean isBaiduMap = OpenLocalMapUtil.isAppInstalled("com.baidu.BaiduMap");
        boolean isGaodeMap = OpenLocalMapUtil.isAppInstalled("com.autonavi.minimap");
        // When both map apps are installed, the selector is posted to a Handler on the current
        // thread's looper, so it runs after this location callback returns. When only one is
        // installed, Baidu is checked first, and with neither installed a web map is used.
        if (isBaiduMap && isGaodeMap) {
            Handler handler = new Handler();
            handler.post(() -> showMapSelector());
        } else if (isBaiduMap) {
            ((YmzcOrderInfoView) view).openBaiduMap(currentLocation);
        } else if (isGaodeMap) {
            ((YmzcOrderInfoView) view).openGaodeMap(currentLocation);
        } else {
            ((YmzcOrderInfoView) view).openWebMap(currentLocation);
        }
    }

    private void showMapSelector() {
        // The popup is built lazily on first use and kept; later calls only show it again,
        // returning early if it is already showing so the window is not dimmed twice.
        if (mapPopup == null) {
            View mapView = LayoutInflater.from(presenterContext).inflate(R.layout.select_map_layout, null);
            // Full screen width, height -2 which is ViewGroup.LayoutParams.WRAP_CONTENT; the
            // transparent ColorDrawable below lets the layout's own background show through.
            mapPopup = new PopupWindow(mapView, JUtils.getScreenWidth(), -2);
            mapPopup.setFocusable(false);
            mapPopup.setTouchable(true);
            mapPopup.setOutsideTouchable(false);
            ColorDrawable colorDrawable = new ColorDrawable(0);
            mapPopup.setBackgroundDrawable(colorDrawable);
            mapPopup.setAnimationStyle(R.style.AnimBottom);
            LinearLayout selectBaidu = mapView.findViewById(R.id.select_baidu_map);
            LinearLayout selectGaode = mapView.findViewById(R.id.select_gaode_map);
            // The presenter is the dismiss listener, so any dismissal, whether by a choice, cancel
            // or dismissAll, resets the window alpha in onDismiss.
            mapPopup.setOnDismissListener(this);
            setWindowAlpha(0.5F);
            mapPopup.showAtLocation(((BaseActivity) presenterContext).getRootView(), Gravity.BOTTOM, 0, 0);
            selectBaidu.setOnClickListener((v) -> onBaiduMapClick(v));
            mapView.findViewById(R.id.select_map_cancel).setOnClickListener((v) -> onMapCancelClick(v));
            selectGaode.setOnClickListener((v) -> onGaodeMapClick(v));
        } else {
            if (mapPopup.isShowing()) {
                return;
            }
            setWindowAlpha(0.5F);
            mapPopup.showAtLocation(((BaseActivity) presenterContext).getRootView(), Gravity.BOTTOM, 0, 0);
        }

    }

    private void onBaiduMapClick(View v) {
        mapPopup.dismiss();
        ((YmzcOrderInfoView) view).openBaiduMap(currentLocation);
    }

    private void onMapCancelClick(View v) {
        mapPopup.dismiss();
    }

    private void onGaodeMapClick(View v) {
        mapPopup.dismiss();
        ((YmzcOrderInfoView) view).openGaodeMap(currentLocation);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1.0F);
    }

    /**
     * Only exactly 1.0 clears FLAG_DIM_BEHIND; any other value, such as the 0.5 used by the
     * selector, sets it along with the alpha.
     */
    public void setWindowAlpha(float alpha) {
        BaseActivity activity = (BaseActivity) presenterContext;
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        if (alpha == 1.0F) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Each dialog and the popup is dismissed if showing and then nulled, so showMapSelector builds
     * a fresh popup next time. Dismissing the popup also triggers onDismiss, which restores full
     * alpha. The timing service is stopped last.
     */
    public void dismissAll() {
        if (permissionDialog != null) {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }

            permissionDialog = null;
        }

        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }

            confirmDialog = null;
        }

        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            loadingDialog = null;
        }

        if (mapPopup != null) {
            if (mapPopup.isShowing()) {
                mapPopup.dismiss();
            }

            mapPopup = null;
        }

        stopOrderTimer();
    }
}
