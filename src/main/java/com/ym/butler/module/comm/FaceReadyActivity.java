/*
 * Pre-step screen for face recognition: it reads the person's name, ID number and source flags
 * from the intent, and on the start button asks for camera, storage and microphone permissions
 * through AndPermission. If all are granted it opens FaceRecActivity and passes the same four
 * extras on. When a rationale is due, a custom dialog lets the user stop or resume the request. If
 * a permission is denied, a toast is shown, with a different message when the denial is permanent.
 */
package com.ym.butler.module.comm;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.utils.ToastUtils;

import java.util.List;

//人脸识别之准备工作
public class FaceReadyActivity extends BaseActivity {

    private String name;
    private String idNumber;
    private String fromSource = "";
    /**
     * Forwarded unchanged to FaceRecActivity as the isFromUserClick extra.
     */
    private boolean isFromUserClick=false;

    @Override
    protected int getLayoutId() {
        // The status bar is set up as a side effect of supplying the layout id.
        initStatusBar();
        return R.layout.face_ready_layout;
    }

    @Override
    protected void initViews() {
        registerActivity(this);
        setTitleText("人脸识别");
        name=getIntent().getStringExtra("name");
        idNumber=getIntent().getStringExtra("id");
        // getStringExtra returns null when the extra is absent, so the "" default is replaced by
        // null in that case.
        fromSource = getIntent().getStringExtra("isFrom");
        isFromUserClick=getIntent().getBooleanExtra("isFromUserClick",false);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.face_ready_start_btu)
    public void onViewClicked() {
        requestFacePermissions();
    }

    /**
     * Request code 100 must match the checks in permissionListener; results with any other code
     * are ignored.
     */
    private void requestFacePermissions() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.CAMERA, Permission.STORAGE, Permission.MICROPHONE)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    /**
     * Rationale支持，这里自定义对话框。
     */
    RationaleListener rationaleListener = (requestCode, rationale) -> {
        // Instead of the library's built-in prompt, the custom dialog decides whether the
        // permission request resumes.
        showRationaleDialog(requestCode, rationale);
    };

    private void showRationaleDialog(int requestCode,final Rationale rationale) {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View content = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adds 50 px of horizontal padding to the dialog window's decor view so the dialog does
        // not span the full screen width.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
        TextView dialog_title=(TextView)content.findViewById(R.id.dialog_title);
        TextView dialog_content=(TextView)content.findViewById(R.id.dialog_content);
        TextView cancle=(TextView)content.findViewById(R.id.cancle);
        TextView confirm=(TextView)content.findViewById(R.id.confirm);
        dialog_title.setText("友情提示");
        dialog_content.setText("您已拒绝过相机/图库、SD卡/麦克风权限，没有相机、SD卡、麦克风权限无法使用人脸识别功能");
        cancle.setText("取消");
        confirm.setText("去授权");
        // Both buttons dismiss the dialog first, then either stop the pending permission request
        // or resume it.
        cancle.setOnClickListener(v -> onCancelClick(dialog, rationale, v));

        confirm.setOnClickListener(v -> onGrantClick(dialog, rationale, v));
    }

    private static void onCancelClick(Dialog dialog, final Rationale rationale, View v) {
        dialog.dismiss();
        rationale.cancel();
    }

    private static void onGrantClick(Dialog dialog, final Rationale rationale, View v) {
        dialog.dismiss();
        rationale.resume();
    }

    /**
     * Holds the grant and denial callbacks for request code 100 and uses the extras read in
     * initViews.
     */
    private  PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 100) {
                Intent intent = new Intent(context, FaceRecActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("id", idNumber);
                intent.putExtra("isFrom", fromSource);
                intent.putExtra("isFromUserClick",isFromUserClick);
                startActivity(intent);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                // Permanent denial means the system will not ask again, so the message points the
                // user to system settings.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    ToastUtils.show("相机/图库、存储、麦克风权限获取失败，请打开系统设置开启权限");
                } else {
                    ToastUtils.show("相机/图库、存储、麦克风权限获取失败");
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Passes this class to finishActivity during teardown.
        finishActivity(FaceReadyActivity.class);
        super.onDestroy();
    }
}
