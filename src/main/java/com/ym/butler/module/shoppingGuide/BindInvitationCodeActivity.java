/*
 * Lets the user bind an invitation code, either typed in or scanned from a QR code. Submit is
 * enabled once the input reaches four characters. Scanning first asks for camera permission,
 * showing a rationale dialog when needed, then opens ScanActivity for a result. Only URLs
 * containing one of two listed host addresses are accepted, and their referral_code parameter
 * fills the input. The presenter reports the outcome: on success the screen may open the goods
 * detail page and then closes; on failure the input is cleared.
 */
package com.ym.butler.module.shoppingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.comm.ScanActivity;
import com.ym.butler.module.shoppingGuide.presenter.BindInvitationCodeActivityPresenter;
import com.ym.butler.module.shoppingGuide.presenter.BindInvitationCodeActivityView;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.util.List;

public class BindInvitationCodeActivity extends BaseActivity implements BindInvitationCodeActivityView {
    @BindView(R.id.et_code)
    EditTextView etCode;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private BindInvitationCodeActivityPresenter presenter;
    /**
     * This default is replaced in initViews by the "isFrom" extra, which is null when the intent
     * lacks it.
     */
    private String fromSource = "101";
    private String goodsId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_bind_invitation_code_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("");
        initStatusBar();
        // Both extras may be null. onBindSuccess compares fromSource with the constant first, so a
        // null value is handled there.
        fromSource = getIntent().getStringExtra("isFrom");
        goodsId = getIntent().getStringExtra("daogou_goods_id");
    }

    @Override
    protected void initData() {
        presenter = new BindInvitationCodeActivityPresenter(this, this);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw length on each change: "123" disables submit and "1234" enables
                // it.
                btnSubmit.setEnabled(s.length() >= 4);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.ll_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:
                openScanner();
                break;
            case R.id.btn_submit:
                presenter.bindInvitationCode(etCode.getText().toString().trim());
                break;
            default:
                break;
        }
    }


    private void openScanner() {
        // Camera permission uses request code 100. On success the scanner starts with request code
        // 20, the value onActivityResult checks.
        AndPermission.with(this).requestCode(100).permission(Permission.CAMERA)
                .rationale((requestCode, rationale) -> BindInvitationCodeActivity.this.showCameraRationale(requestCode, rationale)).callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantedPermissions) {
                        Intent intent = new Intent(BindInvitationCodeActivity.this, ScanActivity.class);
                        startActivityForResult(intent, 20);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        ToastUtils.show("获取相机权限失败，请打开系统设置开启权限");
                    }
                }).start();
    }

    private void showCameraRationale(int requestCode, Rationale rationale) {
        // Cancel aborts the permission request, and confirm resumes it so the system prompt
        // appears. The last argument is passed to the dialog utility as given.
        ConfirmDialogUtil.show(this, "提示", "我们需要您的相机权限进行扫码", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
            @Override
            public void onCancel() {
                rationale.cancel();

            }

            @Override
            public void onConfirm() {
                rationale.resume();
            }
        }, "showCameraDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20) {
            // Only result code 21 from request 20 is handled; any other result is ignored.
            if (resultCode == 21) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // A missing type reads as -1. Only RESULT_SUCCESS is handled, so any other
                    // type does nothing.
                    int type = bundle.getInt(CodeUtils.RESULT_TYPE, -1);
                    switch (type) {
                        case CodeUtils.RESULT_SUCCESS:
                            String result = bundle.getString(CodeUtils.RESULT_STRING);
                            if (!TextUtils.isEmpty(result)) {
                                KLog.d(result);
                                // indexOf greater than -1 means either address appears anywhere in
                                // the text, not only at its start.
                                if (result.indexOf("https://api.shop.example/")>-1||result.indexOf("https://www.dev-shop.example/")>-1) {
                                    // Accepted URLs without "=" change nothing and show no toast.
                                    if (result.contains("=")) {
                                        String code = extractParam(result,"referral_code");
                                        // If no parameter matches, extractParam returns "" and the
                                        // input is cleared.
                                        etCode.setText(code);
                                    }
                                } else {
                                    ToastUtils.show("请扫描正确的邀请码！");
                                }


                            }
                            break;
                    }
                }
            }
        }
    }

    private String extractParam(String url,String field){
        String result = "";
        int questionMark = url.indexOf("?") + 1;
        String requestParams = url.substring(questionMark);
        String[] parts = requestParams.split("&");
        for (String param : parts) {
            if(param.contains(field)){
                result = param.replace(field+"=","");
                break;
            }
        }
        return result;
    }

    @Override
    public void onBindSuccess() {
        ToastUtils.show("绑定成功");
        // The goods detail screen starts before finish, so it opens in place of this screen, with
        // the goods id read at creation.
        if ("daogou_next_action_to_goods_detail".equals(fromSource)) {
            startActivity(new Intent(this, GoodsDetailActivity.class).putExtra("id", goodsId));
        }
        finish();
    }

    @Override
    public void onBindFailed() {
        // Clearing the text also disables submit through the text watcher, since the length drops
        // to 0.
        etCode.setText("");
    }


    @Override
    protected void onDestroy() {
        // The presenter's subscriptions are released before the activity is destroyed.
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
