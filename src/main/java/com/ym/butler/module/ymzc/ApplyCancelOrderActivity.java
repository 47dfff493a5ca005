/*
 * Screen for asking to cancel a rental order. It reads the order number and rent type from the
 * intent and shows either the credit-rent panel or the deposit-rent panel. It then asks
 * ApplyCancelOrderPresenter for the cancel details, which come back through showCancelDetail as
 * the refund amount, prefilled Alipay fields and a list of cancel causes. Tapping a cause stores
 * its title in selectedCause. Submit sends the uid, shop id, rent type, order number, chosen cause
 * and the trimmed Alipay inputs, and onSubmitSuccess closes the screen.
 */
package com.ym.butler.module.ymzc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CheckEntity;
import com.ym.butler.entity.RentCarApplyCancelDetailEntity;
import com.ym.butler.module.ymzc.adapter.ApplyCancelOrderCauseAdapter;
import com.ym.butler.module.ymzc.presenter.ApplyCancelOrderPresenter;
import com.ym.butler.module.ymzc.presenter.ApplyCancelOrderView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.util.ArrayList;

/**
 * Function: 申请退单
 */
public class ApplyCancelOrderActivity extends BaseActivity implements ApplyCancelOrderView {

    @BindView(R.id.rv_cause)
    RecyclerView rvCause;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_deposit_rent)
    LinearLayout llDepositRent;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.et_ali_username)
    EditTextView etAliUsername;
    @BindView(R.id.et_ali_account)
    EditTextView etAliAccount;
    @BindView(R.id.ll_credit_rent)
    LinearLayout llCreditRent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Backs the cause list. selectCause matches items to adapter positions by index, so this list
     * must stay in the order handed to the adapter.
     */
    private ArrayList<CheckEntity> causeList = new ArrayList<>();
    private ApplyCancelOrderCauseAdapter causeAdapter;
    private ApplyCancelOrderPresenter presenter;
    /**
     * Starts empty, so submitting before any cause is tapped sends an empty string.
     */
    private String selectedCause = "";
    private String orderSn;
    private int rentType;

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_apply_cancel_order_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("申请退单");
        initStatusBar();
        orderSn = getIntent().getStringExtra("order_sn");
        // Defaults to 0 when the extra is absent. In that case neither branch below runs and both
        // panels keep the visibility set in the layout.
        rentType = getIntent().getIntExtra("rent_type", 0);
        // 1: credit rent, 2: deposit rent
        if (rentType == 1) {
            llCreditRent.setVisibility(View.VISIBLE);
            llDepositRent.setVisibility(View.GONE);
        } else if (rentType == 2) {
            llCreditRent.setVisibility(View.GONE);
            llDepositRent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The presenter is created here and released in onDestroy, so onDestroy relies on initData
        // having run first.
        presenter = new ApplyCancelOrderPresenter(this, this);
        presenter.loadCancelDetail(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn);

        causeAdapter = new ApplyCancelOrderCauseAdapter();
        causeAdapter.bindToRecyclerView(rvCause);
        rvCause.setLayoutManager(new LinearLayoutManager(this));
        causeAdapter.setOnItemClickListener((adapter, view, position) -> selectCause(adapter, view, position));
    }

    /**
     * Single-choice selection: it clears every checked flag, checks the tapped entry, records its
     * title and redraws the whole list. Example: with causes [A, B, C], tapping position 2 leaves
     * only C checked and sets selectedCause to "C".
     */
    private void selectCause(BaseQuickAdapter adapter, View view, int position) {
        for (CheckEntity entity : causeList) {
            entity.setChecked(false);
        }
        causeList.get(position).setChecked(true);
        selectedCause = causeList.get(position).getTitle();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Every value is read at the moment of the tap, and nothing here checks the inputs
                // before the request is sent.
                presenter.submitCancelOrder(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), rentType,
                        orderSn, selectedCause, etAliUsername.getText().toString().trim(), etAliAccount.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showCancelDetail(RentCarApplyCancelDetailEntity entity) {
        etAliUsername.setText(StringUtil.nullToEmpty(entity.getData().getAlipay_name()));
        etAliAccount.setText(StringUtil.nullToEmpty(entity.getData().getAlipay_account()));
        tvMoney.setText("￥".concat(entity.getData().getRefund_money()));
        tvMoney1.setText("￥".concat(entity.getData().getRefund_money()));
        // When the response has no cause list, the previous entries are kept and sent to the
        // adapter again.
        if (entity.getData().getCause_list() != null) {
            causeList.clear();
            for (String cause : entity.getData().getCause_list()) {
                CheckEntity checkEntity = new CheckEntity();
                checkEntity.setTitle(cause);
                checkEntity.setChecked(false);
                causeList.add(checkEntity);
            }
        }
        causeAdapter.setNewData(causeList);
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.show("提交成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
