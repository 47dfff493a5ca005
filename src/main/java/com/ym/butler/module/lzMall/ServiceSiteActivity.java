/*
 * Shows the user's position and nearby service sites on a Baidu map, with a sliding panel for the
 * chosen site. After the map is set up, requestLocationPermissions checks GPS and asks for
 * location permissions; once they are granted, requestLocation feeds handleLocation, which centres
 * the map once and asks the presenter for sites near that point. The presenter answers through
 * showServiceSites, which clears the map and lets showSites place a marker for each site that has
 * coordinates and zoom to fit them. Marker taps set selectedSite and slide llSiteInfo up; map
 * taps, the close icon and Back slide it down and clear selectedSite, which the navigate button
 * needs.
 */
package com.ym.butler.module.lzMall;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.NearServiceSiteEntity;
import com.ym.butler.module.lzMall.presenter.ServiceSitePresenter;
import com.ym.butler.module.lzMall.presenter.ServiceSiteView;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务网点
 */
public class ServiceSiteActivity extends BaseActivity implements ServiceSiteView {


    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_nav)
    Button btnNav;
    @BindView(R.id.ll_site_info)
    LinearLayout llSiteInfo;

    private BaiduMap baiduMap;
    private ServiceSitePresenter presenter;
    private String city = "";
    private LatLng currentLocation;
    /**
     * Set to false after the first usable fix, so later fixes update the location dot and the
     * sites without moving the camera again.
     */
    private boolean firstLocate = true;
    /**
     * Sites from the latest response; onMarkerClick searches it by the id stored in each marker's
     * extras.
     */
    private ArrayList<NearServiceSiteEntity.DataBean> siteList = new ArrayList<>();
    /**
     * Site shown in the info panel, or null once the panel is hidden; navigation does nothing
     * while it is null.
     */
    private NearServiceSiteEntity.DataBean selectedSite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_service_site_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("服务网点");
    }

    @Override
    protected void initData() {
        initMap();
        // initMap runs first because location fixes and presenter replies both draw on baiduMap,
        // and the presenter must exist before the permission request, since a granted permission
        // leads to presenter.loadNearServiceSites.
        presenter = new ServiceSitePresenter(this, this);
        requestLocationPermissions();
    }

    @Override
    protected void onResume() {
        // MapView must be told about each lifecycle step so the map pauses, resumes and releases
        // its resources along with the activity.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        presenter.unsubscribeAll();
        super.onDestroy();
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        // Turns on the location layer so setMyLocationData in handleLocation draws the user's dot.
        baiduMap.setMyLocationEnabled(true);

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideSiteInfo();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        baiduMap.setOnMarkerClickListener(marker -> onMarkerClick(marker));
    }

    private boolean onMarkerClick(Marker marker) {
        // Each site marker carries its site id in its extra Bundle under "id", as set in
        // showSites.
        int id = marker.getExtraInfo().getInt("id");
        // The loop does not stop at a match, so with duplicate ids the last matching site in
        // siteList is chosen.
        for (NearServiceSiteEntity.DataBean dataBean : siteList) {
            if (id == dataBean.getId()) {
                selectedSite = dataBean;
            }
        }
        if (selectedSite != null) {
            showSiteInfo(selectedSite);
        }
        return false;
    }

    /**
     * 动态权限申请
     */
    public void requestLocationPermissions() {
        //先判断GPS是否开启
        if (BdLocationUtil.getInstance().isGpsEnabled(this)) {
            //检测权限
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    .rationale(rationaleListener)
                    .callback(permissionListener)
                    .start();
        } else {
            // With GPS off, no permission request is made; the dialog's buttons go to
            // onDialogAction.
            BdLocationUtil.getInstance().showGpsDialog(this, (dialog, which) -> onDialogAction(dialog, which));
        }
    }

    /**
     * 显示对话框
     *
     * @param requestCode 请求码
     */
    private void showRationaleDialog(int requestCode, final Rationale rationale) {
        // Cancel drops the pending permission request; confirm resumes it so the system prompt can
        // appear again.
        ConfirmDialogUtil.show(this, "系统提示", "您已拒绝过获取定位，没有这些权限无法精确获取您的位置信息", "取消", "去授权", new ConfirmDialogUtil.OnClickListener() {
            @Override
            public void onCancel() {
                rationale.cancel();
            }

            @Override
            public void onConfirm() {
                rationale.resume();
            }
        }, "locationDialog");
    }

    public void requestLocation() {
        BdLocationUtil.getInstance().requestLocation(location -> handleLocation(location));
    }

    /**
     * 回调权限申请接口
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> {
        showRationaleDialog(requestCode, rationale);
    };
    /**
     * 请求权限监听接口
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 100 is the request code used in requestLocationPermissions, so other requests are
            // ignored here.
            if (requestCode == 100) {
                requestLocation();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                // Permanently denied permissions can only be granted again in system settings,
                // hence the different message.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    ToastUtils.show("获取手机信息/定位/读写存储权限失败，请打开系统设置开启权限");
                } else {
                    ToastUtils.show("获取手机信息/定位/读写存储权限失败");
                }
            }
        }
    };

    private void handleLocation(BDLocation location) {
        // Fixes that BdLocationUtil.isLocated rejects are dropped: no dot, no camera move and no
        // site request.
        if (!BdLocationUtil.isLocated(location)) {
            return;
        }
        LogUtil.log("服务网点定位成功", location.toString());
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();

        // Kept so showSites can include the user in the camera bounds.
        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        city = location.getCity();
        baiduMap.setMyLocationData(data);
        // Sites are requested again on each accepted fix; each reply replaces the markers through
        // showServiceSites.
        presenter.loadNearServiceSites(location.getLatitude(), location.getLongitude());

        if (firstLocate) {
            firstLocate = false;
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    private void showSites(ArrayList<NearServiceSiteEntity.DataBean> sites) {
        siteList.clear();
        // siteList now refers to the list passed in, so onMarkerClick searches the newest sites.
        siteList = sites;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Including the user's position makes the view fit both the user and the sites; before any
        // fix only site positions count.
        if (currentLocation != null) {
            builder.include(currentLocation);
        }
        for (NearServiceSiteEntity.DataBean site : sites) {

            if (!StringUtil.isEmpty(site.getCoordinate())) {
                // The coordinate is a comma-separated pair; a value without a comma or with
                // non-numeric parts throws here. The converted array is read with index 1 as
                // latitude and index 0 as longitude.
                String[] split = site.getCoordinate().split(",");
                double[] bMapLatLng = OpenLocalMapUtil.convertCoordinate(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                LatLng latLng = new LatLng(bMapLatLng[1], bMapLatLng[0]);
                Bundle b = new Bundle();
                // Stored so onMarkerClick can map the tapped marker back to its site.
                b.putInt("id", site.getId());
                OverlayOptions option = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_near_site_marker))
                        .extraInfo(b);
                baiduMap.addOverlay(option);
                builder = builder.include(latLng);
            }
        }
        // The fitted area is 60 px smaller than the map in each direction, e.g. a 1080×1500 map
        // fits the bounds into 1020×1440.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapView.getWidth() - 60, mapView.getHeight() - 60);
        baiduMap.animateMapStatus(statusUpdate);
    }

    @Override
    public void showServiceSites(NearServiceSiteEntity entity) {
        // Removes the previous response's markers before new ones are added.
        baiduMap.clear();
        // The cast requires getData to return an ArrayList.
        showSites((ArrayList<NearServiceSiteEntity.DataBean>) entity.getData());
    }

    private void showSiteInfo(NearServiceSiteEntity.DataBean site) {
        // Translation 0 is the panel's resting layout position, fully in view; onBackPressed
        // relies on this value to tell that the panel is open.
        llSiteInfo.animate()
                .translationY(0)
                .setDuration(400)
                .start();
        tvName.setText(StringUtil.nullToEmpty(site.getName()));
        tvDistance.setText("距你" + StringUtil.nullToEmpty(site.getJuli_str()));
        tvPhone.setText(StringUtil.nullToEmpty(site.getTel()));
        // setFlags replaces all paint flags with the underline flag, so anti-aliasing is switched
        // back on in the next step.
        tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPhone.getPaint().setAntiAlias(true);
        tvAddress.setText(StringUtil.nullToEmpty(site.getAddress()));
    }

    private void hideSiteInfo() {
        // Moving the panel down by its own height slides it out of view.
        llSiteInfo.animate()
                .translationY(llSiteInfo.getHeight())
                .setDuration(400)
                .start();
        selectedSite = null;
    }

    @OnClick({R.id.btn_nav, R.id.iv_close, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_nav:
                if (selectedSite == null) {
                    break;
                }
                // openLocalMap receives the raw coordinate parts, second part first, without the
                // conversion used for the markers.
                String[] split = selectedSite.getCoordinate().split(",");
                OpenLocalMapUtil.openLocalMap(this, split[1], split[0], selectedSite.getName(), selectedSite.getAddress());
                break;
            case R.id.iv_close:
                hideSiteInfo();
                break;
            case R.id.tv_phone:
                // The number is read from the panel, so it belongs to the site last shown; an
                // empty number does nothing.
                String phone = tvPhone.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    return;
                }

                ConfirmDialogUtil.show(this, "提示", "拨打电话:" + phone, "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "showCallPhoneDialog");
                break;
        }
    }

    private static void onDialogAction(DialogInterface dialog, int which) {

    }

    @Override
    public void onBackPressed() {
        // A translation of 0 means the panel is showing (see showSiteInfo), so Back closes it
        // before leaving the screen.
        if (llSiteInfo.getTranslationY() == 0) {
            hideSiteInfo();
        } else {
            super.onBackPressed();
        }
    }
}
