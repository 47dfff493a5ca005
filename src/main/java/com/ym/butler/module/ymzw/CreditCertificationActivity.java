/*
 * Lets a user fill in identity-card details for real-name verification, either from saved data the
 * presenter loads on start or by photographing or picking each side of the card and letting OCR
 * read it. Tapping a card picture records the side in photoSide, opens a bottom popup, asks for
 * camera and storage permission and launches the image picker. The picked image is compressed with
 * Luban, kept in imagePaths, Base64-encoded and uploaded, and the OCR reply comes back to fill the
 * matching fields. Submitting checks the fields, sends them to the presenter, and the reply either
 * opens face verification or closes the screen. Compressed files are deleted when the activity is
 * destroyed.
 */
package com.ym.butler.module.ymzw;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.ym.butler.entity.AuthEntity;
import com.ym.butler.entity.CreditCertificationEntity;
import com.ym.butler.entity.OcrFaceEntity;
import com.ym.butler.module.comm.FaceReadyActivity;
import com.ym.butler.module.ymzc.LeaseArgumentActivity;
import com.ym.butler.module.ymzw.presenter.CreditCertificationPresenter;
import com.ym.butler.module.ymzw.presenter.CreditCertificationView;
import com.ym.butler.utils.CheckUtil;
import com.ym.butler.utils.CommUtil;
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
 * Serves as the view for CreditCertificationPresenter, which calls back showCertificationData,
 * showOcrResult and showAuthResult. It is also the photo popup's dismiss listener, so closing the
 * popup by any route undoes the window dim.
 */
public class CreditCertificationActivity extends BaseActivity implements PopupWindow.OnDismissListener, CreditCertificationView {

    @BindView(R.id.credit_certification_checkBox)
    CheckBox creditCertificationCheckBox;
    @BindView(R.id.credit_certification_editFaceName)
    EditTextView creditCertificationEditFaceName;
    @BindView(R.id.credit_certification_editFaceSex)
    EditTextView creditCertificationEditFaceSex;
    @BindView(R.id.credit_certification_editFaceBirth)
    EditTextView creditCertificationEditFaceBirth;
    @BindView(R.id.credit_certification_editFaceNationly)
    EditTextView creditCertificationEditFaceNationly;
    @BindView(R.id.credit_certification_editFaceIdNo)
    EditTextView creditCertificationEditFaceIdNo;
    @BindView(R.id.credit_certification_editFaceAddress)
    EditTextView creditCertificationEditFaceAddress;
    @BindView(R.id.credit_certification_editBackIssue)
    EditTextView creditCertificationEditBackIssue;
    @BindView(R.id.credit_certification_editBackStartAndEnd)
    EditTextView creditCertificationEditBackStartAndEnd;
    @BindView(R.id.credit_certification_leftPic)
    ImageView creditCertificationLeftPic;
    @BindView(R.id.credit_certification_rightPic)
    ImageView creditCertificationRightPic;
    @BindView(R.id.credit_certification_leftAlpha)
    TextView creditCertificationLeftAlpha;
    @BindView(R.id.credit_certification_rightAlpha)
    TextView creditCertificationRightAlpha;
    @BindView(R.id.credit_certification_leftTick)
    ImageView creditCertificationLeftTick;
    @BindView(R.id.credit_certification_rightTick)
    ImageView creditCertificationrightTick;
    @BindView(R.id.credit_certification_editMobile)
    EditTextView creditCertificationEditMobile;
    @BindView(R.id.credit_certification_btu)
    Button creditCertificationBtu;
    /**
     * Folder Luban writes compressed images into. It is chosen again on each compression and stays
     * null until the first one, which onDestroy checks before emptying it.
     */
    private File compressDir;
    private CreditCertificationPresenter presenter;
    private PopupWindow photoPopup;
    /**
     * 图片拍照方式
     */
    private boolean flag;
    /**
     * Local paths of the compressed images from this session: index 0 is the front and index 1 the
     * back, matching photoSide 1 and 2. Both start null, which the back-picture tap relies on.
     */
    private String[] imagePaths = new String[2];
    /**
     * Phone number from the "mobile" extra. It prefills the mobile field and is sent as-is on
     * submit; the submission never reads that field's text back.
     */
    private String mobileNo;
    /**
     * Set from the "is_form_user_independent" extra, false when absent. When true, a successful
     * auth closes this screen instead of opening face verification.
     */
    private boolean fromUserIndependent;

    @Override
    protected int getLayoutId() {
        // Runs while the base class asks for the layout, so the keyboard stays hidden when the
        // form first gets focus instead of popping up for the first edit field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.ymzw_credit_certification_layout;
    }

    @Override
    protected void initViews() {
        registerActivity(this);
        setTitleText("实名认证");
        initStatusBar();
        // The mobile extra is optional, and the field is only prefilled when it is non-empty.
        mobileNo = getIntent().getStringExtra("mobile");
        fromUserIndependent = getIntent().getBooleanExtra("is_form_user_independent",false);
        if (!TextUtils.isEmpty(mobileNo)) {
            creditCertificationEditMobile.setText(mobileNo);
        }

        // The presenter must exist before any click or picker callback runs, since they all call
        // into it. Loading starts at once and answers through showCertificationData.
        presenter = new CreditCertificationPresenter(this, this);
        presenter.loadCertificationData(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId());
    }

    @Override
    protected void initData() {
        // 配置图片选择器
        ImagePicker imagePicker = ImagePicker.getInstance();
        // ImagePicker is a shared singleton, so these settings apply to every later launch from
        // here: one image per pick, no camera tile in the grid, and a fixed rectangle crop saved
        // as a rectangle.
        imagePicker.setMultiMode(false);
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.FREE);
        imagePicker.setShowCamera(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
    }


    /**
     * Receives the OCR reply for the last upload. ocrSide is 0 until an upload starts here, and in
     * that case neither case runs.
     */
    @Override
    public void showOcrResult(OcrFaceEntity entity) {
        // The OCR result is routed by the side recorded when the upload was started, so a later
        // tap on a picture view does not change which side gets filled.
        switch (ocrSide) {
            case 1:
                fillFaceInfo(entity);
                break;
            case 2:
                fillBackInfo(entity);
                break;
        }
    }

    /**
     * Called once the submission is accepted. Normally the name and ID number from the reply go to
     * FaceReadyActivity as "name" and "id", with this screen left open beneath it. A reply without
     * data does nothing.
     */
    @Override
    public void showAuthResult(AuthEntity entity) {
        if (!fromUserIndependent){
            AuthEntity.DataBean dataBean = entity.getData();
            if (dataBean != null) {
                String name = dataBean.getName();
                String sfzh = dataBean.getSfzh();
                Intent intent = new Intent(this, FaceReadyActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("id", sfzh);
                startActivity(intent);
            }
        }else {
            finish();
        }
    }

    /**
     * Prefills the form from saved data. Null texts show as blank, and each tick follows whether
     * that side's image URL exists. The overlay is only ever turned on here, so with no URL it
     * keeps the layout's visibility.
     */
    @Override
    public void showCertificationData(CreditCertificationEntity entity) {
        //有认证信息
        if (entity != null && entity.getData() != null) {
            creditCertificationLeftTick.setVisibility(StringUtil.isEmpty(entity.getData().getZm_url()) ? View.GONE : View.VISIBLE);
            creditCertificationEditFaceName.setText(StringUtil.nullToEmpty(entity.getData().getName()));
            creditCertificationEditFaceSex.setText(StringUtil.nullToEmpty(entity.getData().getSex()));
            creditCertificationEditFaceBirth.setText(StringUtil.nullToEmpty(entity.getData().getBirthday()));
            creditCertificationEditFaceNationly.setText(StringUtil.nullToEmpty(entity.getData().getMz()));
            creditCertificationEditFaceIdNo.setText(StringUtil.nullToEmpty(entity.getData().getSfzh()));
            creditCertificationEditFaceAddress.setText(StringUtil.nullToEmpty(entity.getData().getZz()));
            if (!StringUtil.isEmpty(entity.getData().getZm_url())) {
                // Decoded at 400 by 200 with source data cached on disk. The placeholder also
                // serves as the error image, so a broken URL still shows the plain face
                // background.
                Glide.with(this)
                        .load(entity.getData().getZm_url())
                        .placeholder(R.drawable.bg_face)
                        .error(R.drawable.bg_face)
                        .override(400, 200)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(creditCertificationLeftPic);
                creditCertificationLeftAlpha.setVisibility(View.VISIBLE);
            }
            creditCertificationrightTick.setVisibility(StringUtil.isEmpty(entity.getData().getFm_url()) ? View.GONE : View.VISIBLE);
            creditCertificationEditBackIssue.setText(StringUtil.nullToEmpty(entity.getData().getQfjg()));
            // The validity period is shown as start, then "-", then end.
            creditCertificationEditBackStartAndEnd.setText(StringUtil.nullToEmpty(entity.getData().getYxq_s()
                    .concat("-")
                    .concat(StringUtil.nullToEmpty(entity.getData().getYxq_e()))));
            if (!StringUtil.isEmpty(entity.getData().getFm_url())) {
                Glide.with(this)
                        .load(entity.getData().getFm_url())
                        .placeholder(R.drawable.bg_back)
                        .error(R.drawable.bg_back)
                        .override(400, 200)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(creditCertificationRightPic);
                creditCertificationRightAlpha.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 用户录入OCR接口返回的人脸信息
     *
     * @param data
     */
    private void fillFaceInfo(OcrFaceEntity data) {
        // Does nothing when the reply has no data; otherwise OCR values replace whatever was
        // loaded or typed into the front fields.
        OcrFaceEntity.DataBean dataBean = data.getData();
        if (dataBean != null) {
            String name = dataBean.getName();
            String sex = dataBean.getGender();
            String nationly = dataBean.getNationality();
            String birth = dataBean.getBirthday();
            String address = dataBean.getAddr();
            String identityId = dataBean.getId();
            creditCertificationLeftTick.setVisibility(View.VISIBLE);
            creditCertificationEditFaceName.setText(name);
            creditCertificationEditFaceSex.setText(sex);
            creditCertificationEditFaceBirth.setText(birth);
            creditCertificationEditFaceNationly.setText(nationly);
            creditCertificationEditFaceIdNo.setText(identityId);
            creditCertificationEditFaceAddress.setText(address);
            // The preview comes from the local compressed file in imagePaths[0], which
            // compressImage writes before starting the upload that produced this reply.
            Glide.with(this)
                    .load(new File(imagePaths[0]))
                    .placeholder(R.drawable.bg_face)
                    .error(R.drawable.bg_face)
                    .override(400, 200)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(creditCertificationLeftPic);

            creditCertificationLeftAlpha.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用户录入OCR接口返回的身份证背面信息
     *
     * @param data
     */
    private void fillBackInfo(OcrFaceEntity data) {
        OcrFaceEntity.DataBean dataBean = data.getData();
        if (dataBean != null) {
            // The OCR valid-date text fills the combined start-and-end field as-is. On submit,
            // extractExpiryStart and extractExpiryEnd split it again.
            String startAndEnd = dataBean.getValid_date();
            String issue = dataBean.getQzjg();
            creditCertificationrightTick.setVisibility(View.VISIBLE);
            creditCertificationEditBackIssue.setText(issue);
            creditCertificationEditBackStartAndEnd.setText(startAndEnd);
            Glide.with(this)
                    .load(new File(imagePaths[1]))
                    .placeholder(R.drawable.bg_back)
                    .error(R.drawable.bg_back)
                    .override(400, 200)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(creditCertificationRightPic);
            creditCertificationRightAlpha.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the form with spaces removed, then checks fields in screen order and stops at the
     * first empty one with a toast, so each tap shows at most one message. The images sent are the
     * presenter's zmImg and fmImg fields, not the files in imagePaths.
     */
    private void submitCertification() {

        String name = CommUtil.getInstance().getTextWithoutSpaces(creditCertificationEditFaceName);
        String sex = CommUtil.getInstance().getTextWithoutSpaces(creditCertificationEditFaceSex);
        String birth = CommUtil.getInstance().getTextWithoutSpaces(creditCertificationEditFaceBirth);
        String nationly = CommUtil.getInstance().getTextWithoutSpaces(creditCertificationEditFaceNationly);
        String identityId = CommUtil.getInstance().getTextWithoutSpaces(creditCertificationEditFaceIdNo);
        String address = CommUtil.getInstance().getTextWithoutSpaces(creditCertificationEditFaceAddress);
        String issus = CommUtil.getInstance().getTextWithoutSpaces(creditCertificationEditBackIssue);
        String startAndEnd = CommUtil.getInstance().getTextWithoutSpaces(creditCertificationEditBackStartAndEnd);
        // Start and end are split out before any check runs, so the helpers are also called when
        // the combined text is empty.
        String startTime =  CommUtil.getInstance().extractExpiryStart(startAndEnd);
        String endTime = CommUtil.getInstance().extractExpiryEnd(startAndEnd);

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.show("性别不能为空");
            return;
        }
        if (TextUtils.isEmpty(birth)) {
            ToastUtils.show("出生年月日不能为空");
            return;
        }
        if (TextUtils.isEmpty(nationly)) {
            ToastUtils.show("民族不能为空");
            return;
        }
        if (TextUtils.isEmpty(identityId)) {
            ToastUtils.show("身份证号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show("身份证住址不能为空");
            return;
        }
        if (TextUtils.isEmpty(issus)) {
            ToastUtils.show("签发机关不能为空");
            return;
        }
        if (TextUtils.isEmpty(startAndEnd)) {
            ToastUtils.show("有效期限不能为空");
            return;
        }
        // The issuing authority is the only field also checked for content; CheckUtil.isValidText
        // decides which characters pass.
        if (!TextUtils.isEmpty(issus) && !CheckUtil.isValidText(issus)) {
            ToastUtils.show("签发机关存在非法字符，请修正");
            return;
        }
        // The same CommUtil user id and default shop id are used for loading, uploading and
        // submitting.
        String uid = CommUtil.getInstance().getUid();
        int defaultShopId = CommUtil.getInstance().getDefaultShopId();
        presenter.submitCertification(uid, defaultShopId, name, sex, nationly, identityId, address, issus, startTime, endTime, presenter
                .zmImg, presenter.fmImg, mobileNo, "auth", 1);
    }

    /**
     * Request code 100 links this request to the switch in permissionListener. The popup button
     * sets flag just before this call, and flag decides what the callback opens.
     */
    private void requestPhotoPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    /**
     * Called when the library needs a rationale for a permission the user refused before; it shows
     * the custom dialog below.
     */
    RationaleListener rationaleListener = (requestCode, rationale) -> showRationaleDialog(requestCode, rationale);

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 100: {
                    // flag true (gallery button) opens the picker grid with request code 17. flag
                    // false (camera button) opens the picker with EXTRAS_TAKE_PICKERS set and
                    // request code 16, but only while external storage is mounted; otherwise it
                    // shows a toast. onActivityResult treats both codes the same way.
                    if (flag) {
                        Intent sysCameraIntent = new Intent(CreditCertificationActivity.this.context, ImageGridActivity.class);
                        startActivityForResult(sysCameraIntent, 17);
                    } else {
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Intent intent = new Intent(CreditCertificationActivity.this.context, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                            startActivityForResult(intent, 16);
                        } else {
                            ToastUtils.show("SD卡不存在");
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 100: {
                    // A permission denied for good can only be granted again from system settings,
                    // hence the longer message.
                    if (AndPermission.hasAlwaysDeniedPermission(CreditCertificationActivity.this, deniedPermissions)) {
                        ToastUtils.show("相机/图库、存储权限获取失败，请打开系统设置开启权限");
                    } else {
                        ToastUtils.show("相机/图库、存储权限获取失败");
                    }
                }
                break;
            }
        }
    };

    /**
     * 申请权限时，点击拒绝时弹出的自定义对话框
     *
     * @param requestCode 请求码
     * @param rationale   重新授权执行方法
     */
    private void showRationaleDialog(final int requestCode, final Rationale rationale) {
        final Dialog permissionDialog = new Dialog(this, R.style.MyDialogStyle);

        View contentView = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        permissionDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 50 px of side padding keeps the full-width content off the screen edges.
        permissionDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        permissionDialog.show();
        TextView mdialogTitle = contentView.findViewById(R.id.dialog_title);
        TextView mdlialogContent = contentView.findViewById(R.id.dialog_content);
        TextView mdialogCancle = contentView.findViewById(R.id.cancle);
        TextView mdilogConfirm = contentView.findViewById(R.id.confirm);
        mdialogTitle.setText("友情提示");
        mdlialogContent.setText("您已拒绝过相机/图库、SD卡权限，没有相机、SD卡权限无法使用拍照、访问文件功能");
        mdialogCancle.setText("取消");
        mdilogConfirm.setText("去授权");
        // Both buttons close the dialog first. cancel() drops the pending request, and resume()
        // asks the system again.
        mdialogCancle.setOnClickListener((v) -> {
            permissionDialog.dismiss();
            rationale.cancel();
        });

        mdilogConfirm.setOnClickListener((v) -> {
            permissionDialog.dismiss();
            rationale.resume();
        });
    }


    /**
     * A tap while the popup is already showing is ignored; otherwise a fresh popup is inflated
     * each time.
     */
    @SuppressLint("InflateParams")
    private void showPhotoPopup() {
        if (photoPopup != null && photoPopup.isShowing()) return;
        View contentView = LayoutInflater.from(this).inflate(R.layout.photo_bottom_popupwindow, null);
        photoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with focusable and outside-touchable lets Back or a
        // tap outside close the popup. Every close goes through onDismiss, which restores the
        // window alpha.
        photoPopup.setBackgroundDrawable(new ColorDrawable(0x000000));
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        photoPopup.setAnimationStyle(R.style.AnimBottom);
        photoPopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        photoPopup.setOnDismissListener(this);
        bindPhotoPopup(contentView);
        // Dims the whole activity behind the popup to half opacity until onDismiss resets it.
        setWindowAlpha(0.5f);
    }


    /**
     * Wires the popup's three rows: camera and gallery each record the choice and start the
     * permission request, and cancel only closes the popup.
     */
    private void bindPhotoPopup(View view) {
        TextView mCamera = view.findViewById(R.id.tv_pick_camera);
        TextView mGallery = view.findViewById(R.id.tv_pick_gallery);
        TextView mCancle = view.findViewById(R.id.tv_cancel);
        mCamera.setText("拍照");
        mGallery.setText("从手机相册选择");
        mCamera.setOnClickListener(v -> pickFromCamera(v));
        mGallery.setOnClickListener(v -> pickFromGallery(v));
        mCancle.setOnClickListener(v -> dismissPhotoPopup(v));
    }

    /**
     * 拍照
     *
     * @param v
     */
    private void pickFromCamera(View v) {
        // flag false marks the camera choice. Closing the popup first restores the window alpha
        // before the permission prompt appears.
        flag = false;
        photoPopup.dismiss();
        this.requestPhotoPermission();
    }

    /**
     * 从相册选择
     *
     * @param v
     */
    private void pickFromGallery(View v) {
        // flag true marks the gallery choice.
        flag = true;
        photoPopup.dismiss();
        this.requestPhotoPermission();
    }


    private void dismissPhotoPopup(View view) {
        photoPopup.dismiss();
    }


    /**
     * Sets the alpha of the whole activity window. Only exactly 1 clears the dim flag, so
     * onDismiss's 1f fully restores it and showPhotoPopup's 0.5f dims it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        if (lp.alpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }

    /**
     * Both picker request codes are handled alike. A pick that does not return RESULT_CODE_ITEMS,
     * or returns no data, is ignored, and photoSide stays set for the next try.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 16:
            case 17:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    compressImage(data);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Only the first selected item is used, matching the single-selection mode set in initData.
     */
    private void compressImage(Intent data) {

        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

        String picPath = images.get(0).path;
        // The target folder follows the picker singleton's free-crop setting. It is created if
        // missing and kept in compressDir so onDestroy can empty it.
        if (ImagePicker.getInstance().isFreeCrop) {
            compressDir = new File(CommUtil.getInstance().getCropPicDir());
        } else {
            compressDir = CommUtil.getInstance().getDiskCacheDir(getApplicationContext(), "image");
        }
        if (!compressDir.exists())
            compressDir.mkdirs();

        // Luban leaves files under 100 KB uncompressed and writes output into compressDir. The
        // loading indicator shows from start to finish and is dismissed on both success and error.
        Luban.with(this).load(new File(picPath)).ignoreBy(100)
                .setTargetDir(compressDir.getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        CreditCertificationActivity.this.presenter.showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        CreditCertificationActivity.this.presenter.dismissProgress();
                        if (file!=null){
                            // The path goes into the slot for the tapped side, so fillFaceInfo or
                            // fillBackInfo can preview it when the OCR reply arrives.
                            if (photoSide==1){
                                imagePaths[0] = file.getPath();
                            }else if (photoSide==2){
                                imagePaths[1] = file.getPath();
                            }

                            // Failures while encoding or uploading are only printed; the user gets
                            // no message and the fields stay unchanged.
                            try {
                                String imgStr = CommUtil.getInstance().fileToBase64(file.getAbsolutePath());

                                String uid = CommUtil.getInstance().getUid();
                                int defaultShopId = CommUtil.getInstance().getDefaultShopId();
                                // The side is fixed at upload time for showOcrResult, because
                                // photoSide can change before the reply comes back.
                                ocrSide = photoSide;
                                presenter.uploadAndRecognizeFace(uid,defaultShopId, imgStr, photoSide, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        CreditCertificationActivity.this.presenter.dismissProgress();
                    }
                }).launch();
    }

    /**
     * Side the next picked image is for: 1 is the front and 2 the back. The picture taps set it
     * before opening the popup.
     */
    private int photoSide;
    /**
     * Side of the most recent upload; it is 0 until the first upload.
     */
    private int ocrSide;

    /**
     * Handles taps on both card pictures, the submit button, the agreement link and the agreement
     * checkbox row.
     */
    @OnClick({R.id.credit_certification_leftPic, R.id.credit_certification_rightPic,
            R.id.credit_certification_btu, R.id.credit_certification_credit_agreement,R.id.credit_certification_checkbox_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.credit_certification_leftPic:
                photoSide = 1;
                // Hiding the keyboard first keeps it from covering the bottom popup.
                hideSoftInput();
                showPhotoPopup();

                break;
            case R.id.credit_certification_rightPic:
                // The back side can only be picked once a front image exists in this screen.
                // imagePaths[0] is filled only after a front image has been compressed here, so a
                // front loaded from the server in showCertificationData does not count.
                if (StringUtil.isEmpty(imagePaths[0])){
                    ToastUtils.show("请先上传正面信息");
                }else {
                    photoSide = 2;
                    hideSoftInput();
                    showPhotoPopup();
                }

                break;
            case R.id.credit_certification_btu:
                submitCertification();
                break;
                // Colors are chosen from the state before the toggle. A checked box is about to
                // clear, so the button gets the gray background; an unchecked box is about to be
                // checked, so it gets white text. Afterwards the button is enabled only while the
                // box is checked.
                case R.id.credit_certification_checkbox_layout:
                    if (creditCertificationCheckBox.isChecked()){
                        creditCertificationBtu.setTextColor(ContextCompat.getColor(this,R.color.ActiveColor));
                        creditCertificationBtu.setBackgroundResource(R.drawable.bg_gray_button_home);
                    }else {
                        creditCertificationBtu.setTextColor(ContextCompat.getColor(this,R.color.whiteColor));
                        creditCertificationBtu.setBackgroundResource(R.drawable.bg_btn_zw);
                    }
                    creditCertificationCheckBox.setChecked(!creditCertificationCheckBox.isChecked());
                    creditCertificationBtu.setEnabled(creditCertificationCheckBox.isChecked());
                    break;
            case R.id.credit_certification_credit_agreement:
                // Opens the agreement page, identified to that screen by the "sign" extra.
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "jbox-phd-sq"));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's subscriptions before teardown, then deletes this screen's
        // compressed images if any were made.
        presenter.unsubscribeAll();
        if (compressDir!=null && compressDir.exists()){
            CommUtil.getInstance().clearDirectory(compressDir);
        }
        finishActivity(CreditCertificationActivity.class);
        super.onDestroy();
    }
}
