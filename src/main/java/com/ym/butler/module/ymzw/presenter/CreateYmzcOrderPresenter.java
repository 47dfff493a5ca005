/*
 * Runs the order-creation screen: three requests load the order entity, the order detail bean and
 * the purchase notice list. Each shows a loading indicator until its stream ends and hands the
 * cast result to the CreateYmzcOrderView. The notice list is shown in a bottom popup that dims the
 * activity window while open, and onDismiss restores the window when it closes; confirming the
 * popup notifies the view through onNoticeConfirmed. A separate dialog asks before opening the
 * dialer with the merchant's number. The context must be a BaseActivity, and release tears down
 * the popup, the dialog and the stored list.
 */
package com.ym.butler.module.ymzw.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CreateYmzcOrderBean;
import com.ym.butler.entity.CreateYmzcOrderEntity;
import com.ym.butler.entity.CreateYmzcOrderKnow;
import com.ym.butler.module.ymzw.adapter.CreateYmzcOrderKnowAdapter;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.ProductPopuwindow;

import java.util.List;


/**
 * 创建订单
 */

public class CreateYmzcOrderPresenter extends BasePresenter implements PopupWindow.OnDismissListener {
    private Dialog dialog;
    private ProductPopuwindow popupWindow;
    /**
     * Holds the list last given to showKnowPopup; the popup's adapter is built from it.
     */
    private List<CreateYmzcOrderKnow.DataBean> knowList;

    /**
     * Captured once at construction; several methods return early when it is null.
     */
    private Context context = contextRef.get();

    public CreateYmzcOrderPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * 加载订单数据
     */
    public void createOrder(String uid, int shopId, int itemId, int cycleId, String specStr, String dopost) {
        addSubscription(ApiModel.getInstance().createYmzcOrder(uid, shopId, itemId, cycleId, specStr, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the stream emits this entity type; the other two loads
                        // follow the same pattern with their own types.
                        handleOrderEntity((CreateYmzcOrderEntity) o);
                    }

                    public void handleOrderEntity(CreateYmzcOrderEntity entity) {
                        super.onNext(entity);
                        ((CreateYmzcOrderView) view).showOrderEntity(entity);
                    }
                })
        );
    }

    /**
     * 加载订单详情数据
     */
    public void loadOrderDetail(String uid, int shopId, int itemId, int cycleId, String specStr, String dopost) {
        addSubscription(ApiModel.getInstance().createYmzcOrderBean(uid, shopId, itemId, cycleId, specStr, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleOrderBean((CreateYmzcOrderBean) o);
                    }

                    public void handleOrderBean(CreateYmzcOrderBean bean) {
                        super.onNext(bean);
                        ((CreateYmzcOrderView) view).showOrderBean(bean);
                    }
                })
        );
    }

    /**
     * 购买须知
     */
    public void loadKnowList(String uid, int shopId, int itemId, String dopost) {
        addSubscription(ApiModel.getInstance().createYmzcOrderKnow(uid, shopId, itemId, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleKnowList((CreateYmzcOrderKnow) o);
                    }

                    public void handleKnowList(CreateYmzcOrderKnow knowBean) {
                        super.onNext(knowBean);
                        ((CreateYmzcOrderView) view).showKnowList(knowBean);
                    }
                })
        );
    }

    /**
     * 购买须知弹窗
     */
    public void showKnowPopup(List<CreateYmzcOrderKnow.DataBean> list) {
        if (context == null)
            return;

        // Stored before the showing check, so an already open popup keeps the list its adapter was
        // built with while this field takes the new one.
        knowList = list;
        if (popupWindow != null && popupWindow.isShowing())
            return;
        View view = LayoutInflater.from(context).inflate(R.layout.create_ymzc_order_pop_layout, null);
        popupWindow = new ProductPopuwindow(context);
        popupWindow.setWidth(JUtils.getScreenWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // Transparent background; with focus and outside touch off, taps outside do not close the
        // popup, which closes through its buttons, dismissPopup or release.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Anchored at the bottom of the activity root at full screen width; the cast requires
        // context to be a BaseActivity.
        popupWindow.showAtLocation((((BaseActivity) context)).getRootView(), Gravity.BOTTOM, 0, 0);
        // Registered so that each dismissal, by button or by code, restores the window alpha.
        popupWindow.setOnDismissListener(this);
        bindPopupButtons(view);
        // Dims the activity to half opacity while the popup is open; onDismiss undoes it.
        setWindowAlpha(.5f);
    }

    private void bindPopupButtons(View view) {
        if (context == null)
            return;

        View confirmButton = findView(view, R.id.create_ymzc_order_pop_confirm);
        View cancelButton = findView(view, R.id.create_ymzc_order_pop_cancel);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));

        RecyclerView recyclerView = findView(view, R.id.create_ymzc_order_pop_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CreateYmzcOrderKnowAdapter knowAdapter = new CreateYmzcOrderKnowAdapter(knowList);
        knowAdapter.bindToRecyclerView(recyclerView);
    }

    private void onConfirmClick(View v) {
        // Dismissing first triggers onDismiss and restores the window, even when the double-click
        // guard below then returns without notifying the view.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        try {
            if (CommUtil.getInstance().isFastDoubleClick())
                return;
            // Blocks the calling thread for 100 ms before notifying the view; if the sleep is
            // interrupted, onNoticeConfirmed is skipped.
            Thread.sleep(100);
            ((CreateYmzcOrderView) view).onNoticeConfirmed();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void onCancelClick(View v) {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }

    /**
     * Applies v as the whole window's alpha. Example: 0.5f sets alpha 0.5 and adds
     * FLAG_DIM_BEHIND, while exactly 1f sets alpha 1 and clears the flag. The comparison is exact,
     * so any other value, such as 0.99f, still adds the flag.
     */
    public void setWindowAlpha(float v) {
        BaseActivity baseActivity = (BaseActivity) context;
        if (baseActivity == null)
            return;
        WindowManager.LayoutParams lp = baseActivity.getWindow().getAttributes();
        lp.alpha = v;
        if (v == 1f)
            baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else
            baseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        baseActivity.getWindow().setAttributes(lp);
    }

    /**
     * 拨打电话窗口
     */
    public void showDialPrompt(String merhcantPhone) {
        // Only one prompt at a time; a call while the prompt is showing is ignored.
        if (dialog != null && dialog.isShowing())
            return;
        if (context == null)
            return;

        dialog = new Dialog(context, R.style.MyDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(view, layoutParams);
        // Keeps 50 pixels of space on each side of the dialog window.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

        TextView dialTitle = view.findViewById(R.id.dialog_title);
        TextView dialMsg = view.findViewById(R.id.dialog_content);
        TextView dialCancel = view.findViewById(R.id.cancle);
        TextView dialConfirm = view.findViewById(R.id.confirm);

        dialTitle.setText("系统提示");
        // merhcantPhone must not be null here, since concat is called with it. An empty number
        // still shows the prompt and is handled on confirm.
        dialMsg.setText("是否拨打电话：".concat(merhcantPhone));
        dialCancel.setText("取消");
        dialConfirm.setText("确定");
        dialMsg.setGravity(Gravity.CENTER_HORIZONTAL);

        dialCancel.setOnClickListener(v -> onDialCancelClick(v));
        dialConfirm.setOnClickListener(v -> onDialConfirmClick(merhcantPhone, v));
    }

    private void onDialCancelClick(View v) {
        dialog.dismiss();
    }

    private void onDialConfirmClick(String merhcantPhone, View v) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call by
        // itself. An empty or null number shows a toast instead.
        dialog.dismiss();
        if (!TextUtils.isEmpty(merhcantPhone))
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:".concat(merhcantPhone))));
        else
            ToastUtils.show("商家电话未获取");
    }

    /**
     * False both when no popup was built and when it has been dismissed.
     */
    public boolean isPopupShowing() {
        if (popupWindow != null)
            return popupWindow.isShowing();
        return false;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
            // Nulled so the next showKnowPopup builds a fresh popup.
            popupWindow = null;
        }
    }

    /**
     * Call when the screen goes away: it dismisses and drops the dialog and the popup. Dismissing
     * the popup also runs onDismiss, which restores the window alpha.
     */
    public void release() {
        // knowList is the same object the caller passed to showKnowPopup, so clearing it also
        // empties the caller's list.
        if (knowList != null && !knowList.isEmpty())
            knowList.clear();
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }
        if (popupWindow != null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
            popupWindow = null;
        }
    }

}
