/*
 * Lets the user rate a leased item, write a remark and attach up to nine photos, then sends
 * everything through SubmitCommentPresenter. Photos come from the camera or the album through
 * ImagePicker's ImageGridActivity, but only after camera and storage permissions are granted. They
 * return through onActivityResult, which merges them into two parallel lists: ImageItem objects
 * for the adapter and their paths for the preview screen. Tapping a thumbnail opens
 * ImagePreviewActivity, and its result replaces both lists. On submit, each selected image is
 * encoded to a string, the strings are joined with commas and sent with the rating, remark and
 * order id. Presenter callbacks fill the goods header, collect uploaded image ids or close the
 * screen.
 */
package com.ym.butler.module.lease;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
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
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.LeaseAddCommentGoodsEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.module.lease.adapter.PhotoAddAdapter;
import com.ym.butler.module.lease.presenter.SubmitCommentPresenter;
import com.ym.butler.module.lease.presenter.SubmitCommentView;
import com.ym.butler.module.user.ImagePreviewActivity;
import com.ym.butler.utils.ActionSheetDialogUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.GlideImageLoader;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;
import com.ym.butler.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SubmitCommentActivity extends BaseActivity implements SubmitCommentView {

    @BindView(R.id.rv_photo_list)
    RecyclerView rvPhotoList;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_gspe)
    TextView tvGoodsGspe;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.srb)
    SimpleRatingBar srb;
    @BindView(R.id.et_remark)
    EditTextView etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private SubmitCommentPresenter presenter;

    private PhotoAddAdapter photoAdapter;

    /**
     * Upper bound on attached photos. It caps the picker's selection in initViews, and each later
     * album pick is capped at this value minus the photos already held; with 4 selected, the album
     * allows 5 more.
     */
    private int maxPhotoCount = 9;

    /**
     * selectedImages and selectedImagePaths are kept index-aligned: every add, remove and rebuild
     * touches both, so grid position n matches path n handed to the preview. Changing one list
     * without the other would make preview positions and removals hit the wrong photo.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private ArrayList<String> selectedImagePaths = new ArrayList<>();

    /**
     * Starts empty so the submit call gets an empty string rather than null when the launching
     * intent has no order_id.
     */
    private String orderId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_submit_comment_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("发表评价");

        // 配置图片选择器
        ImagePicker imagePicker = ImagePicker.getInstance();
        // These settings go to the shared ImagePicker instance, so they apply to every later
        // picker launch from this screen; the album branch later overrides the select limit.
        imagePicker.setMultiMode(true);
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.FREE);
        imagePicker.setShowCamera(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxPhotoCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);

        // Name, image and spec text from the intent fill the header first, and showCommentAdded
        // can overwrite them with server data. Missing extras become empty strings, and the image
        // falls back to default_pic.
        if (getIntent() != null) {
            orderId = StringUtil.nullToEmpty(getIntent().getStringExtra("order_id"));
            tvGoodsName.setText(StringUtil.nullToEmpty(getIntent().getStringExtra("name")));
            Glide.with(this).load(StringUtil.nullToEmpty(getIntent().getStringExtra("img")))
                    .placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivGoodsImg);
            tvGoodsGspe.setText(StringUtil.nullToEmpty(getIntent().getStringExtra("msg")));
        }
    }

    @Override
    protected void initData() {
        // The adapter receives the same list object as selectedImages plus an add-photo icon. The
        // literal 9 matches maxPhotoCount, so the two must change together.
        photoAdapter = new PhotoAddAdapter(this, selectedImages, 9, R.drawable.icon_lease_add_comment_add_photo);
        rvPhotoList.setAdapter(photoAdapter);
        rvPhotoList.setLayoutManager(new GridLayoutManager(this, 5));
        rvPhotoList.addItemDecoration(new SpaceItemDecoration(5, JUtils.dip2px(10f)));

        photoAdapter.setItemClickListener(this::onPhotoItemClick);

        photoAdapter.setRemoveClickListener(position -> removePhoto(position));

        // The presenter is created after the adapter is wired and is released in onDestroy.
        presenter = new SubmitCommentPresenter(this, this);
    }

    /**
     * Position -1 is the add-photo tile: it hides the keyboard and offers camera (0) or album (1).
     * Any other position opens the preview with the full path list and that index, under request
     * code 25.
     */
    private void onPhotoItemClick(View view, int position) {
        if (position == -1) { // 拍照或者从相册选择
            hideSoftInput();
            ActionSheetDialogUtil.getInstance().show(SubmitCommentActivity.this,
                    new String[]{"拍照", "从手机相册选择"}, source -> onPickSourceSelected(source));
        } else { // 预览大图
            Intent intentPreview = new Intent(this, ImagePreviewActivity.class);
            intentPreview.putExtra("extras", selectedImagePaths);
            intentPreview.putExtra("position", position);
            startActivityForResult(intentPreview, 25);
        }
    }

    // true 表示从相册选择，false 表示拍照
    private boolean fromAlbum;

    /**
     * The chosen source is recorded before permissions are requested because the permission
     * callback reads fromAlbum to decide which picker to launch. Both sources ask for camera and
     * storage together.
     */
    private void onPickSourceSelected(int source) {
        if (source == 0) {
            fromAlbum = false;
            requestCameraPermission();
        } else {
            fromAlbum = true;
            requestCameraPermission();
        }
    }

    // 移除相应的图片
    private void removePhoto(int position) {
        // The same index is removed from both lists to keep them aligned, and then the whole grid
        // is refreshed.
        selectedImagePaths.remove(position);
        selectedImages.remove(position);
        photoAdapter.setData(selectedImages);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * AndPermission calls this when a rationale is due; the dialog's buttons then either resume or
     * cancel the pending request.
     */
    @SuppressLint("SetTextI18n")
    private RationaleListener rationaleListener = this::showRationaleDialog;

    //激活相机
    private void requestCameraPermission() {
        // Request code 100 is the value that onSucceed, onFailed and the rationale dialog check to
        // choose their branch.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    //权限回调
    private PermissionListener permissionListener = new PermissionListener() {
        // Runs once permissions are granted. The album branch lowers the picker's select limit to
        // the free slots (for example 9 - 6 = 3) and launches with code 17. The camera branch
        // opens the picker straight into the camera with code 16, but only when external storage
        // reports MEDIA_MOUNTED; otherwise it shows a toast.
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 100) {
                int selectLimit = maxPhotoCount - selectedImages.size();
                if (fromAlbum) {
                    ImagePicker.getInstance().setMultiMode(true);
                    ImagePicker.getInstance().setSelectLimit(selectLimit);
                    Intent intent = new Intent(context, ImageGridActivity.class);
                    startActivityForResult(intent, 17);

                } else {
                    // 调用照相功能，先判断SD卡是否可用
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, 16);
                    } else {
                        ToastUtils.show("SD卡不存在");
                    }
                }
            }

        }

        // Only request code 200 produces a toast here, and the message depends on whether the
        // denial is permanent. For code 100 no message is shown.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

            if (requestCode == 100) {

            } else {
                if (requestCode == 200) {
                    if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                        ToastUtils.show("相机权限获取失败，请打开系统设置开启权限");
                    } else {
                        ToastUtils.show("相机权限获取失败");
                    }
                }
            }
        }
    };


    //权限申请预加载dialog
    private void showRationaleDialog(int requestCode, final Rationale rationale) {
        // Builds a dialog from permission_dialog with 50px side padding. The message depends on
        // the request code: 100 gives the camera/storage text.
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView confirm = view.findViewById(R.id.confirm);

        dialog_title.setText("友情提示");

        if (requestCode == 100) {
            dialog_content.setText("您已拒绝过相机/图库、SD卡权限，没有相机、SD卡权限无法使用拍照、访问文件功能");
        } else {
            dialog_content.setText("您已拒绝过相机权限，没有相机权限无法使用扫码功能");
        }

        cancle.setText("取消");
        confirm.setText("去授权");
        cancle.setOnClickListener(v -> onRationaleCancel(dialog, rationale, v));
        confirm.setOnClickListener(v -> onRationaleConfirm(dialog, rationale, v));
    }

    /**
     * Dismisses the dialog, then cancels the pending permission request.
     */
    private static void onRationaleCancel(Dialog dialog, Rationale rationale, View v) {
        dialog.dismiss();
        rationale.cancel();
    }

    /**
     * Dismisses the dialog, then resumes the pending permission request so the system prompt can
     * appear.
     */
    private static void onRationaleConfirm(Dialog dialog, Rationale rationale, View v) {
        dialog.dismiss();
        rationale.resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes results by request code: 25 comes from the preview, 16 and 17 from the picker.
        // Results with any other result code, or with null data, are ignored.
        switch (requestCode) {
            case 25:
                // Result code 32 means the preview returned its edited path list. Both lists are
                // rebuilt from paths alone, so the new ImageItems carry only path.
                if (resultCode == 32 && data != null) {
                    // 预览返回后的图片列表
                    ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("extras");
                    if (paths != null) {
                        selectedImages.clear();
                        selectedImagePaths.clear();
                        for (String path : paths) {
                            ImageItem item = new ImageItem();
                            item.path = path;
                            selectedImages.add(item);
                            selectedImagePaths.add(path);
                        }
                        photoAdapter.setData(selectedImages);
                    } else {
                        // When no list comes back, both lists are cleared together.
                        selectedImages.clear();
                        selectedImagePaths.clear();
                        photoAdapter.setData(selectedImages);
                    }
                }
                break;
            case 16:
            case 17:
                // Camera and album results share one handler because both arrive as
                // ImagePicker.RESULT_CODE_ITEMS with the same extra.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    addPickedImages(data);
                }
                break;
            default:
                break;
        }
    }

    // 处理图片选择之后的结果，更新到view中
    private void addPickedImages(Intent data) {
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images != null) {
            // Images already present, matched by their path, are skipped, so picking the
            // same photo twice adds it once.
            if (!selectedImages.isEmpty()) {
                for (ImageItem simpleImage : images) {
                    boolean exist = false;
                    for (ImageItem jimage : selectedImages) {
                        if (jimage.path.equals(simpleImage.path)) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        selectedImagePaths.add(simpleImage.path);
                        selectedImages.add(simpleImage);
                    }
                }
            } else {
                // With an empty selection, the batch is appended as it is, paths first and then
                // items, which keeps both lists aligned.
                for (ImageItem simpleImage : images) {
                    selectedImagePaths.add(simpleImage.path);
                }
                selectedImages.addAll(images);
            }
            // setData refreshes the grid from the updated list; a null extra leaves everything
            // unchanged.
            photoAdapter.setData(selectedImages);
        }
    }

    @Override
    public void showCommentAdded(LeaseAddCommentGoodsEntity leaseAddCommentGoodsEntity) {
        // The header is hidden when the response carries no data; otherwise the server's image,
        // name and spec replace what the intent supplied.
        llGoodsInfo.setVisibility(leaseAddCommentGoodsEntity.getData() == null ? View.GONE : View.VISIBLE);
        if (leaseAddCommentGoodsEntity.getData() != null) {
            Glide.with(this).load(leaseAddCommentGoodsEntity.getData().getGoods_img())
                    .placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivGoodsImg);
            tvGoodsName.setText(StringUtil.nullToEmpty(leaseAddCommentGoodsEntity.getData().getGoods_name()));
            tvGoodsGspe.setText(StringUtil.nullToEmpty(leaseAddCommentGoodsEntity.getData().getSpe_str()));
        }
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.show("评价成功");
        // finish leads to onDestroy, where the presenter's subscriptions are released.
        finish();
    }

    private List<String> uploadedIds = new ArrayList<>();

    @Override
    public void showCommentImage(UploadImgEntity uploadImgEntity) {
        // Each upload response replaces the id list rather than extending it, so only the latest
        // batch's ids are kept. Null or empty data leaves the list empty.
        uploadedIds.clear();

        List<UploadImgEntity.DataBean> data = uploadImgEntity.getData();
        if (data != null && !data.isEmpty()) {
            for (UploadImgEntity.DataBean datum : data) {
                uploadedIds.add(datum.getId());
            }
        }
    }

    private StringBuilder pictureUrlsBuilder = new StringBuilder();

    /**
     * Rebuilds the payload on each call. The reused builder is emptied, then each selected image
     * goes through CommUtil's compressImageToBase64 with the argument 100, and the results are
     * joined with commas. Three images give "A,B,C"; none gives an empty string.
     */
    private String buildPictureUrls() {
        if (pictureUrlsBuilder != null && pictureUrlsBuilder.length() > 0) {
            //每次刷入一次,先删除之前的.防止重复叠加
            pictureUrlsBuilder.delete(0, pictureUrlsBuilder.length());
        }

        // is marks the first element so that no comma is placed before it.
        boolean is = true;

        if (selectedImages != null && !selectedImages.isEmpty()) {
            for (ImageItem datum : selectedImages) {
                String s = CommUtil.getInstance().compressImageToBase64(getApplicationContext(), datum.path, 100);
                if (is) {
                    pictureUrlsBuilder.append(s);
                    is = false;
                } else {
                    pictureUrlsBuilder.append(",").append(s);
                }
            }
        }

        return pictureUrlsBuilder != null ? pictureUrlsBuilder.toString() : null;
    }

    private StringBuilder uploadedIdsBuilder = new StringBuilder();

    /**
     * Joins uploadedIds with commas in the same way: ids 7 and 9 give "7,9", and no ids give an
     * empty string.
     */
    public String joinUploadedIds() {
        if (uploadedIdsBuilder != null && uploadedIdsBuilder.length() > 0) {
            //每次刷入一次,先删除之前的.防止重复叠加
            uploadedIdsBuilder.delete(0, uploadedIdsBuilder.length());
        }

        if (uploadedIdsBuilder == null) return "";

        boolean is = true;

        if (uploadedIds != null && !uploadedIds.isEmpty()) {
            for (String uploadedId : uploadedIds) {
                if (is) {
                    uploadedIdsBuilder.append(uploadedId);
                    is = false;
                } else {
                    uploadedIdsBuilder.append(",").append(uploadedId);
                }
            }
        }


        return uploadedIdsBuilder.toString();
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_submit) {
            // The rating, remark text, encoded images and the orderId taken from the launching
            // intent are sent in a single request. Success arrives in onSubmitSuccess, which
            // shows a toast and closes the screen.
            presenter.submitComment("comment_add_save", srb.getRating(), etRemark.getText().toString(), buildPictureUrls(), orderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions when the screen is destroyed.
        presenter.unsubscribeAll();
    }
}
