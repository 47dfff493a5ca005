/*
 * Collects a bank card for the rent account: the user types or photographs the card number, enters
 * the card's phone number, asks for an SMS code and submits after agreeing to the direct debit
 * agreement. All requests go through AddBankPresenter, created in initData, and its replies come
 * back through the AddBankView callbacks. Those callbacks fill in the holder's name, put the
 * recognised number into the card field and set the code button's state and countdown. A photo
 * passes through a source dialog, a camera and storage permission request and the image picker
 * before its Base64 form is sent for recognition.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.IndexRentMyEntity;
import com.ym.butler.entity.YmzcOcrBankEntity;
import com.ym.butler.module.ymzc.presenter.AddBankPresenter;
import com.ym.butler.module.ymzc.presenter.AddBankView;
import com.ym.butler.utils.ActionSheetDialogUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.GlideImageLoader;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡（租车）: card number (typed or read from a photo of the card), the bank's phone number
 * and its SMS code, and the direct debit agreement. The views are bound by
 * AddBankActivity_ViewBinding.
 */
public class AddBankActivity extends BaseActivity implements AddBankView {

    TextView tvUserName;
    EditTextView etCardNo;
    EditTextView etCardPhone;
    EditTextView etCardPhoneCode;
    CheckBox addBankAgreeCheckbox;
    Button btnGetCode;

    /**
     * Created in initData, so onViewClicked, onActivityResult and onDestroy all rely on initData
     * having run first.
     */
    private AddBankPresenter presenter;
    // true 表示从相册选择，false 表示拍照
    private boolean fromAlbum;

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_add_bank_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("添加银行卡");
        initStatusBar();

        // One picture of the card, cropped to a rectangle.
        ImagePicker picker = ImagePicker.getInstance();
        // MyOrderAppraiseActivity configures the same getInstance() object with multi mode on, so
        // every option this screen needs is set again here; single mode means at most one image
        // comes back.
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
        presenter = new AddBankPresenter(this, this);
        // The card holder's name comes back through showRentInfo.
        presenter.loadRentMyInfo(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId());
    }

    public void onViewClicked(View view) {
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        switch (view.getId()) {
            // Only emptiness is checked here; a card number of spaces trims to "" and stops at the
            // first toast.
            case R.id.btn_get_code:
                String cardNo = etCardNo.getText().toString().trim();
                String phone = etCardPhone.getText().toString().trim();
                if (StringUtil.isEmpty(cardNo)) {
                    ToastUtils.show("请填写银行卡号");
                    return;
                }
                if (StringUtil.isEmpty(phone)) {
                    ToastUtils.show("请填写手机号");
                    return;
                }
                // The code button's later changes arrive through setSendCodeEnabled,
                // updateCountdown and resetCodeButton.
                presenter.sendSmsCode(uid, shopId, cardNo, phone);
                break;
            case R.id.iv_scan:
                hideSoftInput();
                ActionSheetDialogUtil.getInstance().show(this, new String[]{"拍照", "从手机相册选择"}, this::onPhotoSourceSelected);
                break;
            case R.id.bt_submit:
                // The agreement box is the only check made here before submitting; an unchecked
                // box stops with a toast.
                if (!addBankAgreeCheckbox.isChecked()) {
                    ToastUtils.show("请阅读并同意代扣协议");
                    return;
                }
                // The presenter checks the fields, and closes this screen once the card is added.
                presenter.addBankCard(uid, shopId, etCardNo.getText().toString().trim(),
                        etCardPhone.getText().toString().trim(), etCardPhoneCode.getText().toString().trim());
                break;
            case R.id.add_bank_agree_layout:
                // A tap anywhere on the agreement row flips the checkbox, so the row works as the
                // box's touch area.
                addBankAgreeCheckbox.setChecked(!addBankAgreeCheckbox.isChecked());
                break;
            case R.id.add_bank_agree:
                presenter.openDaikouSign(uid, shopId);
                break;
        }
    }

    /**
     * The position follows the sheet's item order: 1 is 从手机相册选择, and any other value, including 0
     * for 拍照, takes the camera path. Both sources ask for camera and storage together under
     * request code 100, which the listener checks.
     */
    private void onPhotoSourceSelected(int position) {
        fromAlbum = position == 1;
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .callback(permissionListener)
                .start();
    }

    /**
     * Request code 17 marks an album pick and 16 a camera shot, and onActivityResult accepts only
     * these two; the camera path also needs external storage mounted, otherwise it shows a toast
     * and opens nothing.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 100) {
                if (fromAlbum) {
                    startActivityForResult(new Intent(AddBankActivity.this, ImageGridActivity.class), 17);
                } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(AddBankActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                    startActivityForResult(intent, 16);
                } else {
                    ToastUtils.show("SD卡不存在");
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                // A permission denied for good can only be granted again in system settings, so
                // that case gets the longer message.
                if (AndPermission.hasAlwaysDeniedPermission(AddBankActivity.this, deniedPermissions)) {
                    ToastUtils.show("相机/图库、存储权限获取失败，请打开系统设置开启权限");
                } else {
                    ToastUtils.show("相机/图库、存储权限获取失败");
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled alike; a cancelled picker returns another result code or
        // no data and is ignored.
        if ((requestCode == 16 || requestCode == 17) && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && !images.isEmpty()) {
                // The photo is compressed and sent as Base64; the card number read from it comes
                // back through showOcrResult.
                String imgBase64 = CommUtil.getInstance().compressImageToBase64(getApplicationContext(), images.get(0).path, 100);
                presenter.recognizeBankCard(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), imgBase64);
            }
        }
    }

    @Override
    public void showRentInfo(IndexRentMyEntity entity) {
        // A reply without data leaves the name as it is, and a null name shows as empty text.
        if (entity.getData() != null) {
            tvUserName.setText(StringUtil.nullToEmpty(entity.getData().getName()));
        }
    }

    @Override
    public void showOcrResult(YmzcOcrBankEntity entity) {
        // Without OCR data the card number keeps what the user typed.
        if (entity.getData() != null) {
            etCardNo.setText(StringUtil.nullToEmpty(entity.getData().getBank_card_number()));
        }
    }

    @Override
    public void setSendCodeEnabled(boolean enabled) {
        btnGetCode.setEnabled(enabled);
        // Enabled shows the _3A71FF colour and disabled shows inActiveColor, so the button's look
        // follows its state.
        btnGetCode.setTextColor(ContextCompat.getColor(this, enabled ? R.color._3A71FF : R.color.inActiveColor));
    }

    @Override
    public void updateCountdown(int seconds) {
        // For example, 59 shows as "59s"; the button keeps whatever enabled state was last set.
        btnGetCode.setText(String.valueOf(seconds).concat("s"));
    }

    /**
     * The countdown has ended: the code can be asked for again.
     */
    @Override
    public void resetCodeButton() {
        setSendCodeEnabled(true);
        btnGetCode.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
