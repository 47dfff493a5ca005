/*
 * Shows the bill for ending a rental and sends the user on to pay it. initViews reads the order
 * number, package id and rent type from the launching intent. initData then asks the
 * SotInvoicingPresenter for settlement info for that order, and the presenter answers through
 * showSettlement, which fills the views and works out totalMoney. The pay button passes that total
 * as text, with the order data, to CashierActivity, so it carries whatever showSettlement last
 * computed, or 0.0 if no reply has arrived. The two agreement links open either a fetched file
 * through openAgreementFile or a fixed agreement page.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.YmzcJieShuEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.ymzc.presenter.SotInvoicingPresenter;
import com.ym.butler.module.ymzc.presenter.SotInvoicingView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;

public class SotInvoicingActivity extends BaseActivity implements SotInvoicingView {

  @BindView(R.id.tv_rent_type) TextView tvRentType;
  @BindView(R.id.tv_order_status) TextView tvOrderStatus;
  @BindView(R.id.tv_diff_day) TextView tvDiffDay;
  @BindView(R.id.ll_dif_day) LinearLayout llDifDay;
  @BindView(R.id.tv_diff_money) TextView tvDiffMoney;
  @BindView(R.id.ll_diff_money) LinearLayout llDiffMoney;
  @BindView(R.id.tv_dedit_money) TextView tvDeditMoney;
  @BindView(R.id.ll_dedit) LinearLayout llDedit;
  @BindView(R.id.tv_diff_msg) TextView tvDiffMsg;
  @BindView(R.id.tv_dedit_msg) TextView tvDeditMsg;
  @BindView(R.id.tv_all_money) TextView tvAllMoney;
  @BindView(R.id.btn_pay) Button btnPay;
  @BindView(R.id.ll_bottom) LinearLayout llBottom;
  @BindView(R.id.tv_zl_agreement) TextView tvZlAgreement;
  @BindView(R.id.tv_dq_agreement) TextView tvDqAgreement;
  private SotInvoicingPresenter presenter;
  private int rentType;
  private String orderSn;
  private int packageId;
  private float totalMoney;

  @Override
  protected int getLayoutId() {
    return R.layout.ymzc_sot_invoicing_layout;
  }

  @Override
  protected void initViews() {
    setTitleText("费用结算");
    initStatusBar();
    // Missing extras give null for order_sn and 0 for package_id and rent_type; the settlement
    // request is sent with whatever was read here.
    orderSn = getIntent().getStringExtra("order_sn");
    packageId = getIntent().getIntExtra("package_id", 0);
    rentType = getIntent().getIntExtra("rent_type", 0);
  }

  @Override
  protected void initData() {
    presenter = new SotInvoicingPresenter(this, this);
    presenter.getSettlementInfo(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({ R.id.btn_pay, R.id.tv_dq_agreement, R.id.tv_zl_agreement }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_pay:
        Intent intentCashierActivity = new Intent(this, CashierActivity.class);
        intentCashierActivity.putExtra("order_sn", orderSn);
        intentCashierActivity.putExtra("order_title", "结束租赁费用结算");
        // Sent as text, so a total of 130 arrives as 130.0, the way String.valueOf prints a float.
        intentCashierActivity.putExtra("money", String.valueOf(totalMoney));
        intentCashierActivity.putExtra("loan_type", rentType);
        intentCashierActivity.putExtra("isFrom", 102);
        intentCashierActivity.putExtra("dopost", "yuqiPay");
        startActivity(intentCashierActivity);
        break;

      case R.id.tv_zl_agreement:
        // The reply reaches openAgreementFile, which opens the returned url.
        presenter.getAgreementFile(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), packageId, rentType, "", "getfile");
        break;

      case R.id.tv_dq_agreement:
        // Opens a fixed agreement page by its sign, with no request to the presenter, unlike
        // tv_zl_agreement.
        Intent intentComm = new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "lease-sign-qz");
        startActivity(intentComm);
        break;
    }
  }

  @Override
  public void showSettlement(YmzcJieShuEntity jieShuEntity) {
    totalMoney = 0;
    // The loan type is followed by a start-month note, e.g. with ext_month 6 it gets （6个月起租）
    // appended.
    tvRentType.setText(StringUtil.nullToEmpty(jieShuEntity.getData().getLoan_type())
        .concat(StringUtil.isEmpty("" + jieShuEntity.getData().getExt_month()) ? "" : "（" + jieShuEntity.getData().getExt_month() + "个月起租）"));
    int timeDiff = jieShuEntity.getData().getStatus_tip();
    // A status_tip above 1 is shown as early return (提前退租), and 1 or less as overdue rent (租金逾期);
    // the same test later decides whether dai_money joins the total.
    tvOrderStatus.setText(timeDiff > 1 ? "提前退租" : "租金逾期");
    // The overdue-day row, the daily rate row, its note and the rent agreement link all show only
    // when diff_day is positive.
    llDifDay.setVisibility(jieShuEntity.getData().getDiff_day() > 0 ? View.VISIBLE : View.GONE);
    llDiffMoney.setVisibility(jieShuEntity.getData().getDiff_day() > 0 ? View.VISIBLE : View.GONE);
    tvDiffMsg.setVisibility(jieShuEntity.getData().getDiff_day() > 0 ? View.VISIBLE : View.GONE);
    tvZlAgreement.setVisibility(jieShuEntity.getData().getDiff_day() > 0 ? View.VISIBLE : View.GONE);
    if (jieShuEntity.getData().getDiff_day() > 0) {
      // With diff_day 3 this reads 3天, then the rent_day value in full-width brackets followed by
      // 到期.
      tvDiffDay.setText(
          StringUtil.nullToEmpty(String.valueOf(jieShuEntity.getData().getDiff_day())).concat("天").concat("（").concat(StringUtil.nullToEmpty(jieShuEntity.getData().getRent_day())).concat("到期）"));
      tvDiffMoney.setText(StringUtil.nullToEmpty(String.valueOf(jieShuEntity.getData().getDiff_money())).concat("元/天"));
      tvDiffMsg.setText("租金到期前未退租视为自动续租1个月，逾期退租时将按照"
            .concat(StringUtil.nullToEmpty(String.valueOf(jieShuEntity.getData().getDiff_money())))
            .concat("元/天收取逾期租金。"));
    }
    // The dai_money row, its note and the fixed agreement link show only for a positive amount.
    llDedit.setVisibility(jieShuEntity.getData().getDai_money() > 0 ? View.VISIBLE : View.GONE);
    tvDeditMsg.setVisibility(jieShuEntity.getData().getDai_money() > 0 ? View.VISIBLE : View.GONE);
    tvDqAgreement.setVisibility(jieShuEntity.getData().getDai_money() > 0 ? View.VISIBLE : View.GONE);
    if (jieShuEntity.getData().getDai_money() > 0) {
      tvDeditMoney.setText("￥".concat(StringUtil.nullToEmpty(String.valueOf(jieShuEntity.getData().getDai_money()))));
    }
    // For example, all_diff_money 30 and dai_money 100 give 130.0 when status_tip is above 1, and
    // 30.0 otherwise; in the overdue case dai_money may be shown but is left out of the total.
    if (timeDiff > 1) {
      totalMoney = jieShuEntity.getData().getAll_diff_money() + jieShuEntity.getData().getDai_money();
    } else {
      totalMoney = jieShuEntity.getData().getAll_diff_money();
    }
    tvAllMoney.setText(String.valueOf("￥".concat(String.valueOf(totalMoney))));
  }

  /**
   * 查看附件
   */
  @Override public void openAgreementFile(String url) {
    // The url comes from the presenter's reply to the tv_zl_agreement request and is passed on
    // together with the lease-sign marker.
    Intent intentLookArgu = new Intent(this, LookArguActivity.class);
    intentLookArgu.putExtra("sign", "lease-sign");
    intentLookArgu.putExtra("url", url);
    startActivity(intentLookArgu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels the presenter's pending work; presenter is set in initData, so this relies on
    // initData having run.
    presenter.unsubscribeAll();
  }
}
