/*
 * Lets a user request cancellation of the lease order named by the order_sn intent extra. initData
 * creates the presenter and asks it for the cancel info. The presenter answers through
 * showCancelInfo, which fills in the deposit and rent amounts and rebuilds the parallel cause-text
 * and cause-id lists that the picker uses. Choosing a cause stores the matching id. The submit
 * button sends the order number, that id and the trimmed remark to the presenter. The presenter's
 * success callback closes the screen and broadcasts a lease-order refresh on EventBus.
 */
package com.ym.butler.module.lease;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.LeaseApplyCancelEntity;
import com.ym.butler.module.lease.presenter.ApplyOrderCancelPresenter;
import com.ym.butler.module.lease.presenter.ApplyOrderCancelView;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyOrderCancelActivity extends BaseActivity implements ApplyOrderCancelView {

    @BindView(R.id.tv_cause)
    TextView tvCause;
    @BindView(R.id.et_remark)
    EditTextView etRemark;
    @BindView(R.id.tv_deposit_money)
    TextView tvDepositMoney;
    @BindView(R.id.tv_rent_money)
    TextView tvRentMoney;

    private ApplyOrderCancelPresenter presenter;
    private OptionsPickerView causePicker;
    /**
     * causeOptions and causeIds are parallel: entry i of one belongs to entry i of the other, and
     * showCancelInfo rebuilds both together.
     */
    private List<String> causeOptions = new ArrayList<>();
    private List<String> causeIds = new ArrayList<>();
    /**
     * Stays empty until the user picks a cause, so submitting before that sends an empty id.
     */
    private String selectedCauseId = "";
    private String orderSn = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_order_cancel_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("申请退单");
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, which replaces the empty
            // default.
            orderSn = getIntent().getStringExtra("order_sn");
        }
    }

    @Override
    protected void initData() {
        // These two entries are what the picker shows if it opens before the cause info arrives;
        // causeIds is still empty then, so onCauseSelected ignores picking either one.
        causeOptions.add("测试原因q1");
        causeOptions.add("测试原因q2");
        presenter = new ApplyOrderCancelPresenter(this, this);
        presenter.loadCancelInfo(orderSn);
    }

    @OnClick({R.id.ll_choose_cause, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The second argument is a fixed action string passed to the presenter unchanged.
                presenter.submitCancel(orderSn, "tijiao", selectedCauseId, etRemark.getText().toString().trim());
                break;
            case R.id.ll_choose_cause:
                showCausePicker();
                break;
        }
    }

    private void showCausePicker() {
        // Returns early while a picker is visible so repeated taps do not stack dialogs; otherwise
        // a fresh picker is built each time so it reflects the current causeOptions.
        if (null != causePicker && causePicker.isShowing()) {
            return;
        }
        // With outside-cancel off, only the picker's own buttons dismiss it; the decor view is the
        // activity's content frame, so the picker draws over this screen.
        causePicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onCauseSelected(options1, option2, options3, v))
                .setTitleText("取消原因")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)))
                .setLineSpacingMultiplier(2.4f)
                .build();
        causePicker.setPicker(causeOptions); //条件选择器
        causePicker.show();
    }

    private void onCauseSelected(int options1, int option2, int options3, View v) {
        // The bounds check uses causeIds, not causeOptions: with two placeholder options and zero
        // ids, choosing index 1 returns without changing the selection or the label.
        if (options1 < 0 || options1 >= causeIds.size()) {
            return;
        }
        selectedCauseId = causeIds.get(options1);
        tvCause.setText(causeOptions.get(options1));
    }

    @Override
    public void showCancelInfo(LeaseApplyCancelEntity entity) {
        if (entity.getData() != null) {
            tvDepositMoney.setText(StringUtil.nullToEmpty(entity.getData().getYajin_money()));
            tvRentMoney.setText(StringUtil.nullToEmpty(entity.getData().getZujin_money()));
            // Clearing both lists before the loop keeps them aligned and drops the placeholders; a
            // response with null data leaves the earlier lists and amounts as they were.
            causeOptions.clear();
            causeIds.clear();
            for (LeaseApplyCancelEntity.DataBean.TuizuTipBean tuizuTipBean : entity.getData().getTuizu_tip()) {
                causeOptions.add(tuizuTipBean.getMsg());
                causeIds.add(String.valueOf(tuizuTipBean.getId()));
            }
        }
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.show("提交成功，请等待商家审核");
        // finish only schedules teardown, so the refresh event posted after it still reaches
        // subscribers such as the order list.
        finish();
        EventBus.getDefault().post(new EventModel.LeaseOrderRefresh());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests so late responses do not touch this destroyed
        // activity's views.
        presenter.unsubscribeAll();
    }
}
