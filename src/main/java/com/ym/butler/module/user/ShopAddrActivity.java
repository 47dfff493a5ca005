/*
 * Shows a shop's location on a Baidu map and lets the user call the shop or navigate there.
 * initViews reads the shop's coordinates, address, name and phone from the launching Intent. Once
 * the window gains focus, permissions are requested and, when granted, location updates start. The
 * first usable fix is kept in currentLocation, the map is centred on the shop with a name label,
 * and the client is stopped. The navigation button needs both that fix and the shop coordinates,
 * then opens a map app or a web URI; the phone button confirms in a dialog before opening the
 * dialer.
 */
package com.ym.butler.module.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jude.utils.JUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.ToastUtils;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Implements PopupWindow.OnDismissListener so that closing the map selector restores the window
 * alpha that showMapSelector dimmed.
 */
public class ShopAddrActivity extends BaseActivity implements PopupWindow.OnDismissListener {
    @BindView(R.id.bmapView)
    MapView bmapView;
    /**
     * Set in initData and nulled in onDestroy; the location listener and the map helpers use it
     * between those two points.
     */
    private BaiduMap baiduMap;
    /**
     * Null until the first located fix arrives. navigateToShop returns early while it is null, and
     * moveMapTo reads its radius.
     */
    private BDLocation currentLocation;
    private BDLocationListener locationListener = new MyLocationListener();
    private LocationClient locationClient;
    private String coordinate;//商家经纬度
    private String shopAddress;//商家地址
    private String[] coordinateParts;//商家经纬度
    /**
     * Cleared on the first located fix so that later callbacks do not recentre the map or
     * overwrite currentLocation.
     */
    private boolean firstLocation = true;
    /**
     * Application label read in initViews and passed to the URI builders for the Baidu and web
     * routes.
     */
    private String appName;
    private String shopName;
    private String shopTel;
    /**
     * Created on the first showMapSelector call and reused afterwards.
     */
    private PopupWindow mapSelectPopup;//地图选择弹出框


    @Override
    protected void initViews() {
        setTitleText("店铺地址");
        initStatusBar();
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = getApplicationInfo();
        appName = applicationInfo.loadLabel(packageManager).toString();
        coordinate = getIntent().getStringExtra("coordinate");
        shopAddress = getIntent().getStringExtra("shopAddress");
        shopName = getIntent().getStringExtra("shopName");
        shopTel = getIntent().getStringExtra("shopTel");
        if (!TextUtils.isEmpty(coordinate)) {
            // Expected as "longitude,latitude": index 0 is used as longitude and index 1 as
            // latitude everywhere below. If the extra is null or empty this array stays null, and
            // the map is neither centred on the shop nor can it navigate there.
            coordinateParts = coordinate.split(",");
        }
    }

    @Override
    protected void initData() {
        bmapView.removeViewAt(1);//去掉百度logo
        bmapView.showScaleControl(true);
        baiduMap = bmapView.getMap();
        // Parses to a zoom level of 14.0f, which is applied before any location arrives.
        float f = Float.parseFloat("14");
        MapStatus mapStatus = new MapStatus.Builder().zoom(f).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Enables the my-location layer that moveMapTo fills with MyLocationData.
        baiduMap.setMyLocationEnabled(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on focus gains until a LocationClient exists, so returning from a dialog before
        // location has started asks for permissions again; later gains do not start a new client.
        if (hasFocus && locationClient == null) {//当用户点开页面
            requestLocationPermissions();//申请定位等权限
        }
    }

    /**
     * Request code 100 must match the checks in permissionListener, which ignore any other code.
     */
    public void requestLocationPermissions() {
        AndPermission.with(this).requestCode(100).permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).rationale(rationaleListener).callback(permissionListener).start();
    }

    /**
     * Called when a permission was refused before; the dialog lets the user resume or cancel the
     * pending request.
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> showRationaleDialog(requestCode, rationale);

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {//获取完权限开始定位
            // Location starts only after the grant, so no LocationClient exists while permissions
            // are still missing.
            if (requestCode == 100) {
                startLocation();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                // hasAlwaysDeniedPermission chooses the toast that points the user to system
                // settings. Either way, finish() then closes the screen.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {//用户选择不再询问
                    ToastUtils.show("获取手机信息/定位/读写存储权限获取失败，请打开系统设置开启权限");
                } else {
                    ToastUtils.show("获取手机信息/定位/读写存储权限获取失败");
                }
                finish();
            }
        }
    };

    /**
     * Reuses the permission_dialog layout and replaces its title, message and button texts.
     */
    private void showRationaleDialog(int requestCode, Rationale rationale) {
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
        TextView title = dialogView.findViewById(R.id.dialog_title);
        TextView content = dialogView.findViewById(R.id.dialog_content);
        TextView cancel = dialogView.findViewById(R.id.cancle);
        TextView confirm = dialogView.findViewById(R.id.confirm);
        title.setText("友情提示");
        content.setText("您已拒绝过获取手机状态/定位/读写存储权限，没有这些权限无法精确获取位置信息");
        cancel.setText("取消");
        confirm.setText("去授权");

        // Both buttons dismiss the dialog first, then pass the user's choice to the Rationale by
        // cancelling or resuming the request.
        cancel.setOnClickListener(v -> onRationaleCancel(dialog, rationale, v));
        confirm.setOnClickListener(v -> onRationaleConfirm(dialog, rationale, v));
    }

    private static void onRationaleCancel(Dialog dialog, Rationale rationale, View view) {
        dialog.dismiss();
        rationale.cancel();
    }

    private static void onRationaleConfirm(Dialog dialog, Rationale rationale, View view) {
        dialog.dismiss();
        rationale.resume();
    }

    /**
     * @Description 开始定位
     */
    private void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        // The listener is registered before start() so that the first fix reaches
        // MyLocationListener.
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要周边poi信息
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        locationClient.start();
    }


    /**
     * Receives fixes from locationClient. BdLocationUtil.isLocated filters out unusable results
     * before anything is posted to the UI thread.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (BdLocationUtil.isLocated(location)) {
                // Map and field updates are made on the UI thread through runOnUiThread.
                runOnUiThread(() -> onFirstLocation(location));
            }
        }

        /**
         * Only the first posted fix counts. It is stored for navigation, and the map is centred on
         * the shop rather than on the user. For a coordinate of "116.4,39.9", the calls receive
         * latitude 39.9 and longitude 116.4.
         */
        private void onFirstLocation(BDLocation location) {
            if (firstLocation) {
                firstLocation = false;
                currentLocation = location;
                if (coordinateParts != null) {
                    moveMapTo(Double.parseDouble(coordinateParts[1]), Double.parseDouble(coordinateParts[0]));//定位到商家地址
                    showInfoWindow(new LatLng(Double.parseDouble(coordinateParts[1]), Double.parseDouble(coordinateParts[0])), shopName);//添加InfoWindow
                }

                // No further fixes are used once currentLocation is stored and the shop is shown.
                locationClient.stop();
            }
        }
    }


    /**
     * @Description 添加infowindow
     */
    private void showInfoWindow(LatLng latLng, String shopName) {
        final TextView button = new TextView(getApplicationContext());
        button.setText(shopName);
        button.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
        button.setBackgroundResource(R.drawable.infowindow_shape);
        InfoWindow mInfoWindow = new InfoWindow(button, latLng, -10);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 地图定位到中心点
     */
    public void moveMapTo(double latitude, double longitude) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(currentLocation.getRadius())
                .direction(100).latitude(latitude)
                .longitude(longitude).build();
        baiduMap.setMyLocationData(locData);
        MapStatusUpdate mCenter = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        baiduMap.animateMapStatus(mCenter);
    }

    /**
     * @Description 导航到店铺
     */

    public void navigateToShop() {
        // Before the first fix, or when no coordinate extra was given, the tap does nothing.
        if (currentLocation == null || coordinateParts == null) {
            return;
        }
        boolean isInstallBaidu = OpenLocalMapUtil.isAppInstalled("com.baidu.BaiduMap");//判断百度地图客户端
        boolean isInstallGaode = OpenLocalMapUtil.isAppInstalled("com.autonavi.minimap");//判断高德地图客户端
        if (isInstallBaidu && isInstallGaode) {
            // Posting defers showing the popup until the current click handling has finished.
            new Handler().post(() -> showMapSelector());//当手机同时存在百度和高德地图
        } else if (isInstallBaidu) {//拉起百度地图App路线规划
            openBaiduMap();
        } else if (isInstallGaode) {//拉起高德地图App路线规划,坐标需转换为高德
            openGaodeMap();
        } else {//经常用的地图都没有,采用web端进行导航
            // Combines the fix's street and city with the shop address and the app label into a
            // URI that any ACTION_VIEW handler may open.
            String uri = OpenLocalMapUtil.getDefaultMapUri(String.valueOf(currentLocation.getLatitude()), String.valueOf(currentLocation.getLongitude()),
                    currentLocation.getStreet(), coordinateParts[1], coordinateParts[0], shopAddress, currentLocation.getCity(), appName);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        }
    }

    /**
     * The popup is built once at full screen width and anchored to the bottom of the root view;
     * later calls only show it again. It is not focusable and ignores outside touches, so it
     * closes through its own buttons, and each of them dismisses it.
     */
    public void showMapSelector() {
        if (mapSelectPopup == null) {
            View mapSelectView = LayoutInflater.from(this).inflate(R.layout.select_map_layout, null);
            mapSelectPopup = new PopupWindow(mapSelectView, JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            mapSelectPopup.setFocusable(false);
            mapSelectPopup.setTouchable(true);
            mapSelectPopup.setOutsideTouchable(false);
            mapSelectPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mapSelectPopup.setAnimationStyle(R.style.AnimBottom);
            LinearLayout baiduMap = mapSelectView.findViewById(R.id.select_baidu_map);
            LinearLayout gaodeMap = mapSelectView.findViewById(R.id.select_gaode_map);
            // Every dismissal calls onDismiss, which undoes the 0.5 dimming applied next.
            mapSelectPopup.setOnDismissListener(this);
            setWindowAlpha(0.5f);
            mapSelectPopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
            // Listeners are attached only once, because the same popup view is reused.
            baiduMap.setOnClickListener(v -> onBaiduMapSelected(v));
            mapSelectView.findViewById(R.id.select_map_cancel).setOnClickListener(v -> onMapSelectCancel(v));
            gaodeMap.setOnClickListener(v -> onGaodeMapSelected(v));
        } else {
            setWindowAlpha(0.5f);
            mapSelectPopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    //百度地图导航
    private void onBaiduMapSelected(View view) {
        mapSelectPopup.dismiss();
        openBaiduMap();
    }

    private void onMapSelectCancel(View view) {
        mapSelectPopup.dismiss();
    }

    //高德地图导航
    private void onGaodeMapSelected(View view) {
        mapSelectPopup.dismiss();
        openGaodeMap();
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }


    /**
     * Exactly 1f clears FLAG_DIM_BEHIND. Any other value, such as the 0.5f from showMapSelector,
     * sets the flag together with the alpha.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        if (alpha == 1f)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * 拉起百度地图客户端，导航
     */
    private void openBaiduMap() {
        // The URI runs from the current fix (latitude, longitude, street, city) to the shop's
        // latitude, longitude and address, and it is parsed as an intent URI with no flags.
        String uri = OpenLocalMapUtil.getBaiduMapUri(String.valueOf(currentLocation.getLatitude()), String.valueOf(currentLocation.getLongitude()),
                currentLocation.getStreet(), coordinateParts[1], coordinateParts[0], shopAddress, currentLocation.getCity(), appName);
        Intent intent = null;
        try {
            intent = Intent.parseUri(uri, 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    /**
     * 拉起高德地图客户端,高德地图需要进行百度坐标转换为高德坐标
     */
    private void openGaodeMap() {
        // Both points go through convertCoordinate with latitude first. Each result is then passed
        // with index 1 before index 0, in the same order for start and end.
        double[] startLatLong = OpenLocalMapUtil.convertCoordinate(currentLocation.getLatitude(), currentLocation.getLongitude());
        double[] endLatLong = OpenLocalMapUtil.convertCoordinate(Double.parseDouble(coordinateParts[1]), Double.parseDouble(coordinateParts[0]));

        String uri = OpenLocalMapUtil.getGaodeMapUri(String.valueOf(startLatLong[1]), String.valueOf(startLatLong[0])
                , String.valueOf(endLatLong[1]), String.valueOf(endLatLong[0]), currentLocation.getStreet(), shopAddress);
        Intent intent = new Intent("android.intent.action.VIEW");
        // Setting the package limits this VIEW intent to that one app.
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }


    /**
     * Kept so that a tap while the dialog is open is ignored, and so that the button handlers can
     * dismiss it.
     */
    private Dialog callDialog;

    /**
     * @Description 拨打店铺电话确认弹框
     */
    public void showCallDialog(String shopTel) {
        // Returning here stops repeated taps from stacking several call dialogs.
        if (callDialog != null && callDialog.isShowing()) {
            return;
        }
        callDialog = new Dialog(this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callDialog.addContentView(view, layoutParams);
        callDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        callDialog.show();
        TextView title = view.findViewById(R.id.dialog_title);
        TextView content = view.findViewById(R.id.dialog_content);
        TextView cancel = view.findViewById(R.id.cancle);
        TextView confirm = view.findViewById(R.id.confirm);
        title.setText("拨打电话");
        // The number is shown centred in the shared permission_dialog layout.
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setText(shopTel);
        cancel.setText("取消");
        confirm.setText("拨打");

        cancel.setOnClickListener(v -> dismissCallDialog(v));
        confirm.setOnClickListener(v -> dialShop(shopTel, v));
    }

    //取消
    private void dismissCallDialog(View view) {
        callDialog.dismiss();
    }

    //拨打电话
    private void dialShop(String shopTel, View view) {
        callDialog.dismiss();
        // ACTION_DIAL only fills in the dialer, so the user still places the call and no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopTel));
        startActivity(intent);
    }


    /**
     * The MapView must follow the activity lifecycle, so pause and resume are forwarded to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @OnClick({R.id.shop_addr_mobile_btu, R.id.shop_addr_navi_btu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_addr_mobile_btu:
                showCallDialog(shopTel);
                break;
            case R.id.shop_addr_navi_btu:
                navigateToShop();
                break;
        }
    }

    /**
     * Stops location if it was started, then disables the location layer and clears the overlays
     * before destroying the MapView, and calls super last. baiduMap is nulled here, so no map call
     * may follow.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        baiduMap = null;
        bmapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_addr_layout;
    }
}
