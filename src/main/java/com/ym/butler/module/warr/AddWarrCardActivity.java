/*
 * Screen that builds a warranty card from a shop, a QR code with its related codes, a date and up
 * to nine photos, then submits it through WarrCardPresenter. On start it looks up the default
 * shop. Shop lookups come from the typed ID, a scan or that default, and reach showShopMsg, which
 * stores shopId. QR lookups send that shopId to loadCodeRule, and showCodeRule fills the model
 * labels and the selectable code list. Photos live in selectedImages with their paths mirrored in
 * order in imagePaths. The submit button starts CompressTask, whose onPostExecute builds the code
 * JSON and calls saveCard; onCardSaved broadcasts a refresh event and closes.
 */
package com.ym.butler.module.warr;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.socks.library.KLog;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CodeRuleEntity;
import com.ym.butler.entity.ShopMsgEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.entity.WarrCardEntity;
import com.ym.butler.entity.WarrCardEvent;
import com.ym.butler.module.comm.ScanActivity;
import com.ym.butler.module.user.ImagePreviewActivity;
import com.ym.butler.module.user.adapter.ImagePickerAdapter;
import com.ym.butler.module.warr.adapter.WarrCodeAdapter;
import com.ym.butler.module.warr.presenter.WarrCardPresenter;
import com.ym.butler.module.warr.presenter.WarrCardView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.GlideImageLoader;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's WarrCardView, so lookup and save results come back through the show/on
 * callbacks below. It is also the dismiss listener of the photo popup, so closing the popup
 * restores the dimmed window.
 */
public class AddWarrCardActivity extends BaseActivity implements PopupWindow.OnDismissListener, WarrCardView {

    @BindView(R.id.add_warr_card_model)
    TextView addWarrCardModel;
    @BindView(R.id.warr_model_lable1)
    TextView warrModelLable1;
    @BindView(R.id.warr_model_lable2)
    TextView warrModelLable2;
    @BindView(R.id.warr_model_lable3)
    TextView warrModelLable3;
    @BindView(R.id.add_warr_card_shop_id)
    EditTextView addWarrCardShopId;
    @BindView(R.id.ll_shop_name_info)
    LinearLayout llShopNameInfo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ll_shop_name_del)
    LinearLayout llShopNameDel;
    @BindView(R.id.add_warr_card_qrcode)
    EditTextView addWarrCardQrcode;
    @BindView(R.id.add_warr_card_recy)
    RecyclerView addWarrCardRecy;
    @BindView(R.id.ll_shop_id_input)
    LinearLayout llShopIdInput;
    @BindView(R.id.add_warr_card_model_layout)
    LinearLayout addWarrCardModelLayout;
    @BindView(R.id.add_warr_card_checkbox_all)
    CheckBox addWarrCardCheckboxAll;
    @BindView(R.id.add_warr_card_code_recy)
    RecyclerView addWarrCardCodeRecy;
    @BindView(R.id.add_warr_card_code_layout)
    LinearLayout addWarrCardCodeLayout;
    @BindView(R.id.add_warr_card_time)
    TextView addWarrCardTime;

    /**
     * Kept so that a second tap while the picker is showing is ignored, and so onDestroy can
     * dismiss it.
     */
    private TimePickerView timePicker;

    /**
     * Set only by onTimeSelected; it stays null until a date is picked and is passed unchanged to
     * saveCard.
     */
    private String selectedTime;

    /**
     * Reused by showPhotoPopup to avoid opening a second popup while one is showing; the popup
     * buttons and dismissPhotoPopup close it.
     */
    private PopupWindow popupWindow;
    //图片
    private ArrayList<ImageItem> selectedImages;
    private ImagePickerAdapter imageAdapter;
    /**
     * Set by the popup buttons before the permission request; onSucceed reads it to choose gallery
     * mode (request 17) or camera mode (request 16).
     */
    private boolean fromGallery;
    /**
     * Caps both the adapter and the picker; onSucceed passes the remaining room, maxImageCount
     * minus the photos already chosen.
     */
    private final int maxImageCount = 9;
    //code
    private WarrCodeAdapter codeAdapter;
    /**
     * -1 until a scan button is tapped, then 0 for a shop scan and 1 for a QR scan;
     * onActivityResult uses it to route the scanned text.
     */
    private int scanType = -1;
    /**
     * Empty until showShopMsg resolves a shop, and cleared again by the re-input dialog and
     * onShopMsgError; it is the shop sent to loadCodeRule and saveCard.
     */
    private String shopId = "";
    /**
     * Replaced on each showUploadImg call and joined by getImageIds.
     */
    private List<String> imageIds = new ArrayList<>();
    private StringBuilder imageIdsBuilder = new StringBuilder();

    /**
     * Created at the end of initData; the listeners set up earlier only reach it when they fire.
     */
    private WarrCardPresenter presenter;

    @Override
    protected int getLayoutId() {
        // Keeps the keyboard closed when the screen opens, even though the shop ID field can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return R.layout.add_warr_card_layout;
    }


    @Override
    protected void initViews() {
        setTitleText("添加保修卡");
        initStatusBar();
        // Configures the shared ImagePicker singleton before any picker screen is opened.
        initImagePciker();
    }

    @Override
    protected void initData() {
        // imagePaths holds the same paths in the same order as selectedImages, so a grid position
        // can index it directly for preview.
        selectedImages = new ArrayList<>();
        imagePaths = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter(this, selectedImages, maxImageCount);
        imageAdapter.setOnItemClickListener((view, position) -> {
            // Position -1 is the adapter's add slot and opens the photo popup; any other position
            // previews the photos from that index with request code 25.
            if (position != -1) {
                //预览
                Intent intent = new Intent(AddWarrCardActivity.this, ImagePreviewActivity.class);
                intent.putExtra("extras", imagePaths);
                intent.putExtra("position", position);
                startActivityForResult(intent, 25);
            } else {
                hideSoftInput();
                //添加
                showPhotoPopup();
            }

        });
        addWarrCardShopId.setOnEditorActionListener((v, actionId, event) -> {
            // Both DONE and UNSPECIFIED start the lookup, so the Enter key also submits; returning
            // true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                v.clearFocus();
                String uid = CommUtil.getInstance().getUid();
                // Spaces are stripped from the typed ID; the answer arrives in showShopMsg or
                // onShopMsgError.
                presenter.loadShopMsg(uid, "getdept", CommUtil.getInstance().getTextWithoutSpaces(addWarrCardShopId));
                return true;
            }
            return false;
        });
        addWarrCardQrcode.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                view.clearFocus();
                // Writes the space-stripped code back into the field and moves the cursor to its
                // end.
                addWarrCardQrcode.setText(CommUtil.getInstance().getTextWithoutSpaces(addWarrCardQrcode));
                addWarrCardQrcode.setSelection(addWarrCardQrcode.getText().length());
                CommUtil.getInstance().getTextWithoutSpaces(addWarrCardShopId);
                String uid = CommUtil.getInstance().getUid();
                // The shop sent is the resolved shopId field, not the text in the shop box, so
                // before any shop resolves an empty string goes out.
                presenter.loadCodeRule(uid, "getrule", shopId, CommUtil.getInstance().getTextWithoutSpaces(addWarrCardQrcode));
                return true;
            }
            return false;
        });
        // Photos are shown three per row.
        addWarrCardRecy.setLayoutManager(new GridLayoutManager(this, 3));
        addWarrCardRecy.setAdapter(imageAdapter);
        addWarrCardCodeRecy.setLayoutManager(new LinearLayoutManager(this));
        codeAdapter = new WarrCodeAdapter();
        // The adapter binds itself to the RecyclerView, so it can refresh its own rows through
        // notifyItemChanged.
        codeAdapter.bindToRecyclerView(addWarrCardCodeRecy);
        codeAdapter.setOnItemClickListener((adapter, view, position) -> {
            CodeRuleEntity.DataBean.QrcodeListBean item = (CodeRuleEntity.DataBean.QrcodeListBean)adapter.getItem(position);
            if(item == null) return;
            // Items with is_enable 0 ignore taps; any other item flips is_selected, so 1 becomes 0
            // and 0 becomes 1.
            if(item.getIs_enable() == 0){
                return;
            }
            item.setIs_selected(item.getIs_selected() == 1 ? 0 : 1);
            codeAdapter.notifyItemChanged(position);
        });
        // Sets is_selected on every item except those with is_enable 0, which keep their value,
        // then redraws the whole list.
        addWarrCardCheckboxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            List<CodeRuleEntity.DataBean.QrcodeListBean> list = codeAdapter.getData();
            for (CodeRuleEntity.DataBean.QrcodeListBean itemBean : list) {
                if(itemBean.getIs_enable() != 0){
                    itemBean.setIs_selected(isChecked ? 1 : 0);
                }
            }
            codeAdapter.notifyDataSetChanged();
        });
        presenter = new WarrCardPresenter(this,this);
        String uid = CommUtil.getInstance().getUid();
        int defaultShopId = CommUtil.getInstance().getDefaultShopId();
        // The stored default shop ID is looked up at start, so the shop name shows without input
        // whenever it resolves.
        presenter.loadShopMsg(uid,"getdept",String.valueOf(defaultShopId));
    }

    @Override
    public void onCardSaved() {
        // Posts a WarrCardEvent with refresh set so EventBus subscribers can reload, then closes
        // the screen.
        WarrCardEvent event = new WarrCardEvent();
        event.setRefresh(true);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void showUploadImg(UploadImgEntity entity) {
        // Earlier IDs are dropped, so imageIds always matches only the latest upload response.
        if(!imageIds.isEmpty()){
            imageIds.clear();
        }
        List<UploadImgEntity.DataBean> list = entity.getData();
        if(list != null && !list.isEmpty()){
            for (UploadImgEntity.DataBean dataBean : list) {
                imageIds.add(dataBean.getId());
            }
        }
    }

    @Override
    public void showCard(WarrCardEntity entity) {

    }

    @Override
    public void showCodeRule(CodeRuleEntity entity) {
        // If data is null, the model section and the code list keep whatever they showed before.
        CodeRuleEntity.DataBean dataBean = entity.getData();
        if(dataBean != null){
            String typeName = dataBean.getType_name();
            int returnRule1 = dataBean.getChangereturnrule1();
            int returnRule2 = dataBean.getChangereturnrule2();
            int returnRule3 = dataBean.getChangereturnrule3();
            addWarrCardModelLayout.setVisibility(View.VISIBLE);
            addWarrCardModel.setText(typeName);
            // Each rule number is shown as months; for example, a rule of 12 becomes "12个月".
            warrModelLable1.setText(String.valueOf(returnRule1).concat("个月"));
            warrModelLable2.setText(String.valueOf(returnRule2).concat("个月"));
            warrModelLable3.setText(String.valueOf(returnRule3).concat("个月"));
            List<CodeRuleEntity.DataBean.QrcodeListBean> codeList = dataBean.getQrcode_list();
            if(codeList != null && !codeList.isEmpty()){
                boolean isEneblCheck = true;
                for (CodeRuleEntity.DataBean.QrcodeListBean itemBean : codeList) {
                    // Pre-selects the enabled code that equals the code in the input field; other
                    // items keep the is_selected value from the server.
                    if(itemBean.getIs_enable() == 1 && CommUtil.getInstance().getTextWithoutSpaces(addWarrCardQrcode).equals(itemBean.getQrcode())){
                        itemBean.setIs_selected(1);
                    }
                    // Any item whose is_enable is not 1 turns isEneblCheck off, which disables the
                    // select-all checkbox below.
                    if(itemBean.getIs_enable() != 1){
                        isEneblCheck = false;
                    }
                }
                addWarrCardCheckboxAll.setEnabled(isEneblCheck);
                addWarrCardCodeLayout.setVisibility(View.VISIBLE);
                // This runs only for a non-empty list; an empty or null list leaves the previous
                // list and its visibility unchanged.
                codeAdapter.setNewData(codeList);
            }
        }

    }

    @Override
    public void showShopMsg(ShopMsgEntity entity) {
        ShopMsgEntity.DataBean dataBean = entity.getData();
        if(dataBean != null){
            // Swaps the ID input for the resolved shop name and clears the input box, so the shop
            // can only be changed through the delete dialog.
            llShopNameInfo.setVisibility(View.VISIBLE);
            llShopIdInput.setVisibility(View.GONE);
            tvShopName.setText(StringUtil.nullToEmpty(dataBean.getName()));
            // shopId is taken from the response, not from the text typed or scanned.
            shopId = String.valueOf(dataBean.getId());
            addWarrCardShopId.setText("");
        }
    }

    @OnClick({R.id.add_warr_card_scan_id, R.id.add_warr_card_scan_code, R.id.ll_shop_name_del, R.id.add_warr_card_time_click,R.id.add_warr_card_btu,R.id.add_warr_card_checkbox_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_warr_card_scan_id:
                // scanType is set before the camera permission request, because the scan result is
                // routed by it later in onActivityResult.
                scanType = 0;
                hideSoftInput();
                requestScanPermission();
                break;
            case R.id.add_warr_card_scan_code:
                scanType = 1;
                hideSoftInput();
                requestScanPermission();
                break;
            case R.id.ll_shop_name_del:
                hideSoftInput();
                // On confirm, the form returns to shop input mode and shopId is emptied; cancel
                // leaves everything as it is.
                ConfirmDialogUtil.show(this, "提示", "重新输入店铺信息？", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        llShopNameInfo.setVisibility(View.GONE);
                        llShopIdInput.setVisibility(View.VISIBLE);
                        tvShopName.setText("");
                        shopId = "";
                        addWarrCardShopId.setText("");
                        // Makes the shop ID box editable again after the input mode is restored.
                        addWarrCardShopId.setFocusable(true);
                        addWarrCardShopId.setFocusableInTouchMode(true);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "reInputDialog");
                break;
            case R.id.add_warr_card_time_click:
                hideSoftInput();
                showTimePicker();
                break;
            case R.id.add_warr_card_btu:
                // The loading indicator opened here is closed in CompressTask, in onPostExecute or
                // in the exception branch.
                presenter.showLoading();
                new CompressTask(this).execute();
                break;
            case R.id.add_warr_card_checkbox_layout:
                addWarrCardCheckboxAll.setChecked(!addWarrCardCheckboxAll.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * Static and holding only a WeakReference, so a pending task does not keep a closed activity
     * in memory; if the activity is gone, the background step returns null.
     */
    private static class CompressTask extends AsyncTask<Void, Void, String> {

        private final WeakReference<AddWarrCardActivity> activityRef;

        CompressTask(AddWarrCardActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(Void... voids) {
            AddWarrCardActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            try {
                // Image compression to Base64 runs on the background thread.
                return activity.buildImagePaths();
            } catch (RuntimeException e) {
                // A RuntimeException during compression closes the progress indicator and makes
                // the background step return null.
                activity.presenter.dismissProgress();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            AddWarrCardActivity activity = activityRef.get();
            // Returns without saving if the activity was collected or is finishing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.presenter.dismissProgress();
            String shopId = activity.shopId;
            String qrCode = CommUtil.getInstance().getTextWithoutSpaces(activity.addWarrCardQrcode);
            // Builds one object per code row, for example {"qrcode":"A1","is_selected":1,"id":7};
            // every row is sent, selected or not.
            JSONArray ids = new JSONArray();
            List<CodeRuleEntity.DataBean.QrcodeListBean> mList = activity.codeAdapter.getData();
            for (CodeRuleEntity.DataBean.QrcodeListBean codeBean : mList) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("qrcode", codeBean.getQrcode());
                    obj.put("is_selected", codeBean.getIs_selected());
                    obj.put("id", codeBean.getId());
                    ids.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            KLog.d("json=" + ids.toString());
            String uId = CommUtil.getInstance().getUid();
            // Sends the user ID, the comma-joined Base64 images, the fixed role "manager", the
            // shop, the picked date (null if none), the QR code and the code JSON; the result
            // comes back through onCardSaved.
            activity.presenter.saveCard(uId, activity.buildImagePaths(), "manager", shopId, activity.selectedTime, qrCode, ids.toString());
        }
    }

    /**
     * Compresses each selected photo to Base64 through CommUtil with a quality argument of 100 and
     * joins the results with commas. For example, three photos give "a,b,c", and no photos give an
     * empty string. The shared pathsBuilder is emptied first, so results from earlier calls never
     * build up.
     */
    private String buildImagePaths() {
        if (pathsBuilder != null && pathsBuilder.length() > 0) {
            pathsBuilder.delete(0, pathsBuilder.length());
        }
        boolean isFirst = true;
        if (selectedImages != null && !selectedImages.isEmpty()) {
            for (ImageItem itemBean : selectedImages) {
                String imgData = CommUtil.getInstance().compressImageToBase64(getApplicationContext(), itemBean.path, 100);
                if (isFirst) {
                    pathsBuilder.append(imgData);
                    isFirst = false;
                } else {
                    pathsBuilder.append(",").append(imgData);
                }
            }
        }

        // pathsBuilder is set where it is declared and never cleared to null, so this returns the
        // joined string.
        return pathsBuilder != null ? pathsBuilder.toString() : null;
    }

    @Override
    public void onShopMsgError() {
        llShopNameInfo.setVisibility(View.GONE);
        llShopIdInput.setVisibility(View.VISIBLE);
        tvShopName.setText("");
        shopId = "";
        addWarrCardShopId.setText("");
    }

    @Override
    public void onCodeRuleError() {
        // A failed rule lookup clears the QR code field; the model section and the code list keep
        // their last content.
        addWarrCardQrcode.setText("");
    }

    /**
     * Joins imageIds with commas into the reused imageIdsBuilder; for example, ["5","8"] gives
     * "5,8", and an empty list gives "".
     */
    public String getImageIds(){
        if(imageIdsBuilder != null && imageIdsBuilder.length() > 0){
            imageIdsBuilder.delete(0,imageIdsBuilder.length());
        }
        if(imageIdsBuilder == null) {
            return "";
        }
        boolean isFirst = true;
        if(imageIds != null && !imageIds.isEmpty()){
            for (String imgsId : imageIds) {
                if(isFirst){
                    imageIdsBuilder.append(imgsId);
                    isFirst = false;
                }else{
                    imageIdsBuilder.append(",").append(imgsId);
                }
            }
        }

        return imageIdsBuilder.toString();
    }

    private void requestPickPhotoPermission() {
        // Request code 100 asks for camera and storage for photos, and 200 asks for camera only
        // for scanning; both share one rationale listener and one result listener, which branch on
        // the code.
        AndPermission.with(this).requestCode(100)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    private void requestScanPermission() {
        AndPermission.with(this).requestCode(200)
                .permission(Permission.CAMERA)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    /*
            显示图片选择框
         */
    private void showPhotoPopup() {
        // Opening the popup a second time while it is showing does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View moreView = LayoutInflater.from(this).inflate(R.layout.photo_bottom_popupwindow, null);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT sizes, so the popup spans the screen
        // width at the bottom.
        popupWindow = new PopupWindow(moreView, -1, -2);
        // A transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        // Dismissing the popup calls onDismiss, which restores the window alpha to 1.
        popupWindow.setOnDismissListener(this);
        bindPhotoPopup(moreView);

        // Dims the activity window to half its brightness while the popup is open.
        setWindowAlpha(0.5f);
    }

    private void bindPhotoPopup(View view) {
        TextView takePhotoTv = view.findViewById(R.id.tv_pick_camera);
        TextView pickPhotoTv = view.findViewById(R.id.tv_pick_gallery);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);

        takePhotoTv.setText("拍照");
        pickPhotoTv.setText("从手机相册选择");

        takePhotoTv.setOnClickListener(v -> {
            // fromGallery must be set before the permission request, because onSucceed reads it.
            // Dismissing the popup here also restores the brightness.
            fromGallery = false;
            popupWindow.dismiss();
            requestPickPhotoPermission();
        });
        pickPhotoTv.setOnClickListener(v -> {
            fromGallery = true;
            popupWindow.dismiss();
            requestPickPhotoPermission();
        });
        cancelTv.setOnClickListener(v -> {
            dismissPhotoPopup(v);
        });
    }

    private void dismissPhotoPopup(View v) {
        popupWindow.dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 当弹出窗口消失的时候，调用此方法，使屏幕恢复明亮。
     */
    @Override
    public void onDismiss() {
        setWindowAlpha(1.0f);
    }

    @SuppressLint("SetTextI18n")
    private RationaleListener rationaleListener = (requestCode, rationale) -> showRationaleDialog(requestCode, rationale);
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 100: {
                    // For example, with 4 photos already chosen the picker allows 5 more.
                    int selImageCount = maxImageCount - selectedImages.size();
                    if (fromGallery) {
                        ImagePicker.getInstance().setMultiMode(true);
                        ImagePicker.getInstance().setSelectLimit(selImageCount); //剩余可选数量
                        Intent intent = new Intent(context, ImageGridActivity.class); /* 打开选择图片界面*/
                        AddWarrCardActivity.this.startActivityForResult(intent, 17);
                    } else {
                        // Camera mode needs mounted external storage; otherwise only a toast is
                        // shown and no picker opens.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Intent intent = new Intent(context, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                            AddWarrCardActivity.this.startActivityForResult(intent, 16);
                        } else {
                            ToastUtils.show("SD卡不存在");
                        }
                    }
                    break;
                }
                case 200: {
                    // Permission granted, so the scanner opens; its result arrives as request 20.
                    AddWarrCardActivity.this.startActivityForResult(new Intent(context, ScanActivity.class), 20);
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                // A denied photo permission gives no feedback.
                case 100:
                    break;
                case 200: {
                    // If the camera was denied permanently, the toast points the user to the
                    // system settings, since asking again will not show a prompt.
                    if (AndPermission.hasAlwaysDeniedPermission(AddWarrCardActivity.this.context, deniedPermissions)) {
                        ToastUtils.show("相机权限获取失败，请打开系统设置开启权限");
                    } else {
                        ToastUtils.show("相机权限获取失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * Explains a permission that was refused earlier. Confirm calls rationale.resume to ask again,
     * and cancel calls rationale.cancel to stop. The message depends on whether the request was
     * for photos (100) or for scanning.
     */
    private void showRationaleDialog(int requestCode, final Rationale rationale) {
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adds 50-pixel side margins so the dialog does not touch the screen edges.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

        TextView titleTv = contentView.findViewById(R.id.dialog_title);
        TextView contentTv = contentView.findViewById(R.id.dialog_content);
        TextView cancelTv = contentView.findViewById(R.id.cancle);
        TextView confirmTv = contentView.findViewById(R.id.confirm);

        titleTv.setText("友情提示");
        if (requestCode == 100) {
            //权限提示
            contentTv.setText("您已拒绝过相机/图库、SD卡权限，没有相机、SD卡权限无法使用拍照、访问文件功能");
        } else {
            contentTv.setText("您已拒绝过相机权限，没有相机权限无法使用扫码功能");
        }
        cancelTv.setText("取消");
        confirmTv.setText("去授权");

        cancelTv.setOnClickListener(v -> {
            dialog.dismiss();
            rationale.cancel();
        });
        confirmTv.setOnClickListener(v -> {
            dialog.dismiss();
            rationale.resume();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加图片返回
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 16://打开拍照图库
            case 17://打开相册图库
                // Only the picker's RESULT_CODE_ITEMS result with data adds photos; a cancelled
                // picker changes nothing.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    handlePickedImages(data);
                }
                break;
            case 20:
                //扫一扫
                if (resultCode == 21) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        int type = bundle.getInt(CodeUtils.RESULT_TYPE, -1);
                        if (type == CodeUtils.RESULT_SUCCESS) {
                            String result = bundle.getString(CodeUtils.RESULT_STRING);
                            if (!TextUtils.isEmpty(result)) {
                                //扫描码
                                if(scanType == 0){
                                    String uId = CommUtil.getInstance().getUid();
                                    presenter.loadShopMsg(uId,"getdept",result);
                                } else if(scanType==1) {
                                    addWarrCardQrcode.setText(result);
                                    addWarrCardQrcode.setSelection(addWarrCardQrcode.getText().length());
                                    // Like the editor action, this branch uses the resolved
                                    // shopId field for the code-rule shop.
                                    String uId = CommUtil.getInstance().getUid();
                                    presenter.loadCodeRule(uId, "getrule", shopId, result);
                                }
                            }
                        }
                    }
                }
                break;
            case 25:
                /*图片浏览删除返回*/
                if (resultCode == 32 && data != null) {
                    ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("extras");
                    if (list != null) {
                        selectedImages.clear();
                        imagePaths.clear();
                        for (String path : list) {
                            ImageItem itemBean = new ImageItem();
                            itemBean.path = path;
                            selectedImages.add(itemBean);
                            imagePaths.add(path);
                        }
                        imageAdapter.setItems(selectedImages);
                    } else {
                        selectedImages.clear();
                        imageAdapter.setItems(selectedImages);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds newly picked images, skipping any whose path is already selected. Each path goes
     * into imagePaths in the same order as selectedImages, so preview positions line up.
     */
    private void handlePickedImages(Intent data) {
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (items != null) {
            // Each new item is checked against selectedImages as it grows, so duplicates within
            // one batch are also skipped; when nothing was selected before, the whole batch is
            // added without checks.
            if (!selectedImages.isEmpty()) {
                for (ImageItem itemBean : items) {
                    boolean isEquals = false;
                    for (ImageItem bean : selectedImages) {
                        if (bean.path.equals(itemBean.path)) {
                            isEquals = true;
                            break;
                        }
                    }
                    if (!isEquals) {
                        imagePaths.add(itemBean.path);
                        selectedImages.add(itemBean);
                    }
                }
            } else {
                for (ImageItem itemBean : items) {
                    imagePaths.add(itemBean.path);
                }
                selectedImages.addAll(items);
            }

            imageAdapter.setItems(selectedImages);
        }
    }

    /***************************************  图片选择代码  ***************************************************/

    private ArrayList<String> imagePaths;
    /**
     * Reused by each buildImagePaths call, which empties it first.
     */
    private StringBuilder pathsBuilder = new StringBuilder();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * 图片选择器初始化
     */
    private void initImagePciker() {
        // ImagePicker is a process-wide singleton read by ImageGridActivity; its select limit set
        // here is replaced by the remaining count before each gallery pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.FREE);   //是否裁剪图片
        imagePicker.setShowCamera(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        // Picked photos are cropped with a rectangular crop frame, and the rectangle shape is kept
        // when saving.
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImageCount);   //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪
    }

    private void showTimePicker() {
        // Returns without building a second picker if one is already showing.
        if (timePicker != null && timePicker.isShowing()) {
            return;
        }
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Selectable dates run from 1 Jan 2018 to today; Calendar months start at 0.
        startDate.set(2018, 0, 1);
        // Only year, month and day columns are shown. The range ends today, so future dates cannot
        // be picked. Tapping outside does not cancel the picker.
        timePicker = new TimePickerBuilder(AddWarrCardActivity.this, (date, v) -> {
            //选中事件回调
            onTimeSelected(date, v);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("选择时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(R.color.ActiveColor)
                .setSubmitColor(R.color.colorPrimary)
                .setCancelColor(R.color.colorPrimary)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", null, null, null)
                .isCenterLabel(false)
                .isDialog(false)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.4f)
                .build();
        timePicker.show();
    }


    private void onTimeSelected(Date date, View v) {
        // The date is stored in CommUtil's format and shown in the time field; this stored string
        // is what saveCard receives.
        selectedTime = CommUtil.getInstance().formatDate(date);
        addWarrCardTime.setText(selectedTime);
    }

    @Override
    protected void onDestroy() {
        // Stops pending presenter requests so that no callbacks reach the destroyed views, then
        // closes any open date picker.
        presenter.unsubscribeAll();
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
        }
        timePicker = null;
        super.onDestroy();
    }
}
