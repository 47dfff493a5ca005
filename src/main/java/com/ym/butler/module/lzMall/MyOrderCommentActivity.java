/*
 * Lets the user rate an order, write a review and attach up to nine photos, then sends it. Photos
 * are picked through ImagePicker after a camera and storage permission request, merged into
 * selectedImages without duplicates and shown by PhotoAddAdapter. On submit the presenter gets the
 * text, the star count and the photos as one base64 string. showUploadResult stores the returned
 * urls in imageUrl, which the presenter reads back through getImageUrl. onSubmitSuccess then tells
 * the order list and the opening screen that the review is done.
 */
package com.ym.butler.module.lzMall;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jude.utils.JUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.MyOrdersEvent;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.module.lease.adapter.PhotoAddAdapter;
import com.ym.butler.module.lzMall.presenter.MyOrderCommentPresenter;
import com.ym.butler.module.lzMall.presenter.MyOrderCommentView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.GlideImageLoader;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城订单--发表评价（评分、文字、图片），由订单详情的“评价”按钮打开（extras "order_id"、"name"、"img"）
 */
public class MyOrderCommentActivity extends BaseActivity implements MyOrderCommentView {

    private ImageView ivGoodsImg;
    private TextView tvGoodsName;
    private SimpleRatingBar srb;
    private EditText etContent;
    private RecyclerView rvPhotoList;
    private Button btnSubmit;

    private MyOrderCommentPresenter presenter;
    private PhotoAddAdapter photoAdapter;
    /**
     * One limit shared by the picker, the adapter and the merge in onActivityResult.
     */
    private int maxPhotoCount = 9;
    /**
     * The same list object is handed to PhotoAddAdapter and edited in place, and setData is called
     * after each change to redraw.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private String orderId = "";
    /**
     * Urls of the uploaded images, comma-joined; filled by showUploadResult before the comment is
     * sent.
     */
    private String imageUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_my_order_comment_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("发表评价");
        ivGoodsImg = findViewById(R.id.iv_goods_img);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        srb = findViewById(R.id.srb);
        etContent = findViewById(R.id.et_content);
        rvPhotoList = findViewById(R.id.rv_photo_list);
        btnSubmit = findViewById(R.id.btn_submit);

        // ImagePicker is a shared instance, so these settings stay on it. The limit set here is
        // narrowed to the free slots again before each pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(maxPhotoCount);

        // Missing extras become empty strings rather than null.
        if (getIntent() != null) {
            orderId = StringUtil.nullToEmpty(getIntent().getStringExtra("order_id"));
            tvGoodsName.setText(StringUtil.nullToEmpty(getIntent().getStringExtra("name")));
            Glide.with(this).load(StringUtil.nullToEmpty(getIntent().getStringExtra("img")))
                    .placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivGoodsImg);
        }
    }

    @Override
    protected void initData() {
        // The rating starts at five stars until the user changes it.
        srb.setRating(5f);
        photoAdapter = new PhotoAddAdapter(this, selectedImages, maxPhotoCount, R.drawable.icon_lease_add_comment_add_photo);
        rvPhotoList.setAdapter(photoAdapter);
        rvPhotoList.setLayoutManager(new GridLayoutManager(this, 5));
        rvPhotoList.addItemDecoration(new SpaceItemDecoration(5, JUtils.dip2px(10f)));
        // Position -1 is the add cell; taps on a photo do nothing, the remove button drops it.
        photoAdapter.setItemClickListener((view, position) -> {
            if (position == -1) {
                hideSoftInput();
                requestAlbumPermission();
            }
        });
        photoAdapter.setRemoveClickListener(position -> {
            // Removes the photo at the reported position from the shared list, then redraws.
            selectedImages.remove(position);
            photoAdapter.setData(selectedImages);
        });
        btnSubmit.setOnClickListener(this::onSubmitClick);
        presenter = new MyOrderCommentPresenter(this, this);
    }

    private void requestAlbumPermission() {
        // Request code 100 is the one onSucceed checks before opening the picker. A refusal only
        // shows a toast.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .callback(permissionListener)
                .start();
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 100) {
                // Only the slots still free may be picked, e.g. 9 - 3 selected = 6.
                ImagePicker.getInstance().setSelectLimit(maxPhotoCount - selectedImages.size());
                // Request code 17 is the one matched in onActivityResult.
                startActivityForResult(new Intent(MyOrderCommentActivity.this, ImageGridActivity.class), 17);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            ToastUtils.show("相机/存储权限获取失败，无法选择图片");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from this picker that carries items is taken. A cancelled pick leaves the
        // selection as it was.
        if (requestCode == 17 && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                // A photo already in the list (same path) is not added twice.
                for (ImageItem image : images) {
                    boolean exist = false;
                    for (ImageItem selected : selectedImages) {
                        if (selected.path.equals(image.path)) {
                            exist = true;
                            break;
                        }
                    }
                    // The count check still caps the list. For example, with 8 photos kept and 3
                    // new ones returned, only the first new one is added.
                    if (!exist && selectedImages.size() < maxPhotoCount) {
                        selectedImages.add(image);
                    }
                }
                photoAdapter.setData(selectedImages);
            }
        }
    }

    /**
     * The photos are sent base64-encoded and comma-joined in one upload; the comment itself is
     * posted once the upload has answered, with the returned urls under images[0].
     */
    private void onSubmitClick(View view) {
        String content = etContent.getText().toString().trim();
        // Text is trimmed first, so whitespace alone also counts as empty, and nothing is sent.
        if (StringUtil.isEmpty(content)) {
            ToastUtils.show("请输入评价内容");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        // The rating is truncated to a whole number; for example, 4.5 is sent as "4".
        params.put("star_num", String.valueOf((int) srb.getRating()));
        presenter.submitOrderComment(0, orderId, "comment", params, buildImageData());
    }

    /**
     * Compresses each selected photo to base64 and joins the strings with commas in selection
     * order, giving an empty string when there are no photos. The work happens when submit is
     * tapped, not when a photo is picked.
     */
    private String buildImageData() {
        StringBuilder builder = new StringBuilder();
        for (ImageItem item : selectedImages) {
            String s = CommUtil.getInstance().compressImageToBase64(getApplicationContext(), item.path, 100);
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * Read by MyOrderCommentPresenter while it builds the images[i] parameter.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void showUploadResult(UploadImgEntity data) {
        // Joins the returned urls with commas in response order, so two items give "url1,url2". A
        // null url leaves an empty slot and a null list gives an empty string. The result replaces
        // any earlier upload's urls.
        StringBuilder builder = new StringBuilder();
        if (data.getData() != null) {
            for (UploadImgEntity.DataBean datum : data.getData()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(StringUtil.nullToEmpty(datum.getUrl()));
            }
        }
        imageUrl = builder.toString();
    }

    /**
     * Called after a successful submit.
     */
    @Override
    public void onSubmitSuccess() {
        ToastUtils.show("评价成功");
        // The event lets MyOrdersEvent subscribers refresh. RESULT_OK is what
        // MyOrderDetailActivity checks under request 24 before it reloads.
        EventBus.getDefault().post(new MyOrdersEvent("comment"));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
