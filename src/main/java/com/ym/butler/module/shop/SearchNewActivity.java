/*
 * Two-mode search screen: a radio group switches between product and shop search, and the search
 * key opens SearchResultActivity with the text from getTextWithoutSpaces and the current
 * searchType. In shop mode a scan icon appears. Tapping it asks for the camera permission through
 * AndPermission and opens ScanActivity once the permission is granted. The request uses code 200,
 * and both the grant and the denial callbacks act only on that code. When a rationale is
 * requested, a custom dialog is shown whose buttons resume or cancel the pending request.
 */
package com.ym.butler.module.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.comm.ScanActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.util.List;

public class SearchNewActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.search_product)
    RadioButton searchProduct;
    @BindView(R.id.search_bar)
    RadioGroup searchBar;
    @BindView(R.id.search_editText)
    EditTextView searchEditText;
    @BindView(R.id.search_scan)
    ImageView searchScan;

    private int searchType = 1;//0为搜索店铺，1为搜索商品
    /**
     * Called by AndPermission when a rationale should be shown; it hands the Rationale to the
     * dialog, which must later resume or cancel it.
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> showRationaleDialog(requestCode, rationale);
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 200) {
                startActivity(new Intent(context, ScanActivity.class).putExtra("isFrom","search_new"));
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 200) {
                // A permanent denial can no longer be asked for in the app, so that case points
                // the user to system settings.
                if (AndPermission.hasAlwaysDeniedPermission(MyApplication.appInstance, deniedPermissions)) {
                    ToastUtils.show("获取相机权限失败，请打开系统设置开启权限");
                } else {
                    ToastUtils.show("获取相机权限失败");
                }
            }
        }
    };

    @Override
    protected void initViews() {
        registerActivity(this);
        setTitleText("搜索");
        initStatusBar();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_new_layout;
    }

    @Override
    protected void initData() {
        // The listener is registered before setChecked so that checking the product button runs
        // onCheckedChanged and sets the matching hint, type and scan visibility.
        searchBar.setOnCheckedChangeListener(this);
        searchProduct.setChecked(true);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftInput();
                String content = CommUtil.getInstance().getTextWithoutSpaces(searchEditText);

                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("kwd", content);
                intent.putExtra("searchType", searchType);
                startActivity(intent);
                // Returning true marks the search action as handled.
                return true;
            }
            return false;
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.search_product:
                searchEditText.setHint("搜索商品");
                searchType = 1;
                break;
            case R.id.search_shop:
                searchEditText.setHint("搜索店铺");
                searchType = 0;
                break;
        }
        // Example: choosing the shop button sets searchType to 0 and shows the scan icon; the
        // product button sets it to 1 and hides the icon.
        searchScan.setVisibility(checkedId == R.id.search_shop ? View.VISIBLE : View.GONE);
    }


    @OnClick(R.id.search_scan)
    public void onViewClicked() {
        // Guards against repeated taps on top of the binding's debounced listener, so only one
        // permission request or scan screen starts.
        if (CommUtil.getInstance().isFastDoubleClick()) {
            return;
        }
        requestScanPermission();
    }


    /**
     * 请求打开摄像头权限
     */
    private void requestScanPermission() {
        // With the permission already held, the scanner opens directly; otherwise the result
        // arrives later in permissionListener under request code 200.
        if (AndPermission.hasPermission(MyApplication.appInstance, Permission.CAMERA)) {
            startActivity(new Intent(context, ScanActivity.class).putExtra("isFrom","search_new"));
        } else {
            AndPermission.with(this)
                    .requestCode(200)
                    .permission(Permission.CAMERA)
                    .rationale(rationaleListener)
                    .callback(permissionListener)
                    .start();
        }
    }


    /**
     * Rationale支持，这里自定义对话框。
     */
    private void showRationaleDialog(int requestCode, final Rationale rationale) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Insets the dialog 50 pixels from each side edge of the window.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView dialog_cancel = view.findViewById(R.id.cancle);
        TextView dialog_confirm = view.findViewById(R.id.confirm);

        dialog_title.setText("系统提示");
        dialog_content.setText("您已拒绝过相机权限，没有权限无法进行扫码");
        dialog_cancel.setText("取消");
        dialog_confirm.setText("去授权");

        // Both buttons dismiss the dialog first, so it is closed whichever way the pending request
        // continues.
        dialog_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            rationale.cancel();
        });

        dialog_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            // 用户不再拒绝了，那么就继续执行。
            rationale.resume();
        });
    }

    @Override
    protected void onDestroy() {
        finishActivity(SearchNewActivity.class);
        super.onDestroy();
    }
}
