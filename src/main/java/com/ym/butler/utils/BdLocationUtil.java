/*
 * Gets the device position through the Baidu location SDK and helps the user switch GPS on.
 * requestLocation builds a new LocationClient for each call. Its callback stores a successful fix
 * in CommUtil as a "lat,lng" string plus the city, then passes every result, failed ones included,
 * to the caller's listener and stops the client. When isGpsEnabled reports false, showGpsDialog
 * can send the user to the system location settings, launched with requestCode so the activity can
 * recognise the return.
 */
package com.ym.butler.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ym.butler.MyApplication;

public class BdLocationUtil {

    private BdLocationUtil(){}

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe without explicit locks.
     */
    private static class LocationHolder {
        private static final BdLocationUtil instance = new BdLocationUtil();
    }

    public static BdLocationUtil getInstance() {
        return LocationHolder.instance;
    }

    /**
     * Read when the settings button is clicked; the activity's onActivityResult should compare
     * against this value, 66 by default.
     */
    public int requestCode = 66;//跳转定位设置的请求码

    /**
     * 定位请求
     */
    public void requestLocation(final MyLocationListener listener) {
        final LocationClient client = new LocationClient(MyApplication.appInstance);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setOpenGps(true);            //开启gps
        option.setCoorType("bd09ll");       //可选，默认gcj02，设置返回的定位结果坐标系
        // Although a 10 s interval is set, the listener stops the client on its first callback.
        option.setScanSpan(10000);          //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);      //可选，设置是否需要地址信息，默认不需要
        option.setIgnoreKillProcess(false); //可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.setLocationNotify(true);     //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);   //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);    //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setEnableSimulateGps(false); //可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000, 1, 1);//设置 开启辅助内容模式开启自动通知，该功能可以提升卫星定位能力，如果client的locOption中设置了setOpenAutoNotifyMode，则不要使用本方法。

        client.setLocOption(option);

        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                LogUtil.log("百度定位","定位成功"+bdLocation.toString());
                // Only a successful fix is stored; failed results still reach the caller, who
                // should check isLocated before trusting the coordinates.
                if (isLocated(bdLocation)) {
                    CommUtil.getInstance().setMyLocation(String.valueOf(bdLocation.getLatitude()).concat(",").concat(String.valueOf(bdLocation.getLongitude())));
                    CommUtil.getInstance().setMyLocationCity(bdLocation.getCity());
                }
                listener.myLocation(bdLocation);
                client.stop();
            }
        });
        // start must come before requestLocation; the result arrives later on the listener, so
        // this method returns before any position is known.
        client.start();
        client.requestLocation();
    }

    /**
     * Whether the fix succeeded (satellite, network, offline or cache). A null or failed fix carries
     * placeholder coordinates, so callers use only a successful one.
     */
    public static boolean isLocated(BDLocation location) {
        // Null is mapped to a type outside the four accepted ones, so it yields false instead of
        // throwing.
        int locType = location == null ? BDLocation.TypeCriteriaException : location.getLocType();
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation;
    }

    public interface MyLocationListener {
        void myLocation(BDLocation bdLocation);
    }

    /**
     * 判断GPS是否开启，Android 6.0以下直接认为是开启的
     * @param context
     * @return true 表示开启
     */
    public boolean isGpsEnabled(Context context) {
        // Below Android 6.0 no check is made; from 6.0 up only the GPS provider counts, so
        // network-only location reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * 跳转GPS设置
     *
     * @param activity
     */
    public void showGpsDialog(Activity activity, DialogInterface.OnClickListener cancelBtnClick) {
        // setCancelable(false) stops back presses and outside touches from closing it, which
        // leaves only the two buttons.
        new android.app.AlertDialog.Builder(activity)
                .setTitle("开启 GPS")
                .setMessage("我们需要获取您的GPS位置信息，请在设置中开启GPS定位或高精确度定位！")
                .setNegativeButton("取消", (dialog, which) -> onDialogCancel(cancelBtnClick, dialog, which))
                .setPositiveButton("去开启", (dialog, which) -> openLocationSettings(activity, dialog, which))
                .setCancelable(false)
                .show();
    }

    private static void onDialogCancel(DialogInterface.OnClickListener cancelBtnClick, DialogInterface dialog, int which) {
        dialog.dismiss();
        // cancelBtnClick is called after the dismiss and must be non-null.
        cancelBtnClick.onClick(dialog, which);
    }

    private void openLocationSettings(Activity activity, DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The activity receives requestCode in onActivityResult when the user returns, and
        // isGpsEnabled can be checked again there.
        activity.startActivityForResult(intent, requestCode);
    }
}
