/*
 * Drives the screen that creates a lease order. It fetches order data, agreement file URLs and
 * order submission results through ApiModel, and it saves two urgent contacts as a JSON list.
 * Every request shows the loading indicator on subscribe and hides it on termination, then hands
 * the parsed entity to the view cast to CreateNewLeaseOrderView. A separate chain runs from
 * requestPermissions through the permission callbacks to startLocation. The first located fix is
 * stored in location and passed to chooseMapApp, which opens a map app directly or through a
 * bottom popup. The context must be a BaseActivity, because the location, popup and dimming code
 * casts it.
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
import com.google.gson.Gson;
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
import com.ym.butler.entity.AddContactEntity;
import com.ym.butler.entity.ArgumentEntity;
import com.ym.butler.entity.CreateNewLeaseOrderEntity;
import com.ym.butler.entity.CreateOrderMsgEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;


public class CreateNewLeaseOrderPresenter extends BasePresenter implements PopupWindow.OnDismissListener {

    /**
     * Taken from the base class's contextRef in the constructor. It is cast to BaseActivity for
     * UI-thread work, window dimming, the popup parent and the permission check, so it has to be
     * an activity.
     */
    private Context context;
    /**
     * Created anew by every startLocation call and stopped after the first handled fix.
     */
    private LocationClient locationClient;
    // Only the first location result after a request is handled
    private boolean locating = true;
    /**
     * Built lazily by showMapPopup and kept for reuse. dismissDialogs sets it back to null, so the
     * next popup is inflated again.
     */
    private PopupWindow mapPopupWindow;
    /**
     * Holds the last fix accepted by MyLocationListener. The map callbacks pass it to the view,
     * and it is set before chooseMapApp runs.
     */
    private BDLocation location;
    /**
     * Holds only the most recent call dialog. The cancel and dial handlers dismiss whatever this
     * field holds when they fire.
     */
    private Dialog dialDialog;

    public CreateNewLeaseOrderPresenter(Context context, BaseView view) {
        super(context, view);
        this.context = contextRef.get();

    }

    /**
     * Submits the order. The response goes to showCreateOrderResult without any check of its
     * content here.
     */
    public void submitCreateOrder(String uid, int shopId, int packageId, int loanType, String dopost, String externalId) {
        addSubscription(ApiModel.getInstance().createOrderMsg(uid, shopId, packageId, loanType, dopost, externalId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<CreateOrderMsgEntity>() {
                    @Override
                    public void onNext(CreateOrderMsgEntity entity) {
                        // HttpFunc's own handling runs before the view gets the entity.
                        super.onNext(entity);
                        ((CreateNewLeaseOrderView) view).showCreateOrderResult(entity);
                    }
                }));
    }

    /**
     * Fetches the agreement for the chosen shop, package and loan type, and passes
     * getData().getUrl() to openAgreementFile, the same view hook that loadSignUrl uses.
     */
    public void loadContractUrl(String uid, int shopId, int packageId, int loanType, String dopost) {
        addSubscription(ApiModel.getInstance().getArgumentByType(uid, shopId, packageId, loanType, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<ArgumentEntity>() {
                    @Override
                    public void onNext(ArgumentEntity entity) {
                        super.onNext(entity);
                        ((CreateNewLeaseOrderView) view).openAgreementFile(entity.getData().getUrl());
                    }
                }));
    }

    /**
     * Works like loadContractUrl, but asks getArgumentFile for one file picked by fileIndex. The
     * resulting URL goes to the same openAgreementFile hook.
     */
    public void loadSignUrl(String uid, int shopId, int packageId, int loanType, String fileIndex, String dopost) {
        addSubscription(ApiModel.getInstance().getArgumentFile(uid, shopId, packageId, loanType, fileIndex, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<ArgumentEntity>() {
                    @Override
                    public void onNext(ArgumentEntity entity) {
                        super.onNext(entity);
                        ((CreateNewLeaseOrderView) view).openAgreementFile(entity.getData().getUrl());
                    }
                }));
    }


    /**
     * Loads the lease order details with the same parameters as submitCreateOrder and passes them
     * to showLeaseOrder.
     */
    public void loadLeaseOrder(String uid, int shopId, int packageId, int loanType, String dopost, String externalId) {
        addSubscription(ApiModel.getInstance().createNewLeaseOrder(uid, shopId, packageId, loanType, dopost, externalId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<CreateNewLeaseOrderEntity>() {
                    @Override
                    public void onNext(CreateNewLeaseOrderEntity entity) {
                        super.onNext(entity);
                        ((CreateNewLeaseOrderView) view).showLeaseOrder(entity);
                    }
                }));
    }

    /**
     * Entry point for the map flow. Location starts at once if all five permissions are held,
     * otherwise only after the user grants them.
     */
    public void requestPermissions() {
        // Re-arms the listener so that the next fix after this call is handled, even if an earlier
        // request already used one.
        locating = true;
        // All five permissions must be held. If any one is missing, the whole set is requested
        // again.
        if (AndPermission.hasPermission(context, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startLocation();
        } else {
            // Request code 100 is the code both permission callbacks match on. A different code
            // here would leave grants and denials unhandled.
            AndPermission.with(context).requestCode(100).permission(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(rationaleListener).callback(permissionListener).start();
        }
    }


    /**
     * Lets AndPermission show the custom explanation dialog when the user has already refused
     * once.
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> showRationale(requestCode, rationale);

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Only a grant for code 100 starts location; other codes are ignored.
            switch (requestCode) {
                case 100: {
                    startLocation();
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                // Separates a permanent denial from an ordinary refusal. For a permanent denial
                // the toast points the user to the system settings; an ordinary refusal could be
                // asked again.
                if (AndPermission.hasAlwaysDeniedPermission((BaseActivity) context, deniedPermissions)) {
                    ToastUtils.show("获取手机信息/定位/读写存储权限获取失败，请打开系统设置开启权限");
                } else {
                    ToastUtils.show("获取手机信息/定位/读写存储权限获取失败");
                }
            }
        }
    };

    /**
     * Configures a fresh Baidu LocationClient for a one-off, high-accuracy fix with address,
     * location description and nearby POIs, then starts it. Results arrive in MyLocationListener.
     */
    private void startLocation() {
        locationClient = new LocationClient(context.getApplicationContext());
        MyLocationListener myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for coordinates in Baidu's bd09ll latitude/longitude system, which is what the
        // location handed to the map hooks carries.
        locationClientOption.setCoorType("bd09ll");
        // A scan span of 0 requests a single fix instead of periodic updates.
        locationClientOption.setScanSpan(0);
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setOpenGps(true);
        locationClientOption.setLocationNotify(false);
        locationClientOption.setIsNeedLocationDescribe(true);
        locationClientOption.setIsNeedLocationPoiList(true);
        locationClientOption.setIgnoreKillProcess(true);
        locationClientOption.SetIgnoreCacheException(false);
        locationClientOption.setEnableSimulateGps(false);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }

    /**
     * Receives fixes from the location client, possibly off the UI thread, and moves the handling
     * onto the activity's UI thread.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // Fixes that BdLocationUtil does not treat as located are dropped without clearing
            // locating, so a later usable fix can still be handled.
            if (BdLocationUtil.isLocated(location)) {
                ((BaseActivity) context).runOnUiThread(() -> {
                    // The flag is checked and cleared on the UI thread, so when two fixes are
                    // queued only the first gets through.
                    if (locating) {
                        // Any exception from the map choice or from stopping the client is printed
                        // and swallowed, so it does not escape the UI-thread task.
                        try {
                            // Cleared before chooseMapApp, so a repeat callback that arrives while
                            // the map is being chosen is ignored.
                            locating = false;
                            CreateNewLeaseOrderPresenter.this.location = location;
                            chooseMapApp();
                            // Stopped after the map choice. A later requestPermissions call starts
                            // a new client.
                            locationClient.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    }

    /**
     * Picks the map target from the installed apps. If both package checks pass, the user chooses
     * in a popup. If only one passes, that app opens directly, with Baidu checked first. If
     * neither passes, the view shows a web map. For example, with only com.autonavi.minimap
     * installed, the result is openGaodeMap.
     */
    private void chooseMapApp() {
        boolean baidu = OpenLocalMapUtil.isAppInstalled("com.baidu.BaiduMap");
        boolean gaode = OpenLocalMapUtil.isAppInstalled("com.autonavi.minimap");
        if (baidu && gaode) {
            // Posting defers the popup until the current UI-thread task, the listener's
            // runOnUiThread block, has finished.
            new Handler().post(this::showMapPopup);
        } else {
            if (baidu) {
                ((CreateNewLeaseOrderView) view).openBaiduMap(location);
            } else {
                if (gaode) {
                    ((CreateNewLeaseOrderView) view).openGaodeMap(location);
                } else {
                    ((CreateNewLeaseOrderView) view).showWebMap(location);
                }
            }
        }
    }

    /**
     * Shows the bottom map-choice popup at full screen width and content height, and dims the
     * activity until the popup is dismissed.
     */
    private void showMapPopup() {
        // The first call inflates the layout and wires the click handlers once. Later calls reuse
        // the same window and views.
        if (mapPopupWindow == null) {
            View mapView = LayoutInflater.from(context).inflate(R.layout.select_map_layout, null);
            int screenWidth = JUtils.getScreenWidth();
            mapPopupWindow = new PopupWindow(mapView, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With focus and outside touches off, this code closes the popup only through its own
            // buttons or through dismissDialogs.
            mapPopupWindow.setFocusable(false);
            mapPopupWindow.setTouchable(true);
            mapPopupWindow.setOutsideTouchable(false);
            // A background drawable of colour 0, which is fully transparent.
            mapPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mapPopupWindow.setAnimationStyle(R.style.AnimBottom);
            LinearLayout baiduMap = mapView.findViewById(R.id.select_baidu_map);
            View cancle = mapView.findViewById(R.id.select_map_cancel);
            LinearLayout gaodeMap = mapView.findViewById(R.id.select_gaode_map);
            // Registers this presenter so that onDismiss restores full opacity whichever button
            // closes the popup.
            mapPopupWindow.setOnDismissListener(this);
            // Dims before showing; onDismiss undoes it.
            setBackgroundAlpha(0.5f);
            View parent = ((BaseActivity) context).getRootView();
            mapPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            baiduMap.setOnClickListener(v -> onBaiduMapClick(v));
            cancle.setOnClickListener(v -> onMapCancelClick(v));
            gaodeMap.setOnClickListener(v -> onGaodeMapClick(v));
        } else {
            // Avoids showing the same window twice and dimming again.
            if (mapPopupWindow.isShowing()) {
                return;
            }
            setBackgroundAlpha(0.5f);
            View parent = ((BaseActivity) context).getRootView();
            mapPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Each choice dismisses first, which fires onDismiss and removes the dimming, before handing
     * the stored location to the view.
     */
    private void onBaiduMapClick(View v) {
        mapPopupWindow.dismiss();
        ((CreateNewLeaseOrderView) view).openBaiduMap(location);
    }

    private void onMapCancelClick(View v) {
        mapPopupWindow.dismiss();

    }

    private void onGaodeMapClick(View v) {
        mapPopupWindow.dismiss();
        ((CreateNewLeaseOrderView) view).openGaodeMap(location);

    }


    /**
     * Runs for every dismissal of the map popup.
     */
    @Override
    public void onDismiss() {
        setBackgroundAlpha(1.0f);
    }

    /**
     * Sets the activity window's alpha and toggles FLAG_DIM_BEHIND: 1.0 clears the flag, and any
     * other value, such as 0.5, adds it. The change takes effect only when the attributes are
     * written back at the end.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        BaseActivity activity = (BaseActivity) context;
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // The exact comparison works because callers pass only the literals 1.0f and 0.5f.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Builds the explanation dialog from the permission_dialog layout. Cancelling abandons the
     * pending permission request, and confirming resumes it.
     */
    private void showRationale(int requestCode, Rationale rationale) {
        Dialog rationaleDialog = new Dialog(context, R.style.MyDialogStyle);
        View rationaleDialogView = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);

        rationaleDialog.addContentView(rationaleDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fifty pixels of horizontal padding on the decor view keep the dialog off the screen
        // edges.
        rationaleDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        rationaleDialog.show();

        TextView rationaleDialogTitle = rationaleDialogView.findViewById(R.id.dialog_title);
        TextView rationaleDialogContent = rationaleDialogView.findViewById(R.id.dialog_content);
        TextView rationaleDialogCancle = rationaleDialogView.findViewById(R.id.cancle);
        TextView rationaleDialogBuy = rationaleDialogView.findViewById(R.id.confirm);
        rationaleDialogTitle.setText("友情提示");
        rationaleDialogContent.setText("您已拒绝过获取手机信息/定位/读写存储权限，没有这些权限无法精确获取您的位置信息");
        rationaleDialogCancle.setText("取消");
        rationaleDialogBuy.setText("去授权");
        rationaleDialogCancle.setOnClickListener(v -> onRationaleCancel(rationaleDialog, rationale, v));
        rationaleDialogBuy.setOnClickListener(v -> onRationaleConfirm(rationaleDialog, rationale, v));

    }

    /**
     * These helpers are static because everything they need arrives as arguments, so they touch no
     * presenter state.
     */
    private static void onRationaleCancel(Dialog rationaleDialog, Rationale rationale, View v) {
        rationaleDialog.dismiss();
        rationale.cancel();
    }

    private static void onRationaleConfirm(Dialog rationaleDialog, Rationale rationale, View v) {
        rationaleDialog.dismiss();
        rationale.resume();
    }

    /**
     * Confirms a phone number before opening the dialer. It reuses the permission dialog's layout
     * with a new title, text and button labels.
     */
    public void showCallDialog(final String phoneNumber) {
        // Each call creates a new dialog and stores it here, where the button handlers and
        // dismissDialogs find it.
        dialDialog = new Dialog(context, R.style.MyDialogStyle);
        View dialDialogView = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialDialog.addContentView(dialDialogView, layoutParams);
        dialDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialDialog.show();

        TextView dialDialogTitle = dialDialogView.findViewById(R.id.dialog_title);
        TextView dialDialogContent = dialDialogView.findViewById(R.id.dialog_content);
        TextView dialDialogCancle = dialDialogView.findViewById(R.id.cancle);
        TextView dialDialogBuy = dialDialogView.findViewById(R.id.confirm);
        dialDialogTitle.setText("拨打电话");
        dialDialogContent.setGravity(Gravity.CENTER_HORIZONTAL);
        dialDialogContent.setText(phoneNumber);
        dialDialogCancle.setText("取消");
        dialDialogBuy.setText("拨打");
        dialDialogCancle.setOnClickListener(v -> onCallCancel(v));
        dialDialogBuy.setOnClickListener(v -> onCallConfirm(phoneNumber, v));

    }

    private void onCallCancel(View v) {
        dialDialog.dismiss();
    }


    /**
     * Dismisses first, then starts the dialer only for a non-empty number. An empty or null number
     * just closes the dialog.
     */
    private void onCallConfirm(String phoneNumber, View v) {
        dialDialog.dismiss();
        if (!TextUtils.isEmpty(phoneNumber)) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        }
    }

    /**
     * Closes the call dialog and the map popup if they are showing, and drops both references.
     * After this, showMapPopup builds a new popup.
     */
    public void dismissDialogs() {
        if (dialDialog != null) {
            if (dialDialog.isShowing()) {
                dialDialog.dismiss();
                dialDialog = null;
            } else {
                dialDialog = null;
            }
        }
        if (mapPopupWindow != null) {
            if (mapPopupWindow.isShowing()) {
                mapPopupWindow.dismiss();
                mapPopupWindow = null;
            } else {
                mapPopupWindow = null;
            }
        }
    }

    /**
     * Checks the four fields in the order first name, second name, first phone, second phone, and
     * stops at the first empty one with a toast. So a missing first phone is reported only once
     * both names are filled. It then sends both contacts as one JSON array with act set to add.
     */
    public void addUrgentContacts(String uid, int shopId, String contactsName, String contactsPhone, String contactsName1, String contactsPhone1) {
        if (StringUtil.isEmpty(contactsName)) {
            ToastUtils.show("请输入联系人姓名");
            return;
        }
        if (StringUtil.isEmpty(contactsName1)) {
            ToastUtils.show("请输入联系人姓名");
            return;
        }
        if (StringUtil.isEmpty(contactsPhone)) {
            ToastUtils.show("请输入联系人手机号");
            return;
        }
        if (StringUtil.isEmpty(contactsPhone1)) {
            ToastUtils.show("请输入联系人手机号");
            return;
        }
        // The list order, first contact then second, is the order of the objects in the JSON
        // array.
        List<AddContactEntity> mContactList = new ArrayList<>();
        AddContactEntity entity = new AddContactEntity();
        entity.setUrgent_name(contactsName);
        entity.setUrgent_phone(contactsPhone);
        mContactList.add(entity);
        AddContactEntity entity1 = new AddContactEntity();
        entity1.setUrgent_name(contactsName1);
        entity1.setUrgent_phone(contactsPhone1);
        mContactList.add(entity1);
        String act = "add";
        Gson gson = new Gson();
        // Serialises the two entities into one JSON array string, the form that saveContactJson
        // takes as urgent_json.
        String urgent_json = gson.toJson(mContactList);
        addSubscription(ApiModel.getInstance().saveContactJson(uid, shopId, act, urgent_json)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<NomalEntity>() {
                    @Override
                    public void onNext(NomalEntity entity) {
                        // Shows the server's message, then tells the view the contacts were saved.
                        // This handler does not call HttpFunc's onNext.
                        ToastUtils.show(entity.getMsg());
                        ((CreateNewLeaseOrderView) view).onContactsSaved();
                    }
                }));
    }
}
