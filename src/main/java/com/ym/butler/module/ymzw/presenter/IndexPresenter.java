/*
 * Fetches index data for a view that must implement YmzcIndexView, using the same loading hooks
 * around the API call. It also runs a two-mode confirmation dialog. Mode 1 confirms dialing a
 * phone number. Any other mode warns about showing a pickup code, then opens a dialog that Glide
 * fills with the head_photo image. Both dialogs are kept in fields, so repeated calls while one is
 * showing do nothing, and dismissDialogs closes and drops them.
 */
package com.ym.butler.module.ymzw.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.butler.R;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcIndexEntity;
import com.ym.butler.utils.ToastUtils;


public class IndexPresenter extends BasePresenter {

    /**
     * Captured once at construction; dialogs and the dial intent all use this context.
     */
    private final Context activityContext;

    public IndexPresenter(Context context, BaseView view) {
        super(context, view);
        activityContext = contextRef.get();
    }

    public void loadIndexInfo(String uid, int shopId) {
        addSubscription(ApiModel.getInstance().getYmzcIndex(uid, shopId)
                .doOnSubscribe(IndexPresenter.this::showLoading)
                .doOnTerminate(IndexPresenter.this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted object is cast to YmzcIndexEntity; it passes through
                        // HttpFunc's handling before reaching the view.
                        handleYmzcIndex((YmzcIndexEntity) o);
                    }

                    public void handleYmzcIndex(YmzcIndexEntity result) {
                        super.onNext(result);
                        ((YmzcIndexView) view).showYmzcIndex(result);
                    }
                }));
    }


    private Dialog callDialog;
    private Dialog qrDialog;

    /**
     * 显示拨打电话对话框
     */
    public void showConfirmDialog(String phone, int click_status, String head_photo) {
        // Blocks a second dialog while one is already on screen.
        if (callDialog != null && callDialog.isShowing()) {
            return;
        }
        if (activityContext == null) {
            return;
        }
        callDialog = new Dialog(activityContext, R.style.MyDialogStyle);
        View deleteView = LayoutInflater.from(activityContext).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callDialog.addContentView(deleteView, layoutParams);
        callDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        callDialog.show();
        TextView title = deleteView.findViewById(R.id.dialog_title);
        TextView dialog_content = deleteView.findViewById(R.id.dialog_content);
        TextView cancel = deleteView.findViewById(R.id.cancle);
        TextView sure = deleteView.findViewById(R.id.confirm);
        title.setText("系统提示");
        // click_status 1 gives the call prompt with a confirm button. Any other value, such as 2,
        // gives the warning that paid fees go to the merchant, with a continue button.
        dialog_content.setText(click_status == 1 ? "是否拨打电话" : "出示提货码后，已付费用将全额支付给该商家！退款请与商家协商，是否继续？");
        cancel.setText("取消");
        sure.setText(click_status == 1 ? "确定" : "继续");
        dialog_content.setGravity(Gravity.CENTER_HORIZONTAL);
        cancel.setOnClickListener(this::onDialogCancel);
        sure.setOnClickListener(v -> onConfirmClick(click_status, phone, head_photo, v));
    }

    private void onDialogCancel(View v) {
        callDialog.dismiss();
    }

    /**
     * The confirm dialog is dismissed first, so in mode 1 the dialer opens, or a toast shows for
     * an empty phone; any other mode opens the code dialog.
     */
    private void onConfirmClick(int click_status, String phone, String head_photo, View v) {
        callDialog.dismiss();
        if (click_status == 1) {
            if (!TextUtils.isEmpty(phone)) {
                activityContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            } else {
                ToastUtils.show("商家电话未获取");
            }
        } else {
            showQrCodeDialog(head_photo);
        }
    }


    /**
     * 显示二维码
     */
    private void showQrCodeDialog(String head_photo) {
        // Only one code dialog at a time, and nothing is shown without a context.
        if (qrDialog != null && qrDialog.isShowing()) {
            return;
        } else if (activityContext == null) {
            return;
        }
        qrDialog = new Dialog(activityContext, R.style.MyDialogStyle);
        View lookCodeView = LayoutInflater.from(activityContext).inflate(R.layout.look_qr_code_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        qrDialog.addContentView(lookCodeView, params);
        qrDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        // Back presses and outside touches cannot close it; only the close view does.
        qrDialog.setCanceledOnTouchOutside(false);
        qrDialog.setCancelable(false);
        qrDialog.show();
        findView(lookCodeView, R.id.qr_colse).setOnClickListener(v -> {
            qrDialog.dismiss();
        });

        ImageView qrImg = findView(lookCodeView, R.id.qr_code_img);
        // Loads the head_photo image into the code view, showing default_pic while loading and on
        // failure. DiskCacheStrategy.DATA caches the fetched source data.
        Glide.with(activityContext).load(head_photo)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(qrImg);
    }


    /**
     * Dismisses any showing dialog and nulls both fields, so later calls build new dialogs.
     */
    public void dismissDialogs() {

        if (callDialog != null) {
            if (callDialog.isShowing()) {
                callDialog.dismiss();
            }
            callDialog = null;
        }
        if (qrDialog != null) {
            if (qrDialog.isShowing()) {
                qrDialog.dismiss();
            }
            qrDialog = null;
        }

    }
}
