/*
 * Collects ID-card data for lease real-name verification. Tapping either card side takes a camera
 * photo once camera permission is granted. The photo is compressed with Luban, converted to base64
 * and sent to the presenter for OCR, and showOcrResult fills the front or back details. The lease
 * phone comes from the intent and from loadMobile through showMobile; the user can switch to a
 * panel for another number, ask for an SMS code, and return through showNewPhone or cancel.
 * Submitting needs both card images and the normal phone mode; submitRealName then checks the OCR
 * name and number and sends everything with the presenter's image ids. isFrontSide is shared by
 * the click, camera result, compression callback and OCR callback.
 */
package com.ym.butler.module.lease;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.OcrFaceEntity;
import com.ym.butler.module.comm.FaceReadyActivity;
import com.ym.butler.module.lease.presenter.RealNameCertificationPresenter;
import com.ym.butler.module.lease.presenter.RealNameCertificationView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.FileUtils;
import com.ym.butler.utils.GlideImageLoader;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;
import com.ym.butler.widget.RatioImageView;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RealNameCertificationActivity extends BaseActivity implements RealNameCertificationView {

    @BindView(R.id.iv_sfz_face)
    RatioImageView ivSfzFace;
    @BindView(R.id.iv_sfz_back)
    RatioImageView ivSfzBack;
    @BindView(R.id.et_name)
    EditTextView etName;
    @BindView(R.id.et_id_card)
    EditTextView etIdCard;
    @BindView(R.id.et_lease_phone)
    EditTextView etLeasePhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.ll_other_phone_info)
    LinearLayout llOtherPhoneInfo;
    @BindView(R.id.tv_other_phone)
    TextView tvOtherPhone;
    @BindView(R.id.ll_lease_phone)
    LinearLayout llLeasePhone;
    @BindView(R.id.et_new_phone)
    EditTextView etNewPhone;
    @BindView(R.id.et_code)
    EditTextView etCode;

    private RealNameCertificationPresenter presenter;

    private File compressDir;
    /**
     * Side of the card being processed: set on click, set again from the camera result, and read
     * when compression finishes and when the OCR result arrives. If the replies for both sides
     * overlap, whichever value was written last decides where a result goes.
     */
    private boolean isFrontSide;
    private boolean isFromUserClick = false;

    /**
     * Index 0 is the front and 1 is the back. Each slot stays null until that side returns from
     * the camera, and submit needs both to be non-null.
     */
    private String[] imagePaths = new String[2];
    private String leasePhone = "";
    /**
     * True while the other-phone panel is open. Submit is refused in this mode until showNewPhone
     * or cancel clears it.
     */
    private boolean isOtherPhone = false;
    /**
     * Read by the permission callback to choose between camera and gallery. takeIdCardPhoto always
     * sets it to true. The gallery branch uses request code 17, and onActivityResult handles only
     * code 16.
     */
    private boolean useCamera = true;

    private String userName = "";
    private String gender = "";
    private String nationality = "";
    private String birthday = "";
    private String address = "";
    private String idNumber = "";
    /**
     * Filled from the back-side OCR. submitRealName splits it into start and end dates.
     */
    private String validDate = "";
    private String issuingAuthority = "";
    /**
     * Output path created just before the camera starts. onActivityResult reads it back to know
     * which file was written.
     */
    private String currentImagePath = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_real_name_certification_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("实名认证");
        if (getIntent() != null) {
            // leasePhone may be null when the "phone" extra is missing; loadMobile can later
            // overwrite the field through showMobile.
            leasePhone = getIntent().getStringExtra("phone");
            // Kept only so onAuthSubmitted can pass it on to FaceReadyActivity.
            isFromUserClick = getIntent().getBooleanExtra("isFromUserClick", false);
            etLeasePhone.setText(leasePhone);
        }


        // Configures the shared ImagePicker for single, rectangle-cropped picks without a camera
        // tile. The free-crop setting made here is read back in compressAndUpload to choose the
        // output directory.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.FREE);
        imagePicker.setShowCamera(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);

    }

    @Override
    protected void initData() {
        presenter = new RealNameCertificationPresenter(this, this);

        // The mobile number it loads arrives through showMobile and replaces the text set from the
        // intent.
        presenter.loadMobile();

    }

    @OnClick({R.id.btn_get_code, R.id.ll_face, R.id.ll_back, R.id.tv_other_phone, R.id.tv_other_info_cancel, R.id.tv_other_info_confirm, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code://获取验证吗
                // Sends the "sendsms" action with the new phone number and an empty fourth
                // argument, passing the button itself to the presenter.
                presenter.sendSmsOrSavePhone(btnGetCode, "sendsms", etNewPhone.getText().toString(), "");
                break;
            case R.id.ll_face://身份证正面拍照
                isFrontSide = true;
                takeIdCardPhoto();
                break;
            case R.id.ll_back://身份证背面拍照
                isFrontSide = false;
                takeIdCardPhoto();
                break;
            case R.id.tv_other_phone://其他手机号
                isOtherPhone = true;
                llLeasePhone.setVisibility(View.GONE);
                tvOtherPhone.setVisibility(View.GONE);
                llOtherPhoneInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_other_info_cancel://取消
                isOtherPhone = false;
                llLeasePhone.setVisibility(View.VISIBLE);
                tvOtherPhone.setVisibility(View.VISIBLE);
                llOtherPhoneInfo.setVisibility(View.GONE);
                break;
            case R.id.tv_other_info_confirm://确定
                break;
            case R.id.btn_submit://提交

                // Both sides must have come back from the camera before anything is submitted.
                if ((imagePaths[0] == null) || (imagePaths[1] == null)) {
                    ToastUtils.show("请完成身份证正反面上传");
                    return;
                }
                // The user must complete the new-number flow, which clears isOtherPhone in
                // showNewPhone, or cancel it first.
                if (isOtherPhone) {
                    ToastUtils.show("请先完成新手机号提交");
                    return;
                }
                submitRealName();

                break;
            default:
                break;
        }
    }

    private void takeIdCardPhoto() {
        useCamera = true;
        requestPermissionAndPick(true);
    }

    /**
     * 申请相机/存储权限，成功后根据 useCamera 字段拍照或打开图库
     */
    public void requestPermissionAndPick(boolean useCamera) {
        // The success callback reads the useCamera field, not this method's parameter, so the
        // field decides camera or gallery. A denied request that was denied before goes through
        // showPermissionRationale before it continues.
        AndPermission.with(this).permission(Permission.CAMERA).rationale((requestCode, rationale) -> showPermissionRationale(requestCode, rationale)).callback(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantedPermissions) {
                if (!RealNameCertificationActivity.this.useCamera) {//选择相册
                    Intent intent = new Intent(context, ImageGridActivity.class);
                    startActivityForResult(intent, 17);
                } else {
                    // The camera path needs mounted external storage; otherwise it shows a toast
                    // and launches nothing.
                    String sdStatus = Environment.getExternalStorageState();
                    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                        ToastUtils.show("SD卡不存在");
                        return;
                    }
                    // Stored in the field before launch so the result handler can find the photo
                    // after CameraActivity writes it.
                    currentImagePath = FileUtils.createImageFile(RealNameCertificationActivity.this).getAbsolutePath();
                    Intent intent = new Intent(RealNameCertificationActivity.this, CameraActivity.class);
                    intent.putExtra("outputFilePath", currentImagePath);
                    intent.putExtra("is_show_photo",
                            false);
                    // contentType tells the camera which side to capture. onActivityResult reads
                    // the contentType extra of the result to decide which slot to fill.
                    if (isFrontSide) {
                        intent.putExtra("contentType",
                                "IDCardFront");
                    } else {
                        intent.putExtra("contentType",
                                "IDCardBack");
                    }

                    RealNameCertificationActivity.this.startActivityForResult(intent, 16);
                }

            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                ToastUtils.show("相机/图库、存储权限获取失败，请打开系统设置开启权限");
            }
        }).start();
    }

    /**
     * Cancel on the dialog calls rationale.cancel() and confirm calls rationale.resume(), so the user
     * chooses between the two before the request continues.
     */
    private void showPermissionRationale(int requestCode, final Rationale rationale) {

        ConfirmDialogUtil.show(this, "提示", "您已拒绝过相机/图库、SD卡权限，没有相机、SD卡权限无法使用拍照、访问文件功能", "取消", "去授权", new ConfirmDialogUtil.OnClickListener() {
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

    /**
     * 拍照返回后记录身份证正反面图片并压缩上传识别
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 16 with RESULT_OK and non-null data counts. A cancelled capture leaves
        // imagePaths and isFrontSide unchanged.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && null != data) {//拍照返回结果
            String contentType = data.getStringExtra("contentType");
            // An empty or unknown contentType skips compression. An unknown non-empty value still
            // compresses without filling either slot.
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    imagePaths[0] = currentImagePath;
                    isFrontSide = true;
                } else if ("IDCardBack".equals(contentType)) {
                    imagePaths[1] = currentImagePath;
                    isFrontSide = false;
                }
                // The slot holds the raw photo path for now; onSuccess replaces it with the
                // compressed file's path.
                compressAndUpload(currentImagePath);
            }
        }
    }

    private void compressAndUpload(String imagePath) {
        // Same picker flag as imagePicker.setFreeCrop(...) above: cropped-picture directory when set, else
        // the "image" disk cache directory.
        if (ImagePicker.getInstance().isFreeCrop) {
            compressDir = new File(CommUtil.getInstance().getCropPicDir());
        } else {
            compressDir = CommUtil.getInstance().getDiskCacheDir(getApplicationContext(), "image");
        }

        if (!compressDir.exists()) {
            compressDir.mkdirs();
        }

        // ignoreBy(100) is Luban's size threshold in KB; files smaller than that are not
        // compressed.
        Luban.with(RealNameCertificationActivity.this)
                .load(new File(imagePath))
                .ignoreBy(100)
                .setTargetDir(compressDir.getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        presenter.showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {

                        if (null != file) {
                            // Uses isFrontSide as it stands when compression finishes, not when
                            // the photo was taken.
                            if (isFrontSide) {
                                imagePaths[0] = file.getPath();
                            } else {
                                imagePaths[1] = file.getPath();
                            }

                            try {
                                String filePath = file.getAbsolutePath();
                                String base64Str = CommUtil.getInstance().fileToBase64(filePath);
                                String uid = CommUtil.getInstance().getUid();
                                int shopId = CommUtil.getInstance().getDefaultShopId();
                                // The side code is 1 for the front and 2 for the back. Any
                                // exception while building the base64 string or calling the
                                // presenter is only printed, so no OCR request is made.
                                presenter.recognizeIdCard(uid, shopId, base64Str, isFrontSide ? 1 : 2, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure only hides the progress; the slot keeps the raw
                        // photo path.
                        presenter.dismissProgress();
                    }
                }).launch();
    }

    @Override
    public void showOcrResult(OcrFaceEntity ocrFaceEntity) {
        // Routes by the current isFrontSide, so the result goes to whichever side was processed
        // last.
        if (isFrontSide) {
            fillFrontInfo(ocrFaceEntity);
        } else {
            fillBackInfo(ocrFaceEntity);
        }
    }

    @Override
    public void showMobile(String mbPhone) {
        etLeasePhone.setText(mbPhone);
    }

    @Override
    public void onAuthSubmitted() {
        // Hands isFromUserClick and the lease face-auth type to the face step.
        startActivity(new Intent(this, FaceReadyActivity.class).putExtra("isFromUserClick", isFromUserClick).putExtra("isFrom", "FACE_AUTH_TYPE_LEASE"));
    }

    @Override
    public void showNewPhone(String newPhone) {
        // Leaves other-phone mode just as the cancel branch does. It also puts the new number into
        // the lease phone field, which submitRealName reads.
        isOtherPhone = false;
        llLeasePhone.setVisibility(View.VISIBLE);
        tvOtherPhone.setVisibility(View.VISIBLE);
        llOtherPhoneInfo.setVisibility(View.GONE);

        etLeasePhone.setText(newPhone);

    }

    private void fillFrontInfo(OcrFaceEntity ocrFaceEntity) {
        OcrFaceEntity.DataBean dataBean = ocrFaceEntity.getData();
        // With no OCR data, the earlier values and the placeholder image stay as they were.
        if (dataBean == null) {
            return;
        }

        userName = dataBean.getName();
        gender = dataBean.getGender();
        nationality = dataBean.getNationality();
        birthday = dataBean.getBirthday();
        address = dataBean.getAddr();
        idNumber = dataBean.getId();


        // The user can edit these fields, and submit sends the trimmed edited text, but the empty
        // checks in submitRealName look at userName and idNumber from OCR.
        etName.setText(userName); //填入用户真实姓名
        etIdCard.setText(idNumber); //填入身份证号码
        // Shows the compressed front image at 400x200, with bg_face as both placeholder and error
        // image.
        Glide.with(this).load((new File(imagePaths[0])))
                .placeholder((R.drawable.bg_face))
                .error(R.drawable.bg_face)
                .override(400, 200)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(ivSfzFace);

    }

    private void fillBackInfo(OcrFaceEntity ocrFaceEntity) {
        OcrFaceEntity.DataBean dataBean = ocrFaceEntity.getData();
        if (dataBean == null) {
            return;
        }

        validDate = dataBean.getValid_date();
        // The back side supplies only the validity period and the issuing authority.
        issuingAuthority = dataBean.getQzjg();

        Glide.with(this).load((new File(imagePaths[1])))
                .placeholder((R.drawable.bg_back))
                .error(R.drawable.bg_back)
                .override(400, 200)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(ivSfzBack);

    }

    /**
     * 最终提交认证信息
     */
    private void submitRealName() {

        // Dates are derived before validation. If the back was never recognized, validDate is
        // still "" when it is passed to these helpers.
        String startDate = CommUtil.getInstance().extractExpiryStart(validDate);
        String expiryDate = CommUtil.getInstance().extractExpiryEnd(validDate);

        // These checks use the OCR values, so a name typed by hand does not pass if OCR returned
        // no name.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.show("身份证号码不能为空");
            return;
        }

        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();

        // The image ids are read from the presenter's frontImageId and backImageId fields at the
        // moment of submit, and the phone comes from the lease phone field.
        presenter.submitAuth(uid, shopId, etName.getText().toString().trim(), gender, nationality, etIdCard.getText().toString().trim(), address, issuingAuthority, startDate, expiryDate, presenter.frontImageId, presenter.backImageId, etLeasePhone.getText().toString(), "auth", 1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions of the presenter that initData created.
        presenter.unsubscribeAll();
    }
}
