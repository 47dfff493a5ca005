/*
 * Builds and submits a review of one rent order, named by the order_sn extra, with ratings, text
 * and up to five photos for each of three parts. Three parallel lists, indexed by the SECTION_
 * constants, hold each part's photos, their upload ids and its grid adapter. A photo goes from the
 * add button through a source dialog, a permission request and the image picker, then is
 * compressed and uploaded at once under a fresh index kept in pendingUploads. showImageUploaded
 * matches the reply by that index, and only then shows the photo and stores its id. Submitting
 * sends the ratings, the texts and each part's ids.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.jude.utils.JUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.entity.YmzcMyOrderAppraiseEntity;
import com.ym.butler.module.lease.adapter.PhotoAddAdapter;
import com.ym.butler.module.ymzc.presenter.MyOrderAppraisePresenter;
import com.ym.butler.module.ymzc.presenter.MyOrderAppraiseView;
import com.ym.butler.utils.ActionSheetDialogUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.GlideImageLoader;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.CustomRoundAngleImageView;
import com.ym.butler.widget.EditTextView;
import com.ym.butler.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价（租车）: three parts, each with its text and photos: the shop (star_num), the package,
 * and the rent experience (zc_star, kf_star, app_star); the review can be anonymous. Photos are
 * uploaded as soon as they are picked, and their ids are sent with the review. The views are
 * bound by MyOrderAppraiseActivity_ViewBinding.
 */
public class MyOrderAppraiseActivity extends BaseActivity implements MyOrderAppraiseView {

    TextView tvShopName;
    ImageView ivAnonymous;
    TextView tvShopAppraiseLevel;
    SimpleRatingBar srbShop;
    TextView tvShopAppraiseTip;
    RecyclerView rvShop;
    ImageView ivGoods;
    TextView tvGoodsName;
    RecyclerView rvGoods;
    TextView tvAppAppraiseLevel;
    SimpleRatingBar srbRentCarExperience;
    SimpleRatingBar srbApp;
    SimpleRatingBar srbService;
    RecyclerView rvApp;
    Button btnSubmit;
    CustomRoundAngleImageView ivShop;
    EditTextView etContent;
    EditTextView etGoodsContent;
    EditTextView etAppContent;

    /**
     * The limit applies to each part separately: it sets the grid columns, the adapter's cap, the
     * album's selection limit and the check made when an upload returns.
     */
    private static final int MAX_PHOTO_COUNT = 5;
    /**
     * These values are used as list indexes, so they must match the order in which initData calls
     * initPhotoSection: 0, 1, 2.
     */
    private static final int SECTION_SHOP = 0;
    private static final int SECTION_GOODS = 1;
    private static final int SECTION_APP = 2;

    private MyOrderAppraisePresenter presenter;
    /**
     * Becomes null if the extra is missing, since getStringExtra then returns null and overwrites
     * this default.
     */
    private String orderSn = "";
    /**
     * Flipped by iv_anonymous and sent as 1 when on and 0 when off.
     */
    private boolean anonymous = false;

    /**
     * Per part: the photos shown and, at the same index, the id the upload returned for each.
     */
    private final List<List<ImageItem>> sectionImages = new ArrayList<>();
    /**
     * Kept the same length and order as the matching list in sectionImages, so removePhoto can
     * drop a photo and its id by one position.
     */
    private final List<List<String>> sectionImageIds = new ArrayList<>();
    /**
     * Each adapter was built over the very list stored in sectionImages for its part; removePhoto
     * and showImageUploaded change that list before calling setData.
     */
    private final List<PhotoAddAdapter> sectionAdapters = new ArrayList<>();
    /**
     * Uploads sent, by the index handed to uploadAppraiseImage: which part and which photo. A
     * photo is shown only once its upload has returned an id.
     */
    private final SparseArray<PendingUpload> pendingUploads = new SparseArray<>();
    /**
     * Only ever grows, so an index is never reused and a late reply cannot be matched to the wrong
     * photo.
     */
    private int nextUploadIndex = 0;
    /**
     * The part whose add button opened the picker.
     */
    private int pickSection = SECTION_SHOP;
    // true 表示从相册选择，false 表示拍照
    private boolean fromAlbum;

    /**
     * Stores the part chosen when the upload started, because pickSection may change before the
     * reply arrives.
     */
    private static class PendingUpload {
        final int section;
        final ImageItem image;

        PendingUpload(int section, ImageItem image) {
            this.section = section;
            this.image = image;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_my_order_appraise_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("发表评价");
        initStatusBar();
        orderSn = getIntent().getStringExtra("order_sn");

        ImagePicker imagePicker = ImagePicker.getInstance();
        // Multi mode lets the album return several images at once; AddBankActivity sets the same
        // picker instance to single mode, so it is set again here.
        imagePicker.setMultiMode(true);
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.FREE);
        imagePicker.setShowCamera(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    }

    @Override
    protected void initData() {
        presenter = new MyOrderAppraisePresenter(this, this);

        // Each call appends to all three lists, so SHOP, GOODS and APP must be added in this order
        // to land at indexes 0, 1 and 2.
        initPhotoSection(SECTION_SHOP, rvShop);
        initPhotoSection(SECTION_GOODS, rvGoods);
        initPhotoSection(SECTION_APP, rvApp);

        tvShopAppraiseTip.setText("点击星星为门店评分");
        // The tip shows only while the shop has no stars; for example, 4 stars set the level to 满意
        // and hide the tip.
        srbShop.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            tvShopAppraiseLevel.setText(levelText(rating));
            tvShopAppraiseTip.setVisibility(rating > 0 ? View.GONE : View.VISIBLE);
        });
        // Only the rent car rating updates tvAppAppraiseLevel; srbApp and srbService have no level
        // text.
        srbRentCarExperience.setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
                tvAppAppraiseLevel.setText(levelText(rating)));

        presenter.loadAppraise(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn);
    }

    private void initPhotoSection(int section, RecyclerView recyclerView) {
        List<ImageItem> images = new ArrayList<>();
        sectionImages.add(images);
        sectionImageIds.add(new ArrayList<>());
        PhotoAddAdapter adapter = new PhotoAddAdapter(this, images, MAX_PHOTO_COUNT, R.drawable.icon_lease_add_comment_add_photo);
        recyclerView.setLayoutManager(new GridLayoutManager(this, MAX_PHOTO_COUNT));
        recyclerView.addItemDecoration(new SpaceItemDecoration(MAX_PHOTO_COUNT, JUtils.dip2px(10f)));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Position -1 is the add button; a tap on a photo does nothing here.
        adapter.setItemClickListener((view, position) -> {
            if (position == -1) {
                // The part is stored before the dialog opens so the permission listener and
                // onActivityResult know which grid to fill.
                pickSection = section;
                hideSoftInput();
                ActionSheetDialogUtil.getInstance().show(this, new String[]{"拍照", "从手机相册选择"}, this::onPickSourceSelected);
            }
        });
        // removePhoto gets the part from this closure, so each grid's listener removes only from
        // its own lists.
        adapter.setRemoveClickListener(position -> removePhoto(section, position));
        sectionAdapters.add(adapter);
    }

    private static String levelText(float rating) {
        // The cast drops the fraction: 3.5 stars gives 3 and 一般, while 0 or anything above 5 gives
        // "".
        switch ((int) rating) {
            case 1:
                return "非常差";
            case 2:
                return "差";
            case 3:
                return "一般";
            case 4:
                return "满意";
            case 5:
                return "非常满意";
            default:
                return "";
        }
    }

    private void onPickSourceSelected(int position) {
        // Following the sheet's item order, 1 means the album and any other position means the
        // camera.
        fromAlbum = position == 1;
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .callback(permissionListener)
                .start();
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode != 100) {
                return;
            }
            // With 3 photos already in the part, at most 2 more may be picked; a full part returns
            // here without opening anything.
            int selectLimit = MAX_PHOTO_COUNT - sectionImages.get(pickSection).size();
            if (selectLimit <= 0) {
                return;
            }
            // The room left in the part becomes the album's selection limit for this opening.
            if (fromAlbum) {
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setSelectLimit(selectLimit);
                startActivityForResult(new Intent(MyOrderAppraiseActivity.this, ImageGridActivity.class), 17);
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MyOrderAppraiseActivity.this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent, 16);
            } else {
                ToastUtils.show("SD卡不存在");
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                // A permission denied for good can only be granted again in system settings, which
                // is why that case gets the longer message.
                if (AndPermission.hasAlwaysDeniedPermission(MyOrderAppraiseActivity.this, deniedPermissions)) {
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
        // Codes 16 and 17 come from the camera and album paths above; anything else, including a
        // cancelled pick, is ignored.
        if ((requestCode == 16 || requestCode == 17) && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images == null) {
                return;
            }
            String uid = CommUtil.getInstance().getUid();
            int shopId = CommUtil.getInstance().getDefaultShopId();
            for (ImageItem image : images) {
                // Each image gets its own index, so replies can arrive in any order and still find
                // the right part and photo.
                int index = nextUploadIndex++;
                pendingUploads.put(index, new PendingUpload(pickSection, image));
                // The photo is not added to the grid yet; it appears in showImageUploaded when its
                // id comes back.
                String imgBase64 = CommUtil.getInstance().compressImageToBase64(getApplicationContext(), image.path, 100);
                presenter.uploadAppraiseImage(uid, shopId, imgBase64, index);
            }
        }
    }

    private void removePhoto(int section, int position) {
        // Both lists drop the same position so photos and ids stay paired; a photo still uploading
        // is in neither list and cannot be removed here.
        sectionImages.get(section).remove(position);
        sectionImageIds.get(section).remove(position);
        sectionAdapters.get(section).setData(sectionImages.get(section));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_anonymous:
                anonymous = !anonymous;
                // Resource 0 clears the image, so the mark shows only while anonymous is on.
                ivAnonymous.setImageResource(anonymous ? R.drawable.icon_done_blue : 0);
                break;
            case R.id.btn_submit:
                // The shop rating is the only required field; every other rating may be 0 and
                // every text or id list empty. Ratings are cut to int when sent, so 4.5 stars go
                // as 4.
                if (srbShop.getRating() <= 0) {
                    ToastUtils.show("请为门店评分");
                    return;
                }
                // The presenter's parameters go, in order, to content, package_content,
                // zc_content, star_num, zc_star, app_star, kf_star, is_nm, images,
                // package_images and zc_images.
                presenter.submitAppraise(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn,
                        etContent.getText().toString().trim(),
                        etGoodsContent.getText().toString().trim(),
                        etAppContent.getText().toString().trim(),
                        (int) srbShop.getRating(),
                        (int) srbRentCarExperience.getRating(),
                        (int) srbApp.getRating(),
                        (int) srbService.getRating(),
                        anonymous ? 1 : 0,
                        joinIds(SECTION_SHOP),
                        joinIds(SECTION_GOODS),
                        joinIds(SECTION_APP));
                break;
        }
    }

    /**
     * The uploaded ids of one part joined with commas, e.g. "4,7"; "" when there are none.
     */
    private String joinIds(int section) {
        // The comma goes before every id except the first, so no separator leads or trails.
        StringBuilder builder = new StringBuilder();
        for (String id : sectionImageIds.get(section)) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(id);
        }
        return builder.toString();
    }

    @Override
    public void showAppraise(YmzcMyOrderAppraiseEntity entity) {
        YmzcMyOrderAppraiseEntity.DataBean data = entity.getData();
        // Without data the shop and package views keep their layout defaults.
        if (data == null) {
            return;
        }
        tvShopName.setText(StringUtil.nullToEmpty(data.getDept_name()));
        // The placeholder shows while the image loads, and the error image replaces a thumbnail
        // that fails to load.
        Glide.with(this).load(data.getDept_thumb()).placeholder(R.drawable.icon_shop_def).error(R.drawable.icon_shop_def).into(ivShop);
        tvGoodsName.setText(StringUtil.nullToEmpty(data.getP_name()));
        Glide.with(this).load(data.getThumb()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivGoods);
    }

    /**
     * The photo is added to its part only when the upload returned an id and the part still has
     * room; otherwise it is dropped.
     */
    @Override
    public void showImageUploaded(int index, UploadImgEntity entity) {
        // An unknown index, such as one already handled, is ignored.
        PendingUpload pending = pendingUploads.get(index);
        if (pending == null) {
            return;
        }
        // The entry is removed before the checks, so a failed upload leaves nothing behind and its
        // photo is dropped.
        pendingUploads.remove(index);
        List<UploadImgEntity.DataBean> data = entity.getData();
        if (data == null || data.isEmpty() || data.get(0) == null
                || sectionImages.get(pending.section).size() >= MAX_PHOTO_COUNT) {
            return;
        }
        // Room is checked again here because several picks may be uploading at once, and the part
        // can fill up while they wait.
        sectionImages.get(pending.section).add(pending.image);
        sectionImageIds.get(pending.section).add(data.get(0).getId());
        // setData is given the same list the adapter already holds, so the grid redraws with the
        // new photo.
        sectionAdapters.get(pending.section).setData(sectionImages.get(pending.section));
    }

    /**
     * The review was saved.
     */
    @Override
    public void onSubmitSuccess() {
        ToastUtils.show("评价成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
