/*
 * Helps open navigation: it checks whether a map app is installed, converts BD-09 points to
 * GCJ-02, and builds route URIs for the Baidu app, Baidu's web page and the Gaode app.
 * openLocalMap instead hands a geo: URI to whatever map app is installed.
 */
package com.ym.butler.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ym.butler.MyApplication;

/**
 * 调起本地地图导航（百度、高德、网页）
 */
public class OpenLocalMapUtil {
    /**
     * Used only in the small sine and cosine corrections of convertCoordinate.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static boolean isAppInstalled(String packageName) {
        return PddUtils.isAppInstalled(MyApplication.appInstance, packageName);
    }

    /**
     * 百度坐标(BD-09)转高德坐标(GCJ-02)，返回 {纬度, 经度}
     */
    public static double[] convertCoordinate(double latitude, double longitude) {
        // Removes the fixed BD-09 offsets, adjusts the point's distance and angle, then turns them
        // back into latitude (sine) and longitude (cosine), in that order in the array.
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * 百度地图客户端导航
     */
    public static String getBaiduMapUri(String latitude, String longitude, String street, String destLat, String destLng,
                                        String address, String city, String appName) {
        // Builds an intent: URI for the Baidu Map app with driving mode; coordinates go in as
        // given, while a null name, city or app name becomes an empty string.
        return "intent://map/direction?origin=latlng:" + latitude + "," + longitude + "|name:" + StringUtil.nullToEmpty(street)
                + "&destination=latlng:" + destLat + "," + destLng + "|name:" + StringUtil.nullToEmpty(address)
                + "&mode=driving&region=" + StringUtil.nullToEmpty(city) + "&src=" + StringUtil.nullToEmpty(appName)
                + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
    }

    /**
     * 网页版百度地图导航（未安装地图客户端时）
     */
    public static String getDefaultMapUri(String latitude, String longitude, String street, String destLat, String destLng,
                                          String address, String city, String appName) {
        // The same route as getBaiduMapUri, but on Baidu's web page, with output=html.
        return "http://api.map.baidu.com/direction?origin=latlng:" + latitude + "," + longitude + "|name:" + StringUtil.nullToEmpty(street)
                + "&destination=latlng:" + destLat + "," + destLng + "|name:" + StringUtil.nullToEmpty(address)
                + "&mode=driving&region=" + StringUtil.nullToEmpty(city) + "&output=html&src=" + StringUtil.nullToEmpty(appName);
    }

    /**
     * 高德地图客户端导航，经度在前
     */
    public static String getGaodeMapUri(String startLng, String startLat, String destLng, String destLat, String street, String address) {
        // The parameters arrive longitude first, but the URI writes latitude before longitude, so
        // callers must keep this order.
        return "amapuri://route/plan/?slat=" + startLat + "&slon=" + startLng + "&sname=" + StringUtil.nullToEmpty(street)
                + "&dlat=" + destLat + "&dlon=" + destLng + "&dname=" + StringUtil.nullToEmpty(address) + "&dev=0&t=0";
    }

    /**
     * 用系统中可用的地图打开位置
     */
    public static void openLocalMap(Context context, String latitude, String longitude, String name, String address) {
        // The query is the address followed by the name, URI-encoded so spaces and Chinese text
        // survive.
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(StringUtil.nullToEmpty(address) + StringUtil.nullToEmpty(name)));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity finds no handler when no app takes geo: URIs; the toast then replaces a
        // startActivity that would throw.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.show("未找到可用的地图");
            return;
        }
        context.startActivity(intent);
    }
}
