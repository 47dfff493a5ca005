/*
 * Drives the order-retreat screen: it fetches the list of retreat reasons, lets the user pick one
 * in a wheel picker, and submits the retreat request. Both network calls show a loading indicator
 * from subscription until the stream completes or errors. Each then casts the emitted item to the
 * expected entity and passes it to the ApplyRetreatOrderView. The picker reports its choice
 * through showSelectedReason, while submitRetreatOrder takes the reason id and message as its own
 * arguments.
 */
package com.ym.butler.module.ymzw.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ym.butler.R;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.RetreatReasonEntity;

import java.util.ArrayList;
import java.util.List;


public class ApplyRetreatOrderPresenter extends BasePresenter {
    private OptionsPickerView pickerView;
    private int reasonId;
    private String reasonMsg;

    /**
     * Read once while the instance is built, after the base constructor has run; the picker
     * builder uses this context.
     */
    private final Context context = contextRef.get();

    public ApplyRetreatOrderPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * 加载退单原因列表
     */
    public void loadRetreatReasons(String uid, int shopId, String orderSn, String dopost) {
        addSubscription(ApiModel.getInstance().getRetreatReasons(uid, shopId, orderSn, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the stream emits a RetreatReasonEntity. The base
                        // HttpFunc handler runs first, then the view receives the whole entity.
                        handleReasonEntity((RetreatReasonEntity) o);
                    }

                    public void handleReasonEntity(RetreatReasonEntity entity) {
                        super.onNext(entity);
                        ((ApplyRetreatOrderView) view).showRetreatReasons(entity);
                    }
                })
        );
    }

    /**
     * 提交退单
     */
    public void submitRetreatOrder(String uid, int shopId, String orderSn, String flag, int reasonId, String reasonMsg, String dopost) {
        addSubscription(ApiModel.getInstance().submitRetreat(uid, shopId, orderSn, flag, reasonId, reasonMsg, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((NomalEntity) o);
                    }

                    public void handleSubmitResult(NomalEntity entity) {
                        super.onNext(entity);
                        ((ApplyRetreatOrderView) view).onSubmitSuccess();
                    }
                })
        );
    }

    /**
     * 显示退单原因选择器
     */
    public void showReasonPicker(List<RetreatReasonEntity.DataBean.TuizuTipBean> list) {
        // Labels are built in the same order as list, so the wheel index picked maps straight back
        // to the bean at that index.
        ArrayList<String> reasonMsgList = new ArrayList<>();
        for (RetreatReasonEntity.DataBean.TuizuTipBean tipBean : list)
            reasonMsgList.add(tipBean.getMsg());

        // The custom layout set below replaces the picker's own buttons, so confirm and cancel are
        // wired in bindPickerButtons. Outside taps do not close it.
        pickerView = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // Example: with two reasons whose ids are 3 and 7, choosing the second row gives
            // options1 = 1, so reasonId becomes 7 and reasonMsg the second bean's text.
            reasonId = list.get(options1).getId();
            reasonMsg = list.get(options1).getMsg();
            ((ApplyRetreatOrderView) view).showSelectedReason(reasonId, reasonMsg);
        })
                .setLayoutRes(R.layout.layout_picker_options, v -> bindPickerButtons(v))
                .isDialog(false)
                .setOutSideCancelable(false)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.4f).build();
        pickerView.setPicker(reasonMsgList);
        pickerView.show();
    }

    /**
     * Here view is the inflated picker layout, not the presenter's view field.
     */
    private void bindPickerButtons(View view) {
        TextView tvSubmit = view.findViewById(R.id.tv_finish);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvSubmit.setOnClickListener(v -> onConfirmClick(v));
        tvCancel.setOnClickListener(v -> onCancelClick(v));
    }

    private void onConfirmClick(View v) {
        // returnData fires the select listener with the current wheel position, so it must run
        // before dismiss for the choice to be reported. Cancel skips it and keeps the earlier
        // selection.
        pickerView.returnData();
        pickerView.dismiss();
    }

    private void onCancelClick(View v) {
        pickerView.dismiss();
    }
}
