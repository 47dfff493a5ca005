/*
 * Drives the warranty card apply-service screen: it fetches a card's service details, submits the
 * apply form and gets a single location fix. Location starts only after the five permissions
 * requested under code 100 are granted, and the rationale dialog can resume or cancel that
 * request. The fix reaches MyLocationListener, is posted to the UI thread, stops locationClient,
 * is stored in the activity's location field and is then signalled through onLocationReady. Both
 * network calls show loading on subscribe and dismiss it on termination, and contextRef is cast to
 * WarrCardApplyServiceActivity wherever activity members are needed.
 */
package com.ym.butler.module.warr.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.socks.library.KLog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.R;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.WarrCardApplyServiceEntity;
import com.ym.butler.module.warr.WarrCardApplyServiceActivity;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.List;


public class WarrCardApplyServicePresenter extends BasePresenter {

    /**
     * A new client is created on each startLocation call and stopped in showLocation once a usable
     * fix arrives; it stays null until permissions are granted.
     */
    private LocationClient locationClient;

    /**
     * AndPermission calls this when the user should be told why; the dialog then resumes or
     * cancels the pending request.
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> showRationaleDialog(requestCode, rationale);
    /**
     * Both callbacks act only on request code 100, the code requestPermissions uses, and ignore
     * results for any other code.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantList) {
            if (requestCode == 100) {
                startLocation();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedList) {
            if (requestCode == 100) {
                // 判断用户是否勾选了不再提示并且拒绝了权限，如果是，提示用户到设置中去打开。
                if (AndPermission.hasAlwaysDeniedPermission((WarrCardApplyServiceActivity) contextRef.get(), deniedList)) {
                   ToastUtils.show("获取手机信息/定位/读写存储权限获取失败，请打开系统设置开启权限");
                } else {
                    ToastUtils.show("获取手机信息/定位/读写存储权限获取失败");
                }
            }
        }
    };

    public WarrCardApplyServicePresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * onNext casts the reply to WarrCardApplyServiceEntity and hands it to the view after
     * HttpFunc's own onNext; loading is dismissed on completion or on error.
     */
    public void loadApplyService(String uid, String dopost, int id) {

        addSubscription(ApiModel.getInstance().applyWarrCardService(uid, dopost, id)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onApplyServiceLoaded((WarrCardApplyServiceEntity) o);
                    }

                    public void onApplyServiceLoaded(WarrCardApplyServiceEntity warrCardApplyServiceEntity) {
                        super.onNext(warrCardApplyServiceEntity);
                        ((WarrCardApplyServiceView) view).showApplyService(warrCardApplyServiceEntity);
                    }
                }));
    }

    /**
     * On success the view gets only onSubmitSuccess; the NomalEntity reply goes to HttpFunc's
     * onNext but not to the view.
     */
    public void submitApply(String uid, String dopost, int id, String flag, String remark, String date) {

        addSubscription(ApiModel.getInstance().updateWarrCardApply(uid, dopost, id, flag, remark, date)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onSubmitApplySuccess((NomalEntity) o);
                    }

                    public void onSubmitApplySuccess(NomalEntity nomalEntity) {
                        super.onNext(nomalEntity);
                        ((WarrCardApplyServiceView) view).onSubmitSuccess();
                    }
                }));
    }

    /**
     * Asks for phone state, coarse and fine location, and storage read and write as one request
     * with code 100, so a grant leads to startLocation and a denial to the toasts in
     * permissionListener.
     */
    public void requestPermissions() {
        AndPermission.with(contextRef.get())
                .requestCode(100)
                .permission(
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    /**
     * The listener is registered and the options are set before start, so the first result already
     * uses high accuracy, bd09ll coordinates and address and POI data; a scan span of 0 asks for a
     * single fix.
     */
    private void startLocation() {
        locationClient = new LocationClient(contextRef.get().getApplicationContext()); // 声明LocationClient类
        locationClient.registerLocationListener(new MyLocationListener()); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setCoorType("bd09ll");// 设置返回经纬度坐标类型
        option.setScanSpan(0);// 设置发起定位请求的间隔，0代表单次定位，即仅定位一次
        option.setIsNeedAddress(true);// 设置需要地址信息
        option.setOpenGps(true);// 设置使用gps
        option.setLocationNotify(false);// 设置gps有效时不按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);// 设置需要位置语义化结果，
        // 可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);// 设置需要POI结果，可以在BDLocation
        // .getPoiList里得到
        option.setIgnoreKillProcess(true);// 设置在stop的时候不杀死定位SDK的进程
        option.SetIgnoreCacheException(false);// 设置收集CRASH信息
        option.setEnableSimulateGps(false);// 设置过滤GPS仿真结果
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Builds the rationale dialog from permission_dialog; cancel and confirm each dismiss it and
     * then cancel or resume the same Rationale, so one tap both closes the dialog and settles the
     * pending request.
     */
    private void showRationaleDialog(int requestCode, final Rationale rationale) {
        Context context = this.contextRef.get();
        Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(view, new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Setting 50 pixels of padding on each side keeps the match_parent content away from the
        // screen edges.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView dialogContent = view.findViewById(R.id.dialog_content);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView confirm = view.findViewById(R.id.confirm);

        dialogTitle.setText("友情提示");
        dialogContent.setText("您已拒绝过获取手机信息/定位/读写存储权限，没有这些权限无法精确获取您的位置信息");
        cancle.setText("取消");
        confirm.setText("去授权");

        cancle.setOnClickListener(view2 -> onCancelRationale(dialog, rationale, view2));
        confirm.setOnClickListener(view1 -> onConfirmRationale(dialog, rationale, view1));
    }

    /**
     * Dismisses first, then cancel tells AndPermission not to continue the request.
     */
    private static void onCancelRationale(Dialog dialog, Rationale rationale, View view) {
        dialog.dismiss();
        rationale.cancel();
    }

    /**
     * Dismisses first, then resume lets AndPermission go on to the system permission prompt.
     */
    private static void onConfirmRationale(Dialog dialog, Rationale rationale, View view) {
        dialog.dismiss();
        rationale.resume();
    }

    /**
     * 实现实位回调监听
     */
    private class MyLocationListener implements BDLocationListener {

        /**
         * A usable fix is posted to the activity's UI thread, because showLocation finishes by
         * calling the view.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null or failed fix is dropped, so the view is never told and onLocationReady is not
            // called.
            if (!BdLocationUtil.isLocated(location)) {
                return;
            }
            ((WarrCardApplyServiceActivity) contextRef.get()).runOnUiThread(() -> showLocation(location));
        }

        /**
         * 停止定位，保存定位结果并通知界面
         */
        private void showLocation(BDLocation bdLocation) {
            // Stopping on the first usable fix ends further results, and the fix is stored on the
            // activity before onLocationReady so the view can read it from the location field.
            locationClient.stop();
            ((WarrCardApplyServiceActivity) contextRef.get()).location = bdLocation;
            KLog.d("AddrStr" + bdLocation.getAddrStr());
            ((WarrCardApplyServiceView) view).onLocationReady();
        }
    }
}
