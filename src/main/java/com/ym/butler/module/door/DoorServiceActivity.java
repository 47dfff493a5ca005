/*
 * Runs a map screen for requesting an on-site service: the user places the order location by
 * moving the map, can record a voice description, and then submits an order. When the location
 * permission (request code 100) is granted, a one-shot location fix starts; the first fix centers
 * the map and fills the address, and each finished map move replaces targetLatLng with the map
 * center and reverse-geocodes it into the address text. Granting the recording permission (request
 * code 200) shows the recorder panel, where audioState decides what the two recorder buttons do.
 * The send dialog either submits at once or uploads the recording with signed form fields, and the
 * presenter reports back through showUserMsg and showSubmitResult.
 */
package com.ym.butler.module.door;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jude.utils.JUtils;
import com.socks.library.KLog;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.DoServiceEntity;
import com.ym.butler.entity.UserMsgEntity;
import com.ym.butler.module.door.presenter.DoorServicePresenter;
import com.ym.butler.module.door.presenter.DoorServiceView;
import com.ym.butler.utils.AudioRecoderUtils;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DoorServiceActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener, DoorServiceView {
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.request_layout)
    LinearLayout requestLayout;
    @BindView(R.id.door_service_cancelAndPlay)
    TextView doorServiceCancelAndPlay;
    @BindView(R.id.door_service_finishAndRec)
    TextView doorServiceFinishAndRec;
    @BindView(R.id.door_service_mcf_tip)
    TextView doorServiceMcfTip;
    @BindView(R.id.door_service_resultLayout)
    View doorServiceResultLayout;
    @BindView(R.id.red_flag)
    ImageView redFlag;
    @BindView(R.id.door_service_addr)
    TextView doorServiceAddr;


    /**
     * Stays null until the location permission is granted and startLocation runs, which is why
     * onDestroy checks it before stopping.
     */
    private LocationClient locationClient;
    private BDAbstractLocationListener locationListener = new MyLocationListener();
    /**
     * Only the first accepted fix centers the map, sets the address and stops the client; later
     * fixes only move the my-location marker.
     */
    private boolean firstLocate = true;
    /**
     * Set only by the first fix, and read by the two recenter buttons; while it is null those
     * buttons do nothing or ask for location again.
     */
    private BDLocation lastLocation;
    private BaiduMap baiduMap;
    /**
     * Coordinates sent with the order, taken from the first fix and then from every finished map
     * move; while it is null, both submit paths stop with a toast.
     */
    private LatLng targetLatLng;
    private AudioRecoderUtils audioRecorder;

    /**
     * Changed only in the recorder callbacks and the button handler, and it sets what the
     * cancel/play and finish/re-record buttons mean; the recording state 0 is entered when the
     * first amplitude report arrives, not when recording is started.
     */
    private int audioState = -1;//-1未录音 0正在录制 1录音完成 2播放停止 3正在播放

    /**
     * Both permission requests share this listener, so showPermissionRationale picks its message
     * from the request code.
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> showPermissionRationale(requestCode, rationale);

    /**
     * One callback serves both requests: 100 is the location set and 200 the microphone/storage
     * set, and any other code is ignored.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 100:
                    startLocation();
                    break;
                case 200:
                    // Returning while the panel is already visible keeps another tap on the
                    // microphone tip from restarting a recording that is under way.
                    if (doorServiceResultLayout.getVisibility() == View.VISIBLE)
                        return;
                    doorServiceResultLayout.setVisibility(View.VISIBLE);
                    startRecording();
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 100:
                    // The wording depends on whether a permission was denied with "don't ask
                    // again", which only system settings can undo.
                    if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                        ToastUtils.show("获取手机信息/定位/读写存储权限失败，请打开系统设置开启权限");
                    } else {
                        ToastUtils.show("获取手机信息/定位/读写存储权限失败");
                    }
                    break;
                case 200:
                    if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                        ToastUtils.show("获取麦克风/存储权限失败，请打开系统设置开启权限");
                    } else {
                        ToastUtils.show("获取麦克风/存储权限失败");
                    }
                    break;
            }
        }
    };
    private DoorServicePresenter presenter;


    @Override
    protected void initViews() {
        setTitleText("上门服务");
        setStatusBarTransparentWidthTitleView(toolbar);
        //录音类
        File cacheDir = CommUtil.getInstance().getDiskCacheDir(this, "mcf");
        audioRecorder = new AudioRecoderUtils(cacheDir.getPath());
    }

    @Override
    protected void initData() {
        toolbar.setNavigationIcon(null);
        bmapView.removeViewAt(1);
        bmapView.showScaleControl(true);
        baiduMap = bmapView.getMap();
        // Starting zoom level 14, applied before the first fix arrives.
        MapStatus mapStatus = new MapStatus.Builder().zoom(Float.parseFloat("14")).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        int[] location = new int[2];
        requestLayout.getLocationOnScreen(location);
        //地图加载完成后设置比例尺位置
        baiduMap.setOnMapLoadedCallback(() -> updateScaleControlPosition());
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        baiduMap.setMyLocationEnabled(true);
        // The permission result decides whether startLocation runs, so nothing is located until
        // the user grants it.
        requestLocationPermissions();

        baiduMap.setOnMapStatusChangeListener(this);

        //加载用户信息
        presenter = new DoorServicePresenter(this, this);
        // The reply comes back asynchronously through showUserMsg.
        presenter.loadUserMsg(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId());
    }

    private void updateScaleControlPosition() {
        // Puts the scale bar 50 pixels above the request layout's top edge; for example, a layout
        // at left 40 and top 1200 gives the point (40, 1150).
        bmapView.setScaleControlPosition(new Point(requestLayout.getLeft(), requestLayout.getTop() - 50));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.door_service_layout;
    }

    /**
     * Called only from the permission callback for code 100, and builds a new client each time it
     * runs.
     */
    private void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系

        int span = 0;
        option.setScanSpan(span);//仅定位一次

        option.setIsNeedAddress(true);//需要地址信息

        option.setOpenGps(true);//使用gps

        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(true);//需要位置语义化结果

        option.setIsNeedLocationPoiList(true);//需要POI结果

        option.setIgnoreKillProcess(false);

        option.setEnableSimulateGps(false);

        locationClient.setLocOption(option);

        MyLocationListener locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);

        // Starts positioning; results arrive in MyLocationListener, which moves UI work onto the
        // main thread.
        locationClient.restart();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        KLog.d("public void onMapStatusChangeFinish");
        // The map center at the end of a move becomes the order location, so the pin in the middle
        // of the screen marks what is submitted.
        targetLatLng = mapStatus.target;
        // A short pulse from 90% to 110% over one second, to show that the pinned point changed.
        startScaleAnimation(redFlag, 0.9f, 1.1f, 10, 1000L);
        //反geo检索
        reverseGeocode(targetLatLng);
    }

    /**
     * The four-argument ScaleAnimation scales around the view's top-left corner, and because
     * fillAfter is not set, the view goes back to its normal size when the animation ends.
     */
    private void startScaleAnimation(View targetView, float from, float to, float startOffsetY, long duration) {
        if (targetView == null) {
            return;
        }
        Animation animation = new ScaleAnimation(from, to, from, to);
        animation.setDuration(duration);
        // 补间动画集合类 参数为是否使用同一个插补器
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        targetView.startAnimation(animationSet);
    }

    /**
     * Creates a new GeoCoder for each lookup; only the reverse result is used, and it arrives
     * later on its listener.
     */
    private void reverseGeocode(LatLng latLng) {
        GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                //获取地理编码结果
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                //获取反向地理编码结果
                doorServiceAddr.setText(result.getAddress());
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);

        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 定位监听
     */
    private class MyLocationListener extends BDAbstractLocationListener {


        @Override
        public void onReceiveLocation(BDLocation location) {
            // Failed or empty fixes are dropped here, so firstLocate stays true until a usable fix
            // arrives.
            if (BdLocationUtil.isLocated(location)) {
                // Location callbacks are moved onto the UI thread, because updateLocation changes
                // views and the map.
                runOnUiThread(() -> updateLocation(location));
            }
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
        }

        private void updateLocation(BDLocation location) {
            // Handles the first fix once: it saves the location, sets the target and address,
            // animates the map there and stops further updates.
            if (firstLocate) {
                firstLocate = false;

                lastLocation = location;
                String addrStr = location.getAddrStr();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                targetLatLng = new LatLng(latitude, longitude);
                doorServiceAddr.setText(addrStr);

                moveMapTo(latitude, longitude);
                locationClient.stop();
            }

            // Every accepted fix refreshes the my-location marker, including its accuracy radius
            // and heading.
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())//定位精度
                    .direction(location.getDirection())//方向信息
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locationData);
        }
    }


    /**
     * Moves the center with an animation and keeps the current zoom.
     */
    public void moveMapTo(double latitude, double longitude) {
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        baiduMap.animateMapStatus(update);//动画效果
    }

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

    @Override
    protected void onDestroy() {
        // Unsubscribing first keeps late presenter replies from reaching views that are being torn
        // down, and the map is cleared and nulled before the MapView itself is destroyed.
        presenter.unsubscribeAll();
        if (locationClient != null) {
            locationClient.stop();
        }

        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap.clear();
            baiduMap = null;
        }

        bmapView.onDestroy();

        // Cancels any recording that is running and stops playback, so nothing keeps using the
        // microphone or speaker after the screen closes.
        audioRecorder.cancelRecord();
        audioRecorder.stopPlay();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back cancelled from the GPS prompt started with BdLocationUtil's request code
        // runs the permission flow again, which checks GPS first.
        if (requestCode == BdLocationUtil.getInstance().requestCode && resultCode == Activity.RESULT_CANCELED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                requestLocationPermissions();
            }
        }
    }

    @OnClick({R.id.request_layout, R.id.ll_location, R.id.user_icon, R.id.iv_back,
            R.id.door_service_mcf_tip, R.id.door_service_mcf_img, R.id.door_service_cancelAndPlay,
            R.id.door_service_finishAndRec, R.id.door_service_btu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.request_layout:
                // Recenters on the saved first fix with an animation and leaves the zoom
                // unchanged.
                if (lastLocation != null) {
                    moveMapTo(lastLocation.getLatitude(), lastLocation.getLongitude());//移动到自己的位置
                }
                break;
            case R.id.ll_location:
                // Jumps straight to the saved fix at zoom 20 without animation; with no fix yet,
                // it restarts the GPS check and permission request instead.
                if (lastLocation != null) {
                    LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    MapStatus newMapStatus = new MapStatus.Builder().target(latLng).zoom(20f).build();
                    MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(newMapStatus);
                    //改变地图状态
                    baiduMap.setMapStatus(update);
                } else {
                    requestLocationPermissions();
                }
                break;
            case R.id.user_icon:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.door_service_mcf_tip:
            case R.id.door_service_mcf_img:
                requestRecordPermission();
                break;
            // Meaning depends on audioState: 0 cancels the recording and hides the panel, 1 or 2
            // starts playback and sets 3, 3 stops playback and sets 2, and -1 does nothing.
            case R.id.door_service_cancelAndPlay: {
                if (audioState == 0) {
                    audioRecorder.cancelRecord();
                    doorServiceMcfTip.setText("点击描述故障");
                    doorServiceCancelAndPlay.setText("取消");
                    doorServiceFinishAndRec.setText("完成");
                    doorServiceResultLayout.setVisibility(View.GONE);
                } else if (audioState == 1 || audioState == 2) {
                    // The state is set to 3 right away, while the "playing" labels come from
                    // onPlayProgress.
                    audioRecorder.playRecord(this);
                    audioState = 3;
                } else if (audioState == 3) {
                    audioRecorder.stopPlay();
                    doorServiceMcfTip.setText("播放停止");
                    doorServiceCancelAndPlay.setText("播放");
                    audioState = 2;
                }
            }
            break;
            // In state 0 this ends the recording, and onRecordFinished then sets state 1; in
            // states 1 to 3 it records again through startRecording, which also reinstalls the
            // listeners; in state -1 it does nothing.
            case R.id.door_service_finishAndRec:
                if (audioState == 0) {
                    //停止录音
                    audioRecorder.stopRecord();
                } else if (audioState == 1) {
                    audioRecorder.startRecord();
                    startRecording();
                } else if (audioState == 2 || audioState == 3) {
                    audioRecorder.startRecord();
                    startRecording();
                }
                break;
            case R.id.door_service_btu:
                //申请发送录音 / 直接服务
                showSendDialog();
                break;
        }
    }

    @Override
    public void showUserMsg(UserMsgEntity entity) {
        // A null data block, or an empty avatar URL, leaves the icon at its layout default.
        UserMsgEntity.DataBean data = entity.getData();
        if (data != null) {
            String avatar = data.getAvatar();
            String username = data.getUsername();
            if (!TextUtils.isEmpty(avatar)) {
                // Picasso loads the avatar at 100 by 100, center-cropped, and falls back to
                // default_pic while loading and on error.
                Picasso.with(this).load(avatar)
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .resize(100, 100)
                        .centerCrop().into(userIcon);
            }
        }
    }

    @Override
    public void showSubmitResult(DoServiceEntity entity) {
        // The order number in the reply is passed as "order_sn" to the detail screen.
        String data = entity.getData();
        Intent intent = new Intent(this, DoorServiceInfoActivity.class);
        intent.putExtra("order_sn", data);
        startActivity(intent);

    }

    //申请录音权限,获得后开始录音
    public void requestRecordPermission() {
        // Request code 200 sends the result to the recorder branch of permissionListener.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Permission.MICROPHONE, Permission.STORAGE)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    /**
     * Permissions are requested only when GPS is on; otherwise the GPS dialog is shown with an
     * empty click handler, and onActivityResult retries when the user comes back from it.
     */
    public void requestLocationPermissions() {
        final BdLocationUtil bdLocationUtil = BdLocationUtil.getInstance();
        if (!bdLocationUtil.isGpsEnabled(this)) {
            bdLocationUtil.showGpsDialog(this, (dialog, which) -> {

            });
        } else {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(
                            "android.permission.READ_PHONE_STATE",
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_PHONE_STATE"
                    )
                    .rationale(rationaleListener)
                    .callback(permissionListener)
                    .start();

        }
    }

    /**
     * Explains a permission that was denied before: "去授权" resumes the request and "取消" cancels it,
     * and the dialog is dismissed either way.
     */
    private void showPermissionRationale(int requestCode, final Rationale rationale) {
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
        TextView titleView = contentView.findViewById(R.id.dialog_title);
        TextView contentTipView = contentView.findViewById(R.id.dialog_content);
        TextView cancleView = contentView.findViewById(R.id.cancle);
        TextView confirmView = contentView.findViewById(R.id.confirm);
        titleView.setText("系统提示");
        String msg;
        // Any code other than 100 is treated as the microphone request.
        if (requestCode == 100)
            msg = "您已拒绝过获取手机信息/定位/读写存储权限，没有这些权限无法精确获取您的位置信息";
        else
            msg = "您已拒绝过获取麦克风/存储权限，没有这些权限无法使用录音";
        contentTipView.setText(msg);
        cancleView.setText("取消");
        confirmView.setText("去授权");
        cancleView.setOnClickListener(v -> {
            dialog.dismiss();
            rationale.cancel();
        });
        confirmView.setOnClickListener(v -> {
            dialog.dismiss();
            rationale.resume();
        });
    }

    /**
     * 开启录音
     */
    private void startRecording() {

        // The listeners are set before recording starts, so the first amplitude report can switch
        // the labels and set state 0.
        audioRecorder.setStatusListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onAmplitude(double db, long time) {
                doorServiceMcfTip.setText("请说,我在听...");
                doorServiceCancelAndPlay.setText("取消");
                doorServiceFinishAndRec.setText("完成");
                audioState = 0;
            }

            // Called when the recording is finished, after which the first button plays it back
            // and the second records again.
            @Override
            public void onRecordFinished(String filePath) {
                doorServiceMcfTip.setText("录音完成");
                doorServiceCancelAndPlay.setText("播放");
                doorServiceFinishAndRec.setText("重录");
                audioState = 1;
            }
        });


        audioRecorder.setPlayUpdateListener(new AudioRecoderUtils.AudioPlayUpdateListener() {
            @Override
            public void onPlayProgress() {
                doorServiceMcfTip.setText("播放中");
                doorServiceCancelAndPlay.setText("停止");
                doorServiceFinishAndRec.setText("重录");
            }

            @Override
            public void onPlayStop() {
                doorServiceMcfTip.setText("播放停止");
                doorServiceCancelAndPlay.setText("播放");
                doorServiceFinishAndRec.setText("重录");
                audioState = 2;
            }
        });

        audioRecorder.startRecord();

    }

    /**
     * Confirms order creation: "暂不发送" only closes the dialog, and "发送服务" submits with or without
     * the recording.
     */
    private void showSendDialog() {
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
        TextView titleView = contentView.findViewById(R.id.dialog_title);
        TextView contentTipView = contentView.findViewById(R.id.dialog_content);
        TextView cancleView = contentView.findViewById(R.id.cancle);
        TextView confirmView = contentView.findViewById(R.id.confirm);
        titleView.setText("系统提示");
        contentTipView.setText("发送后将产生一笔服务订单，是否发起\"一键服务\"");
        cancleView.setText("暂不发送");
        confirmView.setText("发送服务");
        cancleView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        confirmView.setOnClickListener(v -> {
            dialog.dismiss();
            // An empty recorder output path means there is no recording, so the order is sent
            // directly with an empty audio field.
            if (TextUtils.isEmpty(audioRecorder.getOutputPath())) {
                String uid = CommUtil.getInstance().getUid();
                int eid = CommUtil.getInstance().getEid();
                int defaultShopId = CommUtil.getInstance().getDefaultShopId();
                // The service item is the displayed address text, from the first fix or the latest
                // reverse geocode.
                String serviceItem = doorServiceAddr.getText().toString();

                // With no fix and no map move yet, the dialog has already closed and nothing is
                // sent.
                if (targetLatLng == null) {
                    ToastUtils.show("经纬度不能为空");
                    return;
                }
                String lng = String.valueOf(targetLatLng.longitude);
                String lat = String.valueOf(targetLatLng.latitude);
                //无录音直接发送
                presenter.submitDoorService(uid, eid, defaultShopId, lng, lat, "", serviceItem);
            } else {
                uploadAudioOrder();
            }
        });
    }

    /**
     * Builds the multipart request: the audio file as the "file" part plus text fields for client,
     * app version, timestamp, uid, signature and file extension, which the presenter uploads
     * before submitting the order.
     */
    private void uploadAudioOrder() {
        int defaultShopId;
        String serviceItem;

        // Timestamp in whole seconds, so for example 123456789 milliseconds becomes "123456"; the
        // same value goes into the signature and the "_" field.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The signed string is a constant prefix followed by "uid=<uid>&_=<time>", and its MD5 hex
        // is sent as "sign".
        String uniqueStr = "YOUR_SIGN_SALT" + "uid=" + CommUtil.getInstance().getUid() + "&_=" + time;

        Map<String, RequestBody> params = new HashMap<>();
        File audioFile = new File(audioRecorder.getOutputPath());
        RequestBody avatarBody = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", audioFile.getName(), avatarBody);

        params.put("clientfrom", createTextBody("Android"));
        params.put("apiversion", createTextBody(JUtils.getAppVersionName()));
        params.put("_", createTextBody(time));
        params.put("uid", createTextBody(CommUtil.getInstance().getUid()));
        params.put("sign", createTextBody(md5Hex(uniqueStr)));
        // Text after the last dot, so "a.amr" gives "amr"; a name with no dot gives index -1 + 1 =
        // 0, which is the whole name.
        params.put("ext", createTextBody(audioFile.getName().substring(audioFile.getName().lastIndexOf(".") + 1)));
        params.put("Verification", createTextBody("true"));
        int eid = CommUtil.getInstance().getEid();
        defaultShopId = CommUtil.getInstance().getDefaultShopId();
        serviceItem = doorServiceAddr.getText().toString();
        // The location check happens after the parts are built, so a missing target drops them and
        // sends nothing.
        if (targetLatLng == null) {
            ToastUtils.show("经纬度不能为空");
            return;
        }
        String lng = String.valueOf(targetLatLng.longitude);
        String lat = String.valueOf(targetLatLng.latitude);
        presenter.uploadAndSubmit(params, filePart, CommUtil.getInstance().getUid(), eid, defaultShopId, lng, lat, serviceItem);
    }

    // MD5 摘要,返回小写十六进制字符串
    private String md5Hex(String tobeEncryptStr) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(tobeEncryptStr.getBytes());
        byte[] byteArray = md.digest();
        StringBuilder md5StrBuff = new StringBuilder();

        for (int i = 0; i < byteArray.length; i++) {

            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)

                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));

        }
        return md5StrBuff.toString().toLowerCase();
    }

    /**
     * Wraps a plain string as a text/plain part for the multipart parameter map.
     */
    private RequestBody createTextBody(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

}
