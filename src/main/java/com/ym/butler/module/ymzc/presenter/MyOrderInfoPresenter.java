/*
 * Drives an order detail screen: it loads order info, fetches an agreement file URL, cancels or
 * settles the order, asks for confirmation before dialling a number, and launches map navigation.
 * Navigation runs in stages: requestLocation checks five runtime permissions and requests them
 * with request code 100 if any is missing; once they are granted, startLocation starts a Baidu
 * location client; the first usable fix is stored and openMapApp then opens the Baidu map, the
 * Gaode map or the system map, or shows a chooser popup when both map apps are installed. The
 * locating flag, the stored location, the popup and the call dialog are fields shared by these
 * callbacks. appContext is cast to BaseActivity in several places, so the presenter has to be
 * built with a BaseActivity context.
 */
package com.ym.butler.module.ymzc.presenter;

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
import com.ym.butler.entity.ArgumentEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.YmzcJieShuEntity;
import com.ym.butler.entity.YmzcOrderInfoEntity;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.List;

public class MyOrderInfoPresenter extends BasePresenter implements PopupWindow.OnDismissListener{

    /**
     * Cast to BaseActivity for the permission check, the root view, the window attributes and
     * runOnUiThread.
     */
    private Context appContext;

    private RationaleListener rationaleListener;
    private PermissionListener permissionListener;

    private LocationClient locationClient;
    private BDLocation location;
    /**
     * requestLocation sets this to true and the first accepted fix clears it, so one request opens
     * at most one map even if more fixes arrive before the client stops.
     */
    private boolean locating = true;// 是否在定位中

    /**
     * Created lazily by the first showMapPopup and reused afterwards.
     */
    private PopupWindow mapPopup;
    /**
     * Every showCallDialog call replaces this with a new Dialog; the dismiss handlers act on the
     * most recent one.
     */
    private Dialog callDialog;

    public MyOrderInfoPresenter(Context context,BaseView baseView) {
        super(context,baseView);
        this.appContext = this.contextRef.get();

        // AndPermission calls this when a rationale should be shown; the dialog built by
        // showRationale lets the user resume or cancel the pending request.
        rationaleListener = (requestCode, rationale) -> {
            showRationale(requestCode, rationale);
        };

        permissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                // 100 is the request code set in requestLocation; results for other codes are
                // ignored.
                if (requestCode == 100) {
                    startLocation();
                }
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                // When a permission was denied with "don't ask again", the toast also points the
                // user to system settings; otherwise a plain failure toast is shown.
                if (requestCode == 100) {
                    if (AndPermission.hasAlwaysDeniedPermission((BaseActivity) appContext, deniedPermissions)) {
                        ToastUtils.show("获取手机信息/定位/读写存储权限获取失败，请打开系统设置开启权限");
                    } else {
                        ToastUtils.show("获取手机信息/定位/读写存储权限获取失败");
                    }
                }
            }
        };
    }


    public void loadOrderInfo(String uid, int shopId, String order_no)
    {
        // Unlike the other calls here, this request sends no action string.
        this.addSubscription(ApiModel.getInstance().getYmzcOrderInfo(uid,shopId,order_no)
        .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        YmzcOrderInfoEntity entity = (YmzcOrderInfoEntity)o;
                        this.showOrderInfo(entity);
                    }

                    public void showOrderInfo(YmzcOrderInfoEntity entity)
                    {
                        super.onNext(entity);
                        ((MyOrderInfoView)MyOrderInfoPresenter.this.view).showOrderInfo(entity);
                    }
                }));
    }

    /**
     * 百度地图导航
     */
    public void requestLocation() {
        locating = true;
        // All five permissions must already be held to skip the request; if even one is missing,
        // all five are requested together.
        if (AndPermission.hasPermission(appContext, Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            startLocation();
        } else {
            // The permission result comes back through permissionListener, whose onSucceed calls
            // startLocation for code 100.
            AndPermission.with(appContext).requestCode(100)
                    .permission(Manifest.permission.READ_PHONE_STATE
                            , Manifest.permission.ACCESS_COARSE_LOCATION
                            , Manifest.permission.ACCESS_FINE_LOCATION
                            , Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(rationaleListener)
                    .callback(permissionListener)
                    .start();
        }
    }


    /**
     * 开启百度定位
     */
    private void startLocation() {
        // Every call builds a new client and listener; the previous client is not reused.
        locationClient = new LocationClient(appContext.getApplicationContext());
        MyLocationListener myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS on, plus address, location description and POI list, gives
        // the map callbacks a detailed BDLocation.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is Baidu's latitude and longitude coordinate system, so the BDLocation handed to
        // the map callbacks uses it.
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix instead of periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 获取当前定位信息后，先查看本机安装了哪些地图应用
     */
    private void openMapApp() {
        // When both map apps are installed the user picks from the popup; otherwise the first
        // installed one in this order opens directly, with the system map as the last fallback.
        boolean baiduMap = OpenLocalMapUtil.isAppInstalled("com.baidu.BaiduMap");
        boolean gaodeMap = OpenLocalMapUtil.isAppInstalled("com.autonavi.minimap");
        if (baiduMap && gaodeMap) {
            // Posting defers the popup to a later pass of the message loop instead of showing it
            // from inside the location callback.
            new Handler().post(()->{showMapPopup();});
        } else {
            //打开百度地图
            if (baiduMap) {
                ((MyOrderInfoView) view).showBaiduMap(location);

                //打开高德地图
            } else if (gaodeMap) {
                ((MyOrderInfoView) view).showGaodeMap(location);

                //进入系统地图
            } else {
                ((MyOrderInfoView) view).showSystemMap(location);
            }
        }
    }

    private void showMapPopup()
    {
        // The layout, touch settings, dismiss listener and button handlers are set up only on the
        // first call; later calls only show the existing popup again.
        if (mapPopup == null) {
            View view1 = LayoutInflater.from(appContext).inflate(R.layout.select_map_layout, null);
            // Width comes from JUtils.getScreenWidth() and height wraps the content; the popup is anchored to
            // the bottom of the activity's root view.
            mapPopup = new PopupWindow(view1, JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Not focusable and not closed by outside touches, so the popup goes away through its
            // three buttons.
            mapPopup.setFocusable(false);
            mapPopup.setTouchable(true);
            mapPopup.setOutsideTouchable(false);
            mapPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mapPopup.setAnimationStyle(R.style.AnimBottom);
            LinearLayout selectBaiduMap = view1.findViewById(R.id.select_baidu_map);
            LinearLayout selectGaodeMap = view1.findViewById(R.id.select_gaode_map);
            View cancle = view1.findViewById(R.id.select_map_cancel);
            // With this presenter as dismiss listener, onDismiss restores full window alpha
            // however the popup is closed.
            mapPopup.setOnDismissListener(this);
            //弹出dialog时背景变暗
            setWindowAlpha(0.5f);
            // Shown at the bottom of the activity's root view with no offset, sliding in with the
            // AnimBottom style.
            mapPopup.showAtLocation(((BaseActivity)appContext).getRootView(),Gravity.BOTTOM,0,0);
            selectBaiduMap.setOnClickListener(v->{
                onBaiduMapClicked(v);
            });
            cancle.setOnClickListener(v->{
                onMapCancelClicked(v);
            });
            selectGaodeMap.setOnClickListener(v->{
                onGaodeMapClicked(v);
            });

        } else {
            if(mapPopup.isShowing())
            {
                // Returning here avoids dimming the window again for a popup that is already on
                // screen.
                return;
            }
            //弹出dialog时背景变暗
            setWindowAlpha(0.5f);
            //显示
            mapPopup.showAtLocation(((BaseActivity) appContext).getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void onBaiduMapClicked(View v)
    {
        // Dismissing first runs onDismiss, which restores the window alpha before the chosen map
        // opens.
        mapPopup.dismiss();
        ((MyOrderInfoView) view).showBaiduMap(location);
    }

    private void onMapCancelClicked(View v)
    {
        mapPopup.dismiss();
    }

    private void onGaodeMapClicked(View v)
    {
        mapPopup.dismiss();
        ((MyOrderInfoView) view).showGaodeMap(location);
    }


    @Override
    public void onDismiss() {
        // Undoes the 0.5 dim applied before the popup was shown.
        setWindowAlpha(1f);
    }

    //背景变暗
    private void setWindowAlpha(float alpha) {
        // The null check covers a context reference that was already empty at construction.
        BaseActivity activity = (BaseActivity) this.appContext;
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Only exactly 1f counts as undimmed: 1f clears FLAG_DIM_BEHIND, while any other value
        // such as 0.5f sets it, and setAttributes applies the alpha in both cases.
        if (alpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 监听定位
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null and failed fixes are ignored, so locating stays true and a later callback can
            // still open a map.
            if (BdLocationUtil.isLocated(bdLocation)) {
                ((BaseActivity)appContext).runOnUiThread(()->{
                    // Checked and cleared on the UI thread, so only the first accepted fix after
                    // requestLocation opens a map, and later fixes are dropped until
                    // requestLocation sets the flag again.
                    if (locating) {
                        try {
                            locating = false;
                            // Stored before openMapApp because the direct map calls and the popup
                            // buttons both read this field.
                            location = bdLocation;
                            openMapApp();
                            // Stopping ends the location session once a usable fix has been taken.
                            locationClient.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void showRationale(int requestCode, final Rationale rationale) {
        // Uses the same permission_dialog layout as showCallDialog, with its own title, message
        // and button texts.
        final Dialog dialog = new Dialog(appContext, R.style.MyDialogStyle);
        View inflate = LayoutInflater.from(appContext).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 50 px of horizontal padding on the decor view keeps the match-parent content away from
        // the screen edges.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

        TextView dialog_title_tv = inflate.findViewById(R.id.dialog_title);
        TextView dialog_content_tv = inflate.findViewById(R.id.dialog_content);
        TextView dialog_cancle_tv = inflate.findViewById(R.id.cancle);
        TextView dialog_confirm_tv = inflate.findViewById(R.id.confirm);

        dialog_title_tv.setText("友情提示");
        dialog_content_tv.setText("您已拒绝过获取手机信息/定位/读写存储权限，没有这些权限无法精确获取您的位置信息");
        dialog_cancle_tv.setText("取消");
        dialog_confirm_tv.setText("去授权");

        dialog_cancle_tv.setOnClickListener(v -> {
            // Each button dismisses the dialog first and then tells AndPermission to cancel or
            // resume the pending request.
            dialog.dismiss();
            rationale.cancel();
        });
        dialog_confirm_tv.setOnClickListener(v -> {
            dialog.dismiss();
            rationale.resume();
        });
    }

    /**
     * 拨打电话确认框
     * @param mobile 电话号码
     */
    public void showCallDialog(final String mobile) {
        // A fresh dialog is built on every call instead of reusing the previous one.
        callDialog = new Dialog(appContext, R.style.MyDialogStyle);
        View inflate = LayoutInflater.from(appContext).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callDialog.addContentView(inflate,params);
        callDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        callDialog.show();

        TextView dialog_title_tv = inflate.findViewById(R.id.dialog_title);
        TextView dialog_content_tv = inflate.findViewById(R.id.dialog_content);
        TextView dialog_cancle_tv = inflate.findViewById(R.id.cancle);
        TextView dialog_confirm_tv = inflate.findViewById(R.id.confirm);

        dialog_title_tv.setText("拨打电话");
        dialog_content_tv.setGravity(Gravity.CENTER_HORIZONTAL);
        dialog_content_tv.setText(mobile);
        dialog_cancle_tv.setText("取消");
        dialog_confirm_tv.setText("拨打");

        dialog_cancle_tv.setOnClickListener(v->{dismissCallDialog(v);});

        // mobile is captured by the lambda and passed to dialPhone when the user confirms.
        dialog_confirm_tv.setOnClickListener(v -> {dialPhone(mobile,v);});
    }

    private void dismissCallDialog(View v)
    {
        // Dismisses the dialog held in callDialog, which is the one the last showCallDialog
        // created.
        callDialog.dismiss();
    }

    private void dialPhone(String mobile,View v)
    {
        callDialog.dismiss();
        // A null or empty number only closes the dialog; otherwise ACTION_DIAL opens the dialer
        // with the number filled in but not yet called, so no call permission is needed. For
        // mobile "12345" the Uri is tel:12345.
        if (!TextUtils.isEmpty(mobile)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            appContext.startActivity(intent);
        }
    }

    public void loadArgument(String uid, int shopId, int packageId, int rent_type, String fileIndex,String dopost)
    {
        // All arguments, including the dopost action, are forwarded unchanged.
        this.addSubscription(ApiModel.getInstance().getArgumentFile(uid,shopId,packageId,rent_type,fileIndex,dopost)
                .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        ArgumentEntity entity = (ArgumentEntity)o;
                        this.showArgument(entity);
                    }

                    public void showArgument(ArgumentEntity entity)
                    {
                        super.onNext(entity);
                        // Only the URL of the returned file is passed on; the view opens it
                        // through openAgreementFile.
                        String url = entity.getData().getUrl();
                        ((MyOrderInfoView)MyOrderInfoPresenter.this.view).openAgreementFile(url);
                    }
                }));
    }

    /**
     * The result body is not used; only the cancellation is reported to the view.
     */
    public void cancelOrder(String uid, int shopId, String order_no)
    {
        // The "cancel" action; on success the view is only told the order was cancelled.
        this.addSubscription(ApiModel.getInstance().confirmRentCarOrder(uid,shopId,"cancel",order_no)
        .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        NomalEntity entity = (NomalEntity)o;
                        this.onOrderCancelled(entity);
                    }

                    public void onOrderCancelled(NomalEntity entity)
                    {
                        super.onNext(entity);
                        ((MyOrderInfoView)MyOrderInfoPresenter.this.view).onOrderCancelled();
                    }
                }));
    }

    public void endOrder(String uid, int shopId, String order_no)
    {
        // The "jieshu" action settles the order, and the whole YmzcJieShuEntity goes to
        // showEndResult.
        this.addSubscription(ApiModel.getInstance().getRentCarSettlement(uid,shopId,"jieshu",order_no)
        .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        YmzcJieShuEntity entity = (YmzcJieShuEntity)o;
                        this.showEndResult(entity);
                    }

                    public void showEndResult(YmzcJieShuEntity entity)
                    {
                        super.onNext(entity);
                        ((MyOrderInfoView)MyOrderInfoPresenter.this.view).showEndResult(entity);
                    }
                }));
    }
}
