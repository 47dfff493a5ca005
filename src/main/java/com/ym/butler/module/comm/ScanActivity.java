/*
 * Hosts a QR scanning screen. A library CaptureFragment decodes camera frames, or the user can
 * pick one album image, which is decoded through the same analyzeCallback. That callback chooses
 * the outcome from the "isFrom" intent extra. For "search_new" it may store a default shop id,
 * posts a refresh event and closes the search screen; for any other value it returns the decoded
 * text to the caller as an activity result. The screen then finishes after any decode, including a
 * failed one. A toggle drives the flashlight, and album access first requests storage permission
 * through AndPermission.
 */
package com.ym.butler.module.comm;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.MainEvent;
import com.ym.butler.module.comm.presenter.CapturePresenter;
import com.ym.butler.module.comm.presenter.CaptureView;
import com.ym.butler.module.shop.SearchNewActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.GlideImageLoader;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CaptureView only so it can be handed to CapturePresenter as its view; no scanning
 * step goes through the presenter.
 */
public class ScanActivity extends BaseActivity implements CaptureView {
    @BindView(R.id.light_btn)
    ImageView lightBtn;
    @BindView(R.id.light_title)
    TextView lightTitle;
    /**
     * Created in initViews. onDestroy calls it without a null check, so it relies on initViews
     * having run.
     */
    private CapturePresenter capturePresenter;
    private Dialog dialog;
    //来源
    private String fromSource = "";

    @Override
    protected int getLayoutId() {
        return R.layout.capture_layout;
    }

    @Override
    protected void initViews() {
        setStatusBarTransparentWidthTitleView(toolbar);
        ImmersionBar.with(this)
                .statusBarView(toolbar)
                .statusBarDarkFont(false)
                .init();
        setTitleText("扫一扫");
        // Removes the toolbar's back arrow; going back is handled by the ib_back button in
        // onViewClicked instead.
        getToolbar().setNavigationIcon(null);
        fromSource = getIntent().getStringExtra("isFrom");
        // A missing extra becomes "" because a switch on a null String throws
        // NullPointerException; "" then falls into the default branch of analyzeCallback.
        fromSource = StringUtil.isEmpty(fromSource) ? "" : fromSource;
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_qr_code);

        // The same callback object is later passed to CodeUtils.analyzeBitmap for album images, so
        // camera and album scans end the same way.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        // Puts the scanner into fl_my_container, replacing any fragment already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

        capturePresenter = new CapturePresenter(this, this);

        // Sets picker defaults once; pickAlbumImage changes part of this setup again before each
        // launch.
        initImagePicker();
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .titleBar(toolbar) //解决状态栏和布局重叠问题
                .statusBarColor(R.color.transparent) //统一设置状态栏颜色
                .init();
    }

    /**
     * Tracks the flashlight state for the toggle; it starts false, so the first tap turns the
     * light on.
     */
    private boolean lightOn = false;

    @OnClick({R.id.ib_back, R.id.ib_photo, R.id.light_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_photo:
                pickAlbumImage();
                break;
            case R.id.light_layout:
                // Checked on every tap. On a device without a flash the toast appears and neither
                // lightOn, the icon nor the label changes.
                boolean b = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
                if (!b) {
                    Toast.makeText(this, "您的手机不支持闪光灯!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Each tap flips icon, label, torch and lightOn together; e.g. from off, a tap
                // shows qr_icon_light_on with the 关闭照明 label and enables the light.
                if (!lightOn) {
                    lightBtn.setImageResource(R.drawable.qr_icon_light_on);
                    lightTitle.setText("关闭照明");
                    CodeUtils.isLightEnable(true);
                    lightOn = true;
                } else {
                    lightBtn.setImageResource(R.drawable.qr_icon_light_off);
                    lightTitle.setText("开启照明");
                    CodeUtils.isLightEnable(false);
                    lightOn = false;
                }

                break;
        }
    }

    /**
     * Applies single-select, no-crop and no-camera options, with Glide as the loader, on the
     * instance returned by ImagePicker.getInstance().
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);//不使用多选
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.FREE);
        imagePicker.setShowCamera(false);//不显示拍照
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(false);//不使用剪裁
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);//可以选择一张照片
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//默认为矩形
    }

    private void pickAlbumImage() {
        // Storage permission is requested before the album opens; request code 100 only identifies
        // this permission request and is separate from the activity request code used below.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.STORAGE)
                .rationale((requestCode, rationale) -> showPermissionRationale(requestCode, rationale))
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // Switches the picker to multi-select mode with a limit of one, replacing
                        // initImagePicker's single mode; onActivityResult still reads only the
                        // first returned item.
                        ImagePicker.getInstance().setMultiMode(true);//多选
                        ImagePicker.getInstance().setSelectLimit(1);//只能选择一张照片
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        // 17 is one of the two request codes onActivityResult accepts; a picker
                        // result arriving under any other code would not be decoded.
                        startActivityForResult(intent, 17);

                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        ToastUtils.show("获取相册权限失败，请打开系统设置开启权限");
                    }
                })
                .start();
    }

    /**
     * Called when AndPermission asks for a rationale: confirming resumes the pending permission
     * request, while cancelling cancels it.
     */
    private void showPermissionRationale(int requestCode, Rationale rationale) {
        ConfirmDialogUtil.show(this, "提示", "我们需要您的相相册限进行二维码扫描", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
            @Override
            public void onCancel() {
                rationale.cancel();
            }

            @Override
            public void onConfirm() {
                rationale.resume();
            }
        }, "showStorageDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 16:
            case 17:
                // Only a picker result with RESULT_CODE_ITEMS and non-null data is decoded; any
                // other result leaves the screen open without a decode.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        if (images.size() > 0) {
                            // Decodes the file at the first item's path. The outcome arrives in
                            // analyzeCallback just as a live camera scan does, so it also finishes
                            // the activity.
                            CodeUtils.analyzeBitmap(images.get(0).path, analyzeCallback);
                        }
                    }
                }
                break;

        }
    }

    /**
     * Receives every decode outcome, both from the camera fragment and from analyzeBitmap; both
     * branches of onAnalyzeSuccess end with finish().
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            switch (fromSource) {
                case "search_new":
                    if (!TextUtils.isEmpty(result)) {
                        // Accepts only text containing one of two fixed shop-code URL prefixes.
                        // Other non-empty text shows a toast, but the refresh and close below
                        // still run.
                        if (result.indexOf("https://api.rental.example/wechatCode/") > -1 || result.indexOf("https://www.devrental.example/wechatCode/") > -1) {
                            if (result.contains("=")) {
                                // Takes the text after the last '='; e.g. a matching URL ending in
                                // "?shopId=25" gives "25", and 25 becomes the default shop id. A
                                // matching URL with no '=' leaves the shop id unchanged.
                                String shopIdStr = result.substring(result.lastIndexOf("=") + 1);
                                CommUtil.getInstance().setDefaultShopId(Integer.parseInt(shopIdStr));
                            }
                        } else {
                            ToastUtils.show("请扫描正确的店铺码！");
                        }
                    }
                    // Posted even when no shop id was stored, so the index refreshes and
                    // SearchNewActivity closes after any successful decode in this flow.
                    EventBus.getDefault().post(new MainEvent("freshIndex"));
                    finishActivity(SearchNewActivity.class);
                    break;
                default:
                    // Returns the decoded text under the library's result keys with result code
                    // 21, which the caller has to check rather than RESULT_OK.
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
                    bundle.putString(CodeUtils.RESULT_STRING, result);
                    resultIntent.putExtras(bundle);
                    setResult(21, resultIntent);
                    break;
            }
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode also closes the screen, so the user has to reopen it to try again.
            ToastUtils.show("scan failed");
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions and dismisses any dialog still showing before the
        // base class tears the activity down.
        capturePresenter.unsubscribeAll();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }
}
