/*
 * Shows a destination address on a Baidu map and hands navigation off to an external map app.
 * initViews reads the address and the "longitude,latitude" coordinate extra into fields, and
 * initData configures the map and creates the presenter. When the window gains focus, the
 * presenter is asked for permissions. The presenter then calls back with the device's BDLocation
 * into showAddressLabel, showLocation or one of the three open methods. The latitude and longitude
 * fields always hold the destination, never the device position.
 */
package com.ym.butler.module.ymzw;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.ymzw.presenter.MapLocPresenter;
import com.ym.butler.module.ymzw.presenter.MapLocView;
import com.ym.butler.utils.OpenLocalMapUtil;

import java.net.URISyntaxException;

public class MapLocActivity extends BaseActivity implements MapLocView {
    @BindView(R.id.bmapView)
    MapView bmapView;
    private MapLocPresenter presenter;
    private BaiduMap baiduMap;
    /**
     * Destination latitude and longitude. They stay 0 when the coordinate extra is null or empty.
     */
    private double latitude;
    private double longitude;
    private String address;
    /**
     * The app's own label, passed into the map URIs built by the open methods.
     */
    private String appName;

    @Override
    protected void initViews() {
        setTitleText("地图位置");
        initStatusBar();
        PackageManager pm = getPackageManager();
        appName = getApplicationInfo().loadLabel(pm).toString();
        address = getIntent().getStringExtra("addr");
        // "longitude,latitude"
        String coordinate = getIntent().getStringExtra("coordinate");
        if (!TextUtils.isEmpty(coordinate)) {
            // For example, "120.1,30.2" gives longitude 120.1 and latitude 30.2. The extra must
            // have both parts, and parseDouble throws NumberFormatException on text that is not a
            // number.
            String[] split = coordinate.split(",");
            latitude = Double.parseDouble(split[1]);
            longitude = Double.parseDouble(split[0]);
        }
    }

    @Override
    protected void initData() {
        bmapView.removeViewAt(1);
        //显示地图上比例尺
        bmapView.showScaleControl(true);
        baiduMap = bmapView.getMap();
        //设置默认缩放倍数
        String zoom = "14";
        // The zoom level 14 is parsed from a string and applied as the map's starting zoom.
        MapStatus mapStatus = new MapStatus.Builder().zoom(Float.parseFloat(zoom)).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
        //普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //允许得倒我的位置
        baiduMap.setMyLocationEnabled(true);
        // The presenter is created after baiduMap is assigned, because its callbacks draw on
        // baiduMap.
        presenter = new MapLocPresenter(this, this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every focus gain, not just once, so the permission request repeats each
        // time the window comes back into focus.
        if (hasFocus)
            presenter.requestPermissions();
    }

    @OnClick(R.id.map_loc_navi)
    public void onViewClicked() {
        //选择地图
        presenter.showMapChooser();
    }

    @Override
    public void showAddressLabel() {
        // The info window sits at the destination with a y offset of -10 and shows the address
        // passed in the intent.
        LatLng point = new LatLng(latitude, longitude);
        TextView locationTv = new TextView(this);
        locationTv.setText(address);
        locationTv.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
        locationTv.setBackgroundResource(R.drawable.infowindow_shape);
        InfoWindow mInfoWindow = new InfoWindow(locationTv, point, -10);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void showLocation(BDLocation location) {
        //在此处设置开发者获取到的方向信息，顺时针0-360
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                .direction(100)
                .latitude(latitude)
                .longitude(longitude)
                .build();
        baiduMap.setMyLocationData(locData);
        //更新地图位置
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        baiduMap.animateMapStatus(msu);
    }

    @Override
    public void openDefaultMap(BDLocation location) {
        // The URI is built with the device location as the start and the destination as the end,
        // together with the city and the app name. It is opened with ACTION_VIEW, so the system
        // picks the handling app.
        String baiduUri = OpenLocalMapUtil.getDefaultMapUri(String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), location.getStreet(),
                String.valueOf(latitude), String.valueOf(longitude),
                address, location.getCity(), appName);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(baiduUri)));
    }

    @Override
    public void openGaodeMap(BDLocation location) {
        // Both the device and destination coordinates are converted. Each result array is passed
        // in reverse index order, element 1 before element 0.
        double[] GCJ02s = OpenLocalMapUtil.convertCoordinate(location.getLatitude(), location.getLongitude());
        double[] GCJ01s = OpenLocalMapUtil.convertCoordinate(latitude, longitude);
        String gaodeUri = OpenLocalMapUtil.getGaodeMapUri(String.valueOf(GCJ02s[1]), String.valueOf(GCJ02s[0]),
                String.valueOf(GCJ01s[1]), String.valueOf(GCJ01s[0]),
                location.getStreet(), address);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Setting the package limits the intent to that one app, so no chooser is shown.
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(gaodeUri));
        startActivity(intent); // 启动调用

    }

    @Override
    public void openBaiduMap(BDLocation location) {
        String baiduUri = OpenLocalMapUtil.getBaiduMapUri(String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), location.getStreet(),
                String.valueOf(latitude), String.valueOf(longitude),
                address, location.getCity(), appName);
        Intent intent = null;
        try {
            // This URI is parsed as an intent URI instead of being wrapped in an ACTION_VIEW
            // intent.
            intent = Intent.parseUri(baiduUri, 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The location layer is switched off and the overlays cleared before the MapView is
        // destroyed. After that, the presenter's location updates are stopped and super.onDestroy
        // runs last.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap.clear();
            baiduMap = null;
        }
        if (bmapView != null)
            bmapView.onDestroy();
        if (presenter != null)
            presenter.stopLocation();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ymzw_map_loc_layout;
    }
}
