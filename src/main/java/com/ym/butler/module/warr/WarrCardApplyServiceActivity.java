/*
 * Runs the after-sale request screen for one warranty card, whose id arrives as the "id" intent
 * extra. initViews reads that id and the app label, then initData builds the QR code list and asks
 * WarrCardApplyServicePresenter to load details. The presenter answers through showApplyService,
 * which fills the list and stores the department address and coordinate for later navigation.
 * Tapping submit sends the typed reason, and onSubmitSuccess posts a WarrCardEvent before closing
 * so the info screen reloads. Tapping the address row goes through the presenter's permission
 * request, and onLocationReady then opens Baidu Maps or Gaode, a picker popup for both, or a
 * generic map intent.
 */
package com.ym.butler.module.warr;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.WarrCardApplyServiceEntity;
import com.ym.butler.entity.WarrCardEvent;
import com.ym.butler.entity.WarrCardQrCodeEntity;
import com.ym.butler.module.warr.adapter.WarrCardQrCodeAdapter;
import com.ym.butler.module.warr.presenter.WarrCardApplyServicePresenter;
import com.ym.butler.module.warr.presenter.WarrCardApplyServiceView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WarrCardApplyServiceActivity extends BaseActivity implements PopupWindow.OnDismissListener, WarrCardApplyServiceView {

    @BindView(R.id.warr_card_apply_service_address)
    TextView warrCardApplyServiceAddress;
    @BindView(R.id.warr_card_apply_service_mobile)
    TextView warrCardApplyServiceMobile;
    @BindView(R.id.warr_card_apply_service_reason)
    EditTextView warrCardApplyServiceReason;
    @BindView(R.id.warr_card_apply_service_recy)
    RecyclerView warrCardApplyServiceRecy;
    private WarrCardQrCodeAdapter qrCodeAdapter;
    /**
     * showApplyService appends to this list and then hands the same list to the adapter, so it
     * holds every entry added since the activity was created.
     */
    private List<WarrCardQrCodeEntity> qrCodeEntities = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        // Keeps the soft keyboard hidden when the window opens, even though the reason field is on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.warr_card_apply_service_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("申请售后");
        initStatusBar();
        PackageManager packageManager = getPackageManager();
        // The app's display label is passed to each map URI builder along with the route points.
        appName = getApplicationInfo().loadLabel(packageManager).toString();
        // Defaults to -1 when the extra is missing; the value is passed unchanged to both the load
        // and the submit calls.
        serviceId = getIntent().getIntExtra("id", -1);
    }

    private int serviceId;
    @Override
    protected void initData() {
        warrCardApplyServiceRecy.setLayoutManager(new LinearLayoutManager(this));
        qrCodeAdapter = new WarrCardQrCodeAdapter();
        qrCodeAdapter.bindToRecyclerView(warrCardApplyServiceRecy);
        String uid = CommUtil.getInstance().getUid();
        presenter = new WarrCardApplyServicePresenter(this,this);
        // The same "shouhou" tag and serviceId are sent again by submitApply in onViewClicked.
        presenter.loadApplyService(uid,"shouhou",serviceId);

    }

    @Override
    public void showApplyService(WarrCardApplyServiceEntity entity) {
        WarrCardApplyServiceEntity.DataBean data = entity.getData();
        if (data!=null){
            WarrCardApplyServiceEntity.DataBean.DepartmentBean department = data.getDepartment();
            List<WarrCardApplyServiceEntity.DataBean.QrcodeListBean> qrcode_list = data.getQrcode_list();
            // A null or empty list leaves the adapter as it was.
            if (qrcode_list!=null&&!qrcode_list.isEmpty()){
                for (WarrCardApplyServiceEntity.DataBean.QrcodeListBean bean:qrcode_list){
                    WarrCardQrCodeEntity codeEntity = new WarrCardQrCodeEntity();
                    codeEntity.setQrcode(bean.getQrcode());
                    qrCodeEntities.add(codeEntity);
                }
                qrCodeAdapter.setNewData(qrCodeEntities);
            }
            if (department!=null){
                address = department.getDept_address();
                String tel = department.getTel();
                String coordinate = department.getCoordinate();
                // The coordinate is split on commas, and index 1 is later passed where the current
                // latitude goes. For example, "116.40,39.90" gives coordinate[0] = "116.40" and
                // coordinate[1] = "39.90". Until this runs, coordinate stays null and
                // onLocationReady does nothing.
                this.coordinate = coordinate.split(",");
                warrCardApplyServiceAddress.setText(address);
                warrCardApplyServiceMobile.setText(tel);
            }
        }
    }

    @Override
    public void onSubmitSuccess() {
        // WarrCardInfoActivity subscribes to WarrCardEvent and reloads on its next onResume when
        // refresh is true.
        ToastUtils.show("申请成功");
        WarrCardEvent event = new WarrCardEvent();
        event.setRefresh(true);
        EventBus.getDefault().post(event);
        finish();
    }

    private WarrCardApplyServicePresenter presenter;
    @OnClick({R.id.warr_card_apply_btu, R.id.warr_card_apply_service_address_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.warr_card_apply_btu:
                String uid = CommUtil.getInstance().getUid();
                String reason = CommUtil.getInstance().getTextWithoutSpaces(warrCardApplyServiceReason);
                // Sends the uid, the same tag and id used for loading, the "save" action, the
                // reason with spaces removed, and an empty last argument.
                presenter.submitApply(uid,"shouhou",serviceId,"save",reason,"");
                break;
            case R.id.warr_card_apply_service_address_layout:
                // Navigation continues in onLocationReady, the view callback for this flow.
                presenter.requestPermissions();
                break;
        }
    }

    @Override
    public void onLocationReady() {
        // With no department coordinate loaded, there is no destination, so the tap is ignored.
        if (coordinate == null) {
            return;
        }
        boolean isBaiduInstalled = OpenLocalMapUtil.isAppInstalled("com.baidu.BaiduMap");
        boolean isGaoDeInstalled = OpenLocalMapUtil.isAppInstalled("com.autonavi.minimap");
        if (isBaiduInstalled&&isGaoDeInstalled){
            // Posting to the main thread's queue shows the popup after the current callback has
            // returned instead of inside it.
            new Handler().post(this::showMapSelectPopup);
        }else if (isBaiduInstalled){
            openBaiduMap();
        }else if (isGaoDeInstalled){
            openGaodeMap();
        }else {
            // Neither map app is installed, so a plain ACTION_VIEW intent goes out with the same
            // argument order and the system chooses a handler.
            String uri = OpenLocalMapUtil.getDefaultMapUri(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                location.getStreet(), coordinate[1], coordinate[0], address, location.getCity(), appName);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);

        }
    }
    private PopupWindow mapPopupWindow;
    //弹窗底部布局
    public void showMapSelectPopup() {
        // The popup is built once and reused; later calls only dim the window and show it again.
        if (mapPopupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.select_map_layout, null);
            mapPopupWindow = new PopupWindow(view, JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // With focus and outside touches off, a tap outside the popup does not close it; the
            // two map rows and cancel each dismiss it.
            mapPopupWindow.setFocusable(false);
            mapPopupWindow.setTouchable(true);
            mapPopupWindow.setOutsideTouchable(false);
            // A fully transparent background, so the inflated layout supplies all visible styling.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mapPopupWindow.setBackgroundDrawable(dw);
            mapPopupWindow.setAnimationStyle(R.style.AnimBottom);
            final LinearLayout baiduMap = view.findViewById(R.id.select_baidu_map);
            final LinearLayout gaodeMap = view.findViewById(R.id.select_gaode_map);
            mapPopupWindow.setOnDismissListener(this);
            // Dims the activity behind the popup; onDismiss restores full alpha when any button
            // closes it.
            setWindowAlpha(0.5f);
            mapPopupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
            baiduMap.setOnClickListener(this::onBaiduMapClick);
            view.findViewById(R.id.select_map_cancel).setOnClickListener(this::onMapCancelClick);
            gaodeMap.setOnClickListener(this::onGaodeMapClick);
        } else {
            setWindowAlpha(0.5f);
            mapPopupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public BDLocation location;
    private String address;
    private String appName;
    private String[] coordinate;
    private void onBaiduMapClick(View view) {
        // Dismissing first makes onDismiss undim the window before the map app takes over.
        mapPopupWindow.dismiss();
        openBaiduMap();
    }

    private void onMapCancelClick(View view) {
        mapPopupWindow.dismiss();
    }

    private void onGaodeMapClick(View view) {
        mapPopupWindow.dismiss();
        openGaodeMap();
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1.0f);
    }

    /**
     * 1.0f, as passed by onDismiss, clears FLAG_DIM_BEHIND; any other value such as 0.5f sets it.
     * The alpha is written back through setAttributes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        if (alpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(params);
    }

    // 打开百度地图
    private void openBaiduMap() {
        // Same argument order as the fallback in onLocationReady: current latitude and longitude
        // first, then the department's coordinate[1] and coordinate[0].
        String uri = OpenLocalMapUtil.getBaiduMapUri(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
            location.getStreet(), coordinate[1], coordinate[0], address, location.getCity(), appName);
        Intent intent = null;
        try {
            // Flags 0 parse the Baidu URI as a plain intent URI.
            intent = Intent.parseUri(uri, 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }
    private void openGaodeMap() {
        // Both the current position and the department point go through convertCoordinate, in
        // latitude-then-longitude order, before the Gaode URI is built. Each result then supplies
        // element 1 ahead of element 0.
        double[] doubles = OpenLocalMapUtil.convertCoordinate(location.getLatitude(), location.getLongitude());
        double[] doubles2 = OpenLocalMapUtil.convertCoordinate(Double.parseDouble(coordinate[1]), Double.parseDouble(coordinate[0]));
        String uri = OpenLocalMapUtil.getGaodeMapUri(String.valueOf(doubles[1]), String.valueOf(doubles[0]),
            String.valueOf(doubles2[1]), String.valueOf(doubles2[0]), location.getStreet(), address);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Restricted to the package onLocationReady checked for, so no other app handles this
        // intent.
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending requests, then dismisses a visible popup so its window
        // does not outlive the activity.
        presenter.unsubscribeAll();
        if (mapPopupWindow != null&&mapPopupWindow.isShowing()) {
            mapPopupWindow.dismiss();
        }
        mapPopupWindow = null;
        super.onDestroy();
    }
}
