/*
 * Profile screen showing avatar, nickname, profession, phone number and verification state.
 * Nickname and profession are saved from the keyboard action, and the avatar can be replaced.
 * initViews configures the shared ImagePicker for one photo with a square crop and a circle
 * overlay. A new avatar follows this path: click, camera permission through AndPermission,
 * ImageGridActivity with request 17, onActivityResult, Luban compression, Base64 encoding, then
 * presenter.uploadAvatar. The presenter answers through showInfo, onAvatarUpdated,
 * onUsernameUpdated and onProfessionUpdated.
 */
package com.ym.butler.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.jude.utils.JUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.MyInfoEntity;
import com.ym.butler.module.user.presenter.MyInfoPresenter;
import com.ym.butler.module.user.presenter.MyInfoView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.GlideImageLoader;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的资料
 */
public class MyInfoActivity extends BaseActivity implements MyInfoView{

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_name)
    EditTextView etName;
    @BindView(R.id.et_profession)
    EditTextView etProfession;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private MyInfoPresenter presenter;
    /**
     * Directory the compressed avatar is written to, chosen in handleImageResult.
     */
    private File avatarFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("个人资料");
        //图片选择
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Single-selection mode, which handleImageResult relies on when it reads only the first
        // picked item.
        imagePicker.setMultiMode(false);
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.SQUARE);
        imagePicker.setShowCamera(true);
        // The crop box is 60% of the screen width on both sides, e.g. 648 × 648 px on a 1080 px
        // wide screen.
        imagePicker.setFocusWidth((int) (JUtils.getScreenWidth() * 0.6));
        imagePicker.setFocusHeight((int) (JUtils.getScreenWidth() * 0.6));
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        // Circle only shapes the crop overlay; setSaveRectangle(true) keeps the saved image
        // rectangular.
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
    }

    @Override
    protected void initData() {
        etName.setOnEditorActionListener((v, actionId, event) -> onNameEditorAction(v, actionId, event));
        etProfession.setOnEditorActionListener((v, actionId, event) -> onProfessionEditorAction(v, actionId, event));
        presenter = new MyInfoPresenter(this, this);
        // Called with an empty field name and value, unlike the edit handlers, which pass
        // "username" or "profession".
        presenter.updateInfo("", "");
    }

    /**
     * 更新昵称
     */
    private boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME Done action or a hardware Enter key; event is null for pure IME actions,
        // hence the null check.
        if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (StringUtil.isEmpty(etName.getText().toString().trim())){
                ToastUtils.show("请输入昵称");
            }else {
                // Text is trimmed and inner newlines removed, so " Li\nMing " is sent as "LiMing".
                presenter.updateInfo("username",
                        etName.getText().toString().trim().replaceAll("\n",""));
            }
            // True is returned even when the name is empty, so the key is consumed and only the
            // toast appears.
            return true;
        }
        return false;
    }

    /**
     * 更新职业
     */
    private boolean onProfessionEditorAction(TextView v, int actionId, KeyEvent event) {
        // Same rule as the nickname handler: Done or Enter saves the value, an empty value only
        // shows a toast.
        if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (StringUtil.isEmpty(etProfession.getText().toString().trim())){
                ToastUtils.show("请输入职业");
            }else {
                presenter.updateInfo("profession",
                        etProfession.getText().toString().trim().replaceAll("\n",""));
            }
            return true;
        }
        return false;
    }

    @OnClick({R.id.iv_avatar, R.id.ll_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.ll_avatar:
                // Both the image and its container start the same flow; the grid opens with
                // request 17 only after CAMERA is granted.
                AndPermission.with(this)
                .permission(Permission.CAMERA)
                .rationale(this::showPermissionRationale).callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        startActivityForResult(intent, 17);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        ToastUtils.show("相机/图库、存储权限获取失败，请打开系统设置开启权限");
                    }
                }).start();
                break;
        }
    }

    /**
     * Shown when the permission was denied before: cancel abandons the request and confirm asks
     * the system again.
     */
    private void showPermissionRationale(int requestCode, Rationale rationale) {
        ConfirmDialogUtil.show(this, "提示", "您已拒绝过相机/图库、SD卡权限，没有相机、SD卡权限无法使用拍照、访问文件功能",
                "取消", "去授权", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onCancel() {
                        rationale.cancel();
                    }

                    @Override
                    public void onConfirm() {
                        rationale.resume();
                    }
                }, "showPermissionDialog");
    }

    @Override
    public void showInfo(MyInfoEntity entity) {
        if (entity.getData() != null){
            Glide.with(this).load(entity.getData().getAvatar())
                    .placeholder(R.drawable.icon_avatr_def)
                    .error(R.drawable.icon_avatr_def)
                    .into(ivAvatar);
            etName.setText(StringUtil.nullToEmpty(entity.getData().getUsername()));
            etProfession.setText(StringUtil.nullToEmpty(entity.getData().getProfession()));
            tvPhone.setText(StringUtil.nullToEmpty(entity.getData().getMobile()));
            // Only is_auth equal to 1 shows as verified; any other value shows as unverified.
            tvAuth.setText( entity.getData().getIs_auth() == 1 ? "已认证" : "未认证");
        }
    }

    @Override
    public void onAvatarUpdated(String url) {
        Glide.with(this).load(url)
                .placeholder(R.drawable.icon_avatr_def)
                .error(R.drawable.icon_avatr_def)
                .into(ivAvatar);
    }

    @Override
    public void onUsernameUpdated() {
        // Losing focus after the presenter confirms the save marks the edit as finished.
        etName.clearFocus();
    }

    @Override
    public void onProfessionUpdated() {
        etProfession.clearFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the request code used when ImageGridActivity was started, and RESULT_CODE_ITEMS is
        // ImagePicker's code for a completed pick.
        if (requestCode == 17 && resultCode == ImagePicker.RESULT_CODE_ITEMS){
            if (null == data) return;
            handleImageResult(data);
        }
    }

    //选择图片回调
    private void handleImageResult(Intent data) {
        // Only the first item is used, matching the single-selection mode set in initViews.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        String pathImg = images.get(0).path;
        // initViews turns free crop off, so normally the app disk cache "image" directory is the
        // target.
        if (ImagePicker.getInstance().isFreeCrop) {
            avatarFile = new File(
                    CommUtil.getInstance().getCropPicDir());
        }else {
            avatarFile = CommUtil.getInstance().getDiskCacheDir(getApplicationContext(), "image");
        }
        // Creates the directory if needed before Luban writes the compressed file into it.
        if (!avatarFile.exists()) {
            avatarFile.mkdirs();
        }

        //压缩选择的图片大小
        Luban.with(this)
                .load(new File(pathImg)).ignoreBy(100).setTargetDir(avatarFile.getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    // Luban leaves files under 100 KB uncompressed (ignoreBy) and reports progress
                    // through these callbacks.
                    @Override
                    public void onStart() {
                        presenter.showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        presenter.dismissProgress();
                        if (file != null) {
                            file.getPath();
                            try {
                                // The compressed file is read and Base64-encoded, and that string
                                // is what uploadAvatar sends; failures are only printed.
                                String filePath = CommUtil.getInstance().fileToBase64(file.getAbsolutePath());
                                //更新用户头像
                                String uid = CommUtil.getInstance().getUid();
                                presenter.uploadAvatar(uid, filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error just hides the progress; no upload happens and the
                        // old avatar stays.
                        presenter.dismissProgress();
                    }
                }).launch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding presenter requests so no view callback reaches the destroyed
        // activity.
        presenter.unsubscribeAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
