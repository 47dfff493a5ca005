/*
 * Runs the complaint form: it shows the shop name passed in, collects the complaint text, a remark
 * and up to nine photos, and hands them to ComplaintsPresenter on submit. Photos come from the
 * shared ImagePicker, from the album or the camera, once camera and storage permissions are
 * granted through AndPermission, with a custom rationale dialog when needed. The chosen photos
 * live in two parallel lists: ImageItem objects for the adapter and plain paths for the preview
 * screen. Adding, removing and applying a preview result all change both lists so their indexes
 * line up. On submit each photo is compressed to Base64 and the strings are joined with commas.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.module.lease.adapter.PhotoAddAdapter;
import com.ym.butler.module.lease.presenter.ComplaintsPresenter;
import com.ym.butler.module.lease.presenter.ComplaintsView;
import com.ym.butler.module.user.ImagePreviewActivity;
import com.ym.butler.utils.ActionSheetDialogUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.GlideImageLoader;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;
import com.ym.butler.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉提交界面
 */
public class ComplaintsActivity extends BaseActivity implements ComplaintsView {


    //权限请求码
    private static final int RC_CAMERA_PERM = 100;
    /**
     * Handled in the permission callbacks: a failure with this code shows a toast about camera
     * access, while success does nothing.
     */
    private static final int RC_SCAN_CAMERA_PERM = 200;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.et_content)
    EditTextView etContent;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.et_remark)
    EditTextView etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private PhotoAddAdapter photoAdapter;

    private int maxPhotoCount = 9;//最多可选照片数
    /**
     * Kept index-aligned with selectedPaths, so entry i of both lists describes the same photo;
     * removePhoto relies on this.
     */
    private ArrayList<ImageItem> selectedItems = new ArrayList<>();

    /**
     * 从相册选取
     */
    private boolean fromAlbum;
    /**
     * Plain paths of the same photos, passed to ImagePreviewActivity so it can show and edit them.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    private RationaleListener rationaleListener;
    private PermissionListener permissionListener;
    /**
     * Reused by buildPhotoPaths, which empties it at the start of each call so a second submit
     * does not append to the first payload.
     */
    private StringBuilder pathBuilder = new StringBuilder();
    private ComplaintsPresenter presenter;

    public ComplaintsActivity() {
        // Both listeners are created once here and passed to every AndPermission request; the
        // rationale listener routes to showPermissionRationale.
        rationaleListener = this::showPermissionRationale;

        permissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                // Successfully.
                switch (requestCode) {
                    case RC_SCAN_CAMERA_PERM:
                        break;
                    case RC_CAMERA_PERM:
                        //获取运行时权限成功回调
                        int maxCount = maxPhotoCount - selectedItems.size();
                        // fromAlbum is set by onPhotoSourceSelected just before the permission
                        // request, so it decides which picker flow opens.
                        if (fromAlbum) {
                            //从相册选取
                            ImagePicker.getInstance().setMultiMode(true);
                            // The limit is the room left, e.g. 9 allowed minus 3 already chosen
                            // gives 6. The picker is a shared singleton, so multi mode and the
                            // limit are set again on each request instead of relying on initViews.
                            ImagePicker.getInstance().setSelectLimit(maxCount);
                            Intent intent = new Intent(context, ImageGridActivity.class);
                            // The picked items come back in onActivityResult under request code
                            // 17.
                            startActivityForResult(intent, 17);//选择照片
                        } else {//拍照
                            // Capture needs mounted external storage; otherwise a toast is shown
                            // and no activity starts.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                //拍照
                                Intent intent = new Intent(context, ImageGridActivity.class);
                                // The same ImageGridActivity opens with EXTRAS_TAKE_PICKERS set to
                                // true; its result arrives under code 16 and is merged like album
                                // picks.
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                                startActivityForResult(intent, 16);//拍摄
                            } else {
                                ToastUtils.show("SD卡不存在");
                                return;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                // Failure.
                switch (requestCode) {
                    case RC_CAMERA_PERM:
                        break;
                    case RC_SCAN_CAMERA_PERM:
                        // Failure.
                        if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                            ToastUtils.show("相机权限获取失败，请打开系统设置开启权限");
                        } else {
                            ToastUtils.show("相机权限获取失败");
                        }
                        break;
                }
            }
        };
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        setTitleText("投诉");
        initStatusBar();
        //图片选择器配置
        ImagePicker picker = ImagePicker.getInstance();
        // Default picker settings applied once when the screen opens: multi-select, rectangular
        // crop, no camera tile in the grid, Glide for thumbnails and the full nine-photo limit.
        picker.setMultiMode(true);
        picker.setFreeCrop(false, FreeCropImageView.CropMode.FREE);
        picker.setShowCamera(false);
        picker.setImageLoader(new GlideImageLoader());//设置图片加载器
        picker.setCrop(true);
        picker.setSaveRectangle(true);
        picker.setSelectLimit(maxPhotoCount);
        picker.setStyle(CropImageView.Style.RECTANGLE);
        // The shop name comes from the "shop_name" extra; if that extra is missing, the label
        // stays empty.
        if (getIntent() != null) {
            tvShopName.setText(getIntent().getStringExtra("shop_name"));
        }
    }

    @Override
    protected void initData() {
        // The adapter receives selectedItems and a limit of 9, matching maxPhotoCount.
        photoAdapter = new PhotoAddAdapter(this, selectedItems, 9);
        rvPhoto.setAdapter(photoAdapter);
        // Five-column grid with 10dp spacing between cells.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 5));
        rvPhoto.addItemDecoration(new SpaceItemDecoration(5, JUtils.dip2px(10.0F)));
        photoAdapter.setItemClickListener(this::onPhotoItemClick);
        photoAdapter.setRemoveClickListener(this::removePhoto);
        presenter = new ComplaintsPresenter(this, this);
    }

    private void onPhotoItemClick(View view, int position) {
        // The adapter reports -1 for the add tile. Any other position is an existing photo, which
        // opens in ImagePreviewActivity at that index with the full path list; the result returns
        // under code 25.
        if (position != -1) {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("extras", selectedPaths);
            intent.putExtra("position", position);
            startActivityForResult(intent, 25);
        } else {
            //图片按钮
            hideSoftInput();
            // Hides the keyboard before the action sheet shows; option 0 is the camera and any
            // other choice is the album.
            ActionSheetDialogUtil.getInstance().show(this, new String[]{"拍照", "从手机相册选择"}, this::onPhotoSourceSelected);
        }
    }

    private void onPhotoSourceSelected(int which) {
        if (which == 0) {//拍照
            fromAlbum = false;
            requestCameraPermission();
        } else {
            fromAlbum = true;
            requestCameraPermission();
        }
    }

    private void removePhoto(int position) {
        // Both lists drop the same index so they stay aligned before the adapter is refreshed.
        selectedPaths.remove(position);
        selectedItems.remove(position);
        photoAdapter.setData(selectedItems);
        photoAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                // The photos go to the presenter as one comma-separated string of Base64 images,
                // built at the moment of the tap.
                presenter.submitComplaint("tousu", etContent.getText().toString(), etRemark.getText().toString(), buildPhotoPaths());

                break;
        }
    }

    private void requestCameraPermission() {
        // Requests camera and storage together under RC_CAMERA_PERM. The rationale listener may
        // show the dialog first, and the outcome lands in permissionListener.
        AndPermission.with(this)
                .requestCode(RC_CAMERA_PERM)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    /**
     * 配置权限拒绝之后的对话框
     */
    private void showPermissionRationale(int requestCode, final Rationale rationale) {
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adds 50 px of horizontal padding around the dialog content.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
        TextView dTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dContent = dialogView.findViewById(R.id.dialog_content);
        TextView dConcel = dialogView.findViewById(R.id.cancle);
        TextView dConfirm = dialogView.findViewById(R.id.confirm);
        dTitle.setText("友情提示");
        //可以在这里面判断是拍照权限、选照片权限、存储权限
        if (requestCode == RC_CAMERA_PERM) {

            // The text depends on the request code, so the same dialog serves both the photo flow
            // and the scan code.
            dContent.setText("您已拒绝过相机/图库、SD卡权限，没有相机、SD卡权限无法使用拍照、访问文件功能");
        } else {
            dContent.setText("您已拒绝过相机权限，没有相机权限无法使用扫码功能");
        }
        dConcel.setText("取消");
        dConfirm.setText("去授权");
        dConcel.setOnClickListener(v -> cancelRationale(dialog, rationale, v));

        dConfirm.setOnClickListener(v -> confirmRationale(dialog, rationale, v));
    }

    private static void cancelRationale(Dialog dialog, Rationale rationale, View v) {
        dialog.dismiss();
        // Closes the dialog first, then tells AndPermission not to continue the pending request.
        rationale.cancel();
    }

    private static void confirmRationale(Dialog dialog, Rationale rationale, View v) {
        dialog.dismiss();
        // Closes the dialog, then lets AndPermission continue the pending request.
        rationale.resume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 25:
                // Code 32 is the result that carries the preview screen's edited path list; other
                // result codes leave the photos untouched.
                if (resultCode == 32) {
                    if (data != null) {
                        ArrayList<String> intentSelectedPaths = (ArrayList<String>) data.getSerializableExtra("extras");
                        if (intentSelectedPaths != null) {
                            // The returned list replaces the current one: both lists are cleared
                            // and rebuilt, with a new ImageItem carrying only the path for each
                            // entry.
                            selectedItems.clear();
                            selectedPaths.clear();
                            for (String path : intentSelectedPaths) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = path;
                                this.selectedItems.add(imageItem);
                                selectedPaths.add(path);
                            }
                            photoAdapter.setData(selectedItems);
                        } else {
                            selectedItems.clear();
                            photoAdapter.setData(selectedItems);
                        }
                    }
                }
                break;
            //多选
            case 17:
            case 16:
                // Album picks (17) and captures (16) share one merge path; any result without
                // RESULT_CODE_ITEMS and data is ignored.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    ArrayList<ImageItem> intentSelectedPaths = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (intentSelectedPaths != null) {
                        //拍照后的回调
                        if (!selectedItems.isEmpty()) {
                            //有数据的时候，判断是否已经存在
                            for (ImageItem intentSelectedPath : intentSelectedPaths) {
                                //判断集合中是否有重复的数据，有就不添加，没有就添加
                                boolean isExist = false;
                                // Duplicates are matched by path. For example, chosen [a, b] and
                                // returned [b, c] adds only c, giving [a, b, c], and the path is
                                // added alongside the item.
                                for (ImageItem selectedItem : selectedItems) {
                                    if (selectedItem.path.equals(intentSelectedPath.path)) {
                                        isExist = true;
                                        break;
                                    }
                                }
                                if (!isExist) {
                                    selectedPaths.add(intentSelectedPath.path);
                                    selectedItems.add(intentSelectedPath);
                                }
                            }
                        } else {
                            //没有数据的时候，直接添加
                            for (ImageItem intentSelectedPath : intentSelectedPaths) {
                                selectedPaths.add(intentSelectedPath.path);
                            }
                            // With nothing chosen yet, the returned items are taken as they are,
                            // without a duplicate check.
                            selectedItems.addAll(intentSelectedPaths);
                        }
                        photoAdapter.setData(selectedItems);
                    }
                }
                break;

        }
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.show("投诉成功");
        // Closes the screen once the presenter reports success.
        finish();
    }


    /**
     * Filled by showUploadResult and read by joinUploadedIds.
     */
    private List<String> uploadedIds = new ArrayList<>();

    @Override
    public void showUploadResult(UploadImgEntity entity) {
        // Each result replaces the previous ids; null or empty data leaves the list empty.
        uploadedIds.clear();
        List<UploadImgEntity.DataBean> data = entity.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (UploadImgEntity.DataBean dataBean : data) {
            uploadedIds.add(dataBean.getId());
        }
    }

    /**
     * Returns an empty string when no photos are chosen.
     */
    private String buildPhotoPaths() {
        if (pathBuilder != null && pathBuilder.length() > 0) {
            pathBuilder.delete(0, pathBuilder.length());
        }
        if (selectedItems != null && !selectedItems.isEmpty()) {
            boolean first = true;
            for (ImageItem selectedItem : selectedItems) {
                // Each image is compressed on the calling thread, which here is the submit click
                // handler, so the time to submit grows with the number of photos.
                String path = CommUtil.getInstance().compressImageToBase64(getApplicationContext(), selectedItem.path, 100);
                // A comma goes only between entries, e.g. two photos give "A,B" with no trailing
                // comma.
                if (first) {
                    pathBuilder.append(path);
                    first = false;
                } else {
                    pathBuilder.append(",").append(path);
                }
            }
        }
        return pathBuilder != null ? pathBuilder.toString() : null;
    }

    private StringBuilder uploadedIdsBuilder = new StringBuilder();

    /**
     * Joins the ids the same way buildPhotoPaths joins photos, e.g. ids 3 and 7 give "3,7", and no
     * ids give "".
     */
    public String joinUploadedIds() {
        if (uploadedIdsBuilder != null && uploadedIdsBuilder.length() > 0) {
            uploadedIdsBuilder.delete(0, uploadedIdsBuilder.length());
        }
        if (uploadedIdsBuilder == null) {
            return "";
        }
        if (uploadedIds == null || uploadedIds.isEmpty()) {
            return "";
        }
        boolean first = true;
        for (String uploadedId : uploadedIds) {
            if (first) {
                uploadedIdsBuilder.append(uploadedId);
                first = false;
            } else {
                uploadedIdsBuilder.append(",").append(uploadedId);
            }
        }
        return uploadedIdsBuilder.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions after the activity is destroyed.
        presenter.unsubscribeAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_complaints_layout;
    }

}
