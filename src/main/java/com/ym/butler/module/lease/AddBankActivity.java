/*
 * Screen for binding a bank card, with AddBankPresenter doing the requests and calling back
 * through AddBankView. The user enters a card number and phone, asks for an SMS code, then enters
 * the code and submits. The card number can also be scanned: the user picks camera or album,
 * camera and storage permissions are requested, ImagePicker returns one cropped image, Luban
 * compresses it, and its Base64 goes to the presenter for recognition, which answers in
 * showOcrResult. A successful bind posts an EventBus event and closes the screen, and the
 * agreement row controls whether submit is enabled.
 */
package com.ym.butler.module.lease;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.YmzcOcrBankEntity;
import com.ym.butler.module.lease.presenter.AddBankPresenter;
import com.ym.butler.module.lease.presenter.AddBankView;
import com.ym.butler.module.ymzc.LeaseArgumentActivity;
import com.ym.butler.utils.ActionSheetDialogUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.GlideImageLoader;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddBankActivity extends BaseActivity implements AddBankView {
    @BindView(R.id.et_bank_no)
    EditTextView etBankNo;
    @BindView(R.id.et_bank_phone)
    EditTextView etBankPhone;
    @BindView(R.id.et_bank_code)
    EditTextView etBankCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    private AddBankPresenter addBankPresenter;
    /**
     * Tracked apart from cbAgree. onViewClicked flips both together and enables submit from this
     * value.
     */
    private boolean agreed = false;
    /**
     * Path of the last compressed scan image, set when compression succeeds.
     */
    private String imagePath = "";
    /**
     * Source for the next pick: true for album, false for camera. Read when the permissions are
     * granted.
     */
    private boolean fromAlbum;
    /**
     * Directory Luban writes the compressed image into, chosen again on each pick.
     */
    private File cropFile;

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("添加银行卡");

        // ImagePicker is a shared singleton, so these settings hold for every later pick: one
        // image, no camera tile in the grid, cropping on with a fixed rectangle, and free crop
        // off.
        ImagePicker picker = ImagePicker.getInstance();
        picker.setMultiMode(false);
        picker.setFreeCrop(false, FreeCropImageView.CropMode.FREE);
        picker.setShowCamera(false);
        picker.setImageLoader(new GlideImageLoader());
        picker.setCrop(true);
        picker.setSaveRectangle(true);
        picker.setStyle(CropImageView.Style.RECTANGLE);
    }

    @Override
    protected void initData() {
        etBankNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the code button only when the card field has at least 11 characters and
                // the phone field is non-empty. For example, a 16-digit card with an empty phone
                // leaves the button disabled.
                if (s.length() >= 11 && !StringUtil.isEmpty(etBankPhone.getText().toString())) {
                    btnGetCode.setTextColor(ContextCompat.getColor(AddBankActivity.this, R.color._3A71FF));
                    btnGetCode.setEnabled(true);
                } else {
                    btnGetCode.setTextColor(ContextCompat.getColor(AddBankActivity.this, R.color.inActiveColor));
                    btnGetCode.setEnabled(false);
                }
            }
        });

        etBankPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the card watcher. Each watcher checks the length of its own field but
                // only the non-emptiness of the other field.
                if (s.length() >= 11 && !StringUtil.isEmpty(etBankNo.getText().toString())) {
                    btnGetCode.setTextColor(ContextCompat.getColor(AddBankActivity.this, R.color._3A71FF));
                    btnGetCode.setEnabled(true);
                } else {
                    btnGetCode.setTextColor(ContextCompat.getColor(AddBankActivity.this, R.color.inActiveColor));
                    btnGetCode.setEnabled(false);
                }
            }
        });
        // Created after the watchers; every click path and onDestroy use this presenter.
        addBankPresenter = new AddBankPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_add_bank_layout;
    }

    @OnClick({R.id.btn_get_code, R.id.btn_submit, R.id.iv_scan, R.id.ll_agree, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both fields are trimmed, so spaces around the input are not sent with the uid and
            // default shop id.
            case R.id.btn_get_code:
                String uid = CommUtil.getInstance().getUid();
                int shopId = CommUtil.getInstance().getDefaultShopId();
                String bankId = etBankNo.getText().toString().trim();
                String phone = etBankPhone.getText().toString().trim();
                addBankPresenter.sendSmsCode(btnGetCode, uid, shopId,
                        bankId, phone);
                break;
            // All three fields are read at click time, so edits made after the code was sent are
            // what get submitted.
            case R.id.btn_submit:
                String uid2 = CommUtil.getInstance().getUid();
                int shopId2 = CommUtil.getInstance().getDefaultShopId();
                String bankId2 = etBankNo.getText().toString().trim();
                String phone2 = etBankPhone.getText().toString().trim();
                String code = etBankCode.getText().toString().trim();
                addBankPresenter.bindBankCard(uid2, shopId2,
                        bankId2, phone2, code);
                break;
            case R.id.iv_scan:
                showPhotoChooser();
                break;
            case R.id.tv_agree:
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "new-daikou-jx"));
                break;
            case R.id.ll_agree:
                // Sets the checkbox from the agreed flag rather than from its own state, then
                // enables submit only while agreed is true. Two taps return submit to disabled.
                cbAgree.setChecked(!agreed);
                agreed = !agreed;
                btnSubmit.setEnabled(agreed);
                break;
        }
    }


    /**
     * 申请相机、存储权限，通过后打开图片选择
     */
    private void requestPhotoPermissions() {
        // Request code 100 is the value both permission callbacks check. rationaleListener is
        // consulted before asking again for permissions that were refused.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();

    }

    /**
     * When AndPermission asks for a rationale, this field's lambda shows this activity's own
     * dialog.
     */
    RationaleListener rationaleListener = (requestCode, rationale) -> showRationaleDialog(requestCode, rationale);

    /**
     * Both callbacks ignore any request code other than 100.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 100) {
                // Album choice: opens the image grid directly under request code 16's sibling, 17.
                if (fromAlbum) {
                    Intent intent = new Intent(context, ImageGridActivity.class);
                    startActivityForResult(intent, 17);
                } else {
                    // Camera choice needs mounted external storage. The grid opens with
                    // EXTRAS_TAKE_PICKERS under request code 16; without storage only a toast is
                    // shown.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                        startActivityForResult(intent, 16);
                    } else {
                        ToastUtils.show("SD卡不存在");
                    }
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            // 这里的requestCode就是申请时设置的requestCode。
            // 这里的deniedPermissions就是被拒绝的权限列表。
            if (requestCode == 100) {
                // Tells a permanent denial, which only system settings can undo, apart from a
                // plain refusal that can be asked again.
                if (AndPermission.hasAlwaysDeniedPermission(AddBankActivity.this, deniedPermissions)) {
                    ToastUtils.show("相机/图库、存储权限获取失败，请打开系统设置开启权限");
                } else {
                    ToastUtils.show("相机/图库、存储权限获取失败");
                }
            }
        }
    };

    private void showRationaleDialog(int requestCode, final Rationale rationale) {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        final View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 50-pixel side padding on the window keeps the full-width content off the screen edges.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
        final TextView dialogTitle = view.findViewById(R.id.dialog_title);
        final TextView dialogContent = view.findViewById(R.id.dialog_content);
        final TextView dialogCancle = view.findViewById(R.id.cancle);
        final TextView dialogConfirm = view.findViewById(R.id.confirm);
        dialogTitle.setText("友情提示");
        dialogContent.setText("您已拒绝过相机/图库、SD卡权限，没有相机、SD卡权限无法使用拍照、访问文件功能");
        dialogCancle.setText("取消");
        dialogConfirm.setText("去授权");
        dialogCancle.setOnClickListener(view1 -> onRationaleCancel(dialog, rationale, view1));
        dialogConfirm.setOnClickListener(view1 -> onRationaleConfirm(dialog, rationale, view1));
    }

    /**
     * cancel ends the pending request as refused, which reaches permissionListener's onFailed.
     */
    private static void onRationaleCancel(Dialog dialog, Rationale rationale, View view) {
        dialog.dismiss();
        rationale.cancel();
    }

    /**
     * resume continues the system permission request, and its outcome arrives in
     * permissionListener.
     */
    private static void onRationaleConfirm(Dialog dialog, Rationale rationale, View view) {
        dialog.dismiss();
        rationale.resume();
    }

    private void showPhotoChooser() {
        ActionSheetDialogUtil.getInstance().show(this, new String[]{"拍照", "从手机相册选择"}, this::onPhotoSourceSelected);
    }

    /**
     * Position 0 is the first entry (camera) and 1 is the album. Any other position keeps
     * fromAlbum from the previous pick but still requests permissions.
     */
    private void onPhotoSourceSelected(int position) {
        if (position == 0) {
            fromAlbum = false;
        } else if (position == 1){
            fromAlbum = true;
        }
        requestPhotoPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 16:
            case 17:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        compressSelectedImage(data);
                    }
                }
                break;
        }
    }
    private void compressSelectedImage(Intent data) {
        //获取选中的图片
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        // Only the first item is used; with multi mode off the picker returns a single image.
        String path = images.get(0).path;
        // With free crop set to false in initViews, this takes the else branch and uses the
        // "image" folder of the disk cache directory.
        if (ImagePicker.getInstance().isFreeCrop){
            cropFile = new File(CommUtil.getInstance().getCropPicDir());
        } else {
            cropFile = CommUtil.getInstance().getDiskCacheDir(getApplicationContext(), "image");
        }
        // Luban writes into this directory, so it and any missing parents are created first.
        if (!cropFile.exists()){
            cropFile.mkdirs();
        }
        // ignoreBy(100) leaves images of 100 KB or less uncompressed.
        Luban.with(this)
                .load(new File(path))                      //传入要压缩的图片
                .ignoreBy(100)
                .setTargetDir(cropFile.getAbsolutePath())                   //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，启动 loading UI
                        addBankPresenter.showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        addBankPresenter.dismissProgress();
                        // The progress is closed first, then the file is Base64-encoded and sent
                        // with the uid and default shop id for recognition. If encoding throws,
                        // the exception is printed and no request is made.
                        if (file != null) {
                            imagePath = file.getPath();
                            String imgBase64 = null;
                            try {
                                imgBase64 = CommUtil.getInstance().fileToBase64(file.getAbsolutePath());
                                String uid = CommUtil.getInstance().getUid();
                                int defaultShopId = CommUtil.getInstance().getDefaultShopId();
                                addBankPresenter.recognizeBankCard(uid, defaultShopId, imgBase64);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        addBankPresenter.dismissProgress();
                    }
                }).launch();                                    //启动压缩
    }

    @Override
    public void showOcrResult(YmzcOcrBankEntity entity) {
        // Only the card number is used, and null becomes empty. setText also fires the card
        // watcher, so the code button is re-evaluated.
        if (entity.getData() != null) {
            etBankNo.setText(StringUtil.nullToEmpty(entity.getData().getBank_card_number()));
        }
    }

    @Override
    public void onBindSuccess() {
        // Other screens learn of the new card through this event before the screen closes.
        EventBus.getDefault().post(new EventModel.RentCarAddBank());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests, so their callbacks do not reach a destroyed
        // screen.
        addBankPresenter.unsubscribeAll();
    }

}
