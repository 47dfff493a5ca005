/*
 * Presents a paged order list and a confirm dialog that either opens the dialer with a shop phone
 * number or shows a pickup QR code. loadOrders shows a loading indicator, while reloadOrders ends
 * the view's refresh instead. The QR dialog is only reached through the confirm button of the
 * action dialog when the type is not 1. Both dialogs are held in fields so that dismissDialogs can
 * close and drop them.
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
import com.ym.butler.entity.YmzwOrderListEntity;
import com.ym.butler.utils.ToastUtils;

import rx.Subscription;

public class YmzcOrderListPresenter extends BasePresenter {

    private Dialog actionDialog;
    /**
     * A field initializer runs after the super constructor, so contextRef is already set when this
     * is read.
     */
    private final Context presenterContext = contextRef.get();
    private Dialog qrDialog;

    public YmzcOrderListPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadOrders(String uid,int shopId, int pageNum) {
        // showLoading runs on subscribe and dismissProgress on both success and error; errors are
        // left to HttpFunc's default handling.
        Subscription subscription = ApiModel.getInstance().getYmzwOrderList(uid,shopId, pageNum).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                handleOrders((YmzwOrderListEntity) o);
            }

            public void handleOrders(YmzwOrderListEntity data) {
                super.onNext(data);
                ((YmzcOrderListView) view).showOrders(data);
            }
        });
        addSubscription(subscription);
    }

    /**
     * A reload with no loading indicator. It finishes the refresh whether the request succeeds or
     * fails, so the view leaves its busy state in both cases.
     */
    public void reloadOrders(String uid,int shopId, int pageNum) {
        Subscription subscription = ApiModel.getInstance().getYmzwOrderList(uid,shopId, pageNum).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                handleOrders((YmzwOrderListEntity) o);
            }

            public void handleOrders(YmzwOrderListEntity data) {
                super.onNext(data);
                ((YmzcOrderListView) view).finishRefresh();
                ((YmzcOrderListView) view).showOrders(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((YmzcOrderListView) view).finishRefresh();
            }
        });
        addSubscription(subscription);
    }

    /**
     * A dialog that is still showing blocks a second one. Type 1 asks to call the phone; any other
     * type warns that the fee goes to the merchant before the QR code is shown. It reuses the
     * permission_dialog layout, and each call creates a new Dialog that replaces the field.
     */
    public void showActionDialog(String phone,int type,String qrCode){

        if (actionDialog != null && actionDialog.isShowing()) {
            return;
        }

        if (presenterContext == null) {
            return;
        }else {
            actionDialog = new Dialog(presenterContext, R.style.MyDialogStyle);
            View contentView =
                    LayoutInflater.from(presenterContext).inflate(R.layout.permission_dialog, null);
            actionDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            actionDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
            actionDialog.show();
            TextView contentTitle = contentView.findViewById(R.id.dialog_title);
            TextView contentText = contentView.findViewById(R.id.dialog_content);
            TextView cancelText = contentView.findViewById(R.id.cancle);
            TextView confirmText = contentView.findViewById(R.id.confirm);
            contentTitle.setText("系统提示");
            contentText.setText(type == 1?"是否拨打电话":"出示提货码后，已付费用将全额支付给该商家！退款请与商家协商，是否继续？");
            cancelText.setText("取消");
            confirmText.setText(type == 1?"确定":"继续");
            contentText.setGravity(Gravity.CENTER_HORIZONTAL);
            cancelText.setOnClickListener((v) -> onActionCancel(v));
            confirmText.setOnClickListener((v) -> onActionConfirm( type, phone,qrCode, v));
        }
    }

    private void onActionCancel(View v) {
        actionDialog.dismiss();
    }

    // type 1 dials the shop phone, any other type shows the pickup QR code
    private void onActionConfirm(int type, String phone,String qrCode, View v) {
        actionDialog.dismiss();
        if (type == 1) {
            if (!TextUtils.isEmpty(phone)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                presenterContext.startActivity(intent);
            } else {
                ToastUtils.show("商家电话未获取");
            }
        } else {
            showQrCode(qrCode);
        }
    }

    private void showQrCode(String qrCode) {

        if (qrDialog != null && qrDialog.isShowing()) {
            return;
        }

        if (presenterContext == null) {
            return;
        }else {
            qrDialog = new Dialog(presenterContext, R.style.MyDialogStyle);
            View contentView = LayoutInflater.from(presenterContext).inflate(R.layout.look_qr_code_layout, null);
            qrDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            qrDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
            // The QR dialog ignores both outside touches and the back key, so the close button is
            // the only way out.
            qrDialog.setCanceledOnTouchOutside(false);
            qrDialog.setCancelable(false);
            qrDialog.show();
            findView(contentView, R.id.qr_colse).setOnClickListener((v) -> onQrClose(v));
            ImageView qrCodeImg = findView(contentView, R.id.qr_code_img);
            // The QR code string is loaded by Glide as an image source; default_pic shows while
            // loading and on failure, and DiskCacheStrategy.DATA caches the fetched source data.
            Glide.with(presenterContext).load(qrCode).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(qrCodeImg);
        }
    }

    private void onQrClose(View v) {
        qrDialog.dismiss();
    }

    /**
     * Nulling the fields after dismissing means the next showActionDialog or showQrCode call
     * builds a new dialog.
     */
    public void dismissDialogs(){
        if (actionDialog != null) {
            if (actionDialog.isShowing()) {
                actionDialog.dismiss();
            }

            actionDialog = null;
        }

        if (qrDialog != null) {
            if (qrDialog.isShowing()) {
                qrDialog.dismiss();
            }

            qrDialog = null;
        }
    }
}
