/*
 * Shows one lease loan: it asks MyLoanPresenter for the loan whenever the screen resumes, and the
 * presenter hands the result back through showLoan, which fills in the summary, status, bank-card
 * block and card count. A receipt_id extra switches the request from the "mydk" mode to "info" and
 * hides the list and bank-card links. showLoan also stores the loan, order and date ids and the
 * order number in fields, and the click handler reads those fields to build the extras for the
 * repayment, history and agreement screens. The presenter is created in initData and released in
 * onDestroy.
 */
package com.ym.butler.module.lease;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.LeaseMyLoanEntity;
import com.ym.butler.module.lease.presenter.MyLoanPresenter;
import com.ym.butler.module.lease.presenter.MyLoanView;
import com.ym.butler.module.ymzc.LeaseArgumentActivity;
import com.ym.butler.utils.ActionSheetDialogUtil;
import com.ym.butler.utils.StringUtil;

public class MyLoanActivity extends BaseActivity implements MyLoanView {
    @BindView(R.id.tv_money_tip)
    TextView tvMoneyTip;
    @BindView(R.id.tv_width_draw)
    TextView tvWidthDraw;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.ll_my_loan_list)
    LinearLayout llMyLoanList;
    @BindView(R.id.tv_repayment_schedule)
    TextView tvRepaymentSchedule;
    @BindView(R.id.tv_payment_history)
    TextView tvPaymentHistory;
    @BindView(R.id.ll_un_settlement)
    LinearLayout llUnSettlement;
    @BindView(R.id.tv_my_bank_num)
    TextView tvMyBankNum;
    @BindView(R.id.ll_my_bank)
    LinearLayout llMyBank;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_loan_no)
    TextView tvLoanNo;
    @BindView(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @BindView(R.id.tv_loan_date)
    TextView tvLoanDate;
    @BindView(R.id.tv_loan_status)
    TextView tvLoanStatus;
    @BindView(R.id.tv_loan_ht)
    TextView tvLoanHt;
    @BindView(R.id.tv_loan_now_repayment)
    TextView tvLoanNowRepayment;
    @BindView(R.id.ll_loan_now_repayment)
    LinearLayout llLoanNowRepayment;
    @BindView(R.id.iv_bg_logo)
    ImageView ivBgLogo;
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.ll_my_loan)
    LinearLayout llMyLoan;
    private MyLoanPresenter presenter;
    /**
     * Ids copied from the last loaded loan; they stay empty strings until showLoan runs, so a
     * click made before the first response sends empty extras.
     */
    private String receiptId = "",loanId="",orderId ="",orderSn= "" ,dateId = "";

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("我的贷款");
        // An absent extra becomes "", which later selects the "mydk" request and keeps the list
        // and bank links visible.
        receiptId = StringUtil.nullToEmpty(getIntent().getStringExtra("receipt_id"));
    }

    @Override
    protected void initData() {
        presenter = new MyLoanPresenter(this, this);
        // With a receipt id the screen shows one specific loan, so the links to the settled-loan
        // list and the card list are hidden.
        if (!StringUtil.isEmpty(receiptId)) {
            llMyLoanList.setVisibility(View.GONE);
            llMyBank.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_my_loan_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than once in initData refreshes the amounts and status each
        // time the user comes back from a repayment or card screen; presenter must already exist
        // by this point.
        presenter.loadLoan(StringUtil.isEmpty(receiptId) ? "mydk" : "info", receiptId);
    }

    @OnClick({R.id.tv_width_draw, R.id.ll_my_loan_list, R.id.tv_repayment_schedule, R.id.tv_payment_history, R.id.tv_hksm, R.id.tv_sxtx, R.id.tv_loan_now_repayment,R.id.tv_loan_ht,R.id.ll_my_bank})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_width_draw:
                startActivity(new Intent(this,BalanceWithdrawActivity.class));
                break;
            case R.id.ll_my_loan_list:
                startActivity(new Intent(this, MyLoanListActivity.class));
                break;
            case R.id.tv_repayment_schedule:
                startActivity(new Intent(this, RepaymentScheduleActivity.class));
                break;
            case R.id.tv_payment_history:
                intent = new Intent(this, PaymentHistoryActivity.class).putExtra("id",loanId);
                startActivity(intent);
                break;
            case R.id.tv_hksm:
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "huankuan"));
                break;
            case R.id.tv_sxtx:
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "shixin"));
                break;
            case R.id.tv_loan_now_repayment:
                startActivity(new Intent(this, BankPayActivity.class).putExtra("order_sn",orderSn).putExtra("is_zhifu",1));
                break;
            case R.id.ll_my_bank:
                startActivity(new Intent(this, MyBankListActivity.class));
                break;
            case R.id.tv_loan_ht:
                // The two arrays are parallel: the index the action sheet reports picks both the
                // label shown and the sign value sent, so their order and length must stay in
                // step.
                String[] pdfTypes = {"租赁协议", "征信授权协议", "嘉兴银行代扣协议", "嘉兴银行贷款合同"};
                String[] pdfFileIndexs = {"zjd_jxccb", "1", "2", "3"};
                ActionSheetDialogUtil.getInstance().show(this, pdfTypes, (type) -> {
                    startLeaseArgument(pdfFileIndexs, type);
                });
                break;
        }
    }

    /**
     * type is the index chosen in the action sheet and must be below the array length; the same
     * value is sent as both sign and fileIndex, together with the ids stored by showLoan.
     */
    private void startLeaseArgument(String[] pdfFileIndexs, int type) {
        startActivity((new Intent(this, LeaseArgumentActivity.class)).putExtra("sign", pdfFileIndexs[type]).putExtra("order_sn", orderSn).putExtra("order_id", orderId).putExtra("fileIndex", pdfFileIndexs[type]).putExtra("plan_id",String.valueOf(loanId)).putExtra("date_id", dateId));
    }

    @Override
    public void showLoan(LeaseMyLoanEntity entity) {
        if (entity.getData() != null) {
            tvMonthMoney.setText("￥" + StringUtil.nullToEmpty(entity.getData().getYuegong()) + "/月");
            tvLoanNo.setText(StringUtil.nullToEmpty(entity.getData().getReceipt_id()));
            tvLoanMoney.setText("￥" + StringUtil.nullToEmpty(entity.getData().getLoan_amount()));
            tvLoanDate.setText(StringUtil.nullToEmpty(entity.getData().getLast_pay_time()));
            tvLoanStatus.setText(StringUtil.nullToEmpty(entity.getData().getStatus_tip()));
            // The ids are kept as strings for later Intent extras; orderSn is stored as returned,
            // without nullToEmpty.
            loanId = String.valueOf(entity.getData().getId());
            orderId = String.valueOf(entity.getData().getOrder_id());
            orderSn = entity.getData().getOrder_sn();
            dateId = String.valueOf(entity.getData().getDate_id());
            // Status 4 is the only case that colours the status red and reveals the pay-now row;
            // any other value uses the active colour and hides that row.
            tvLoanStatus.setTextColor(ContextCompat.getColor(this, entity.getData().getStatus() == 4 ? R.color.zw_red3 : R.color.ActiveColor));
            llLoanNowRepayment.setVisibility(entity.getData().getStatus() == 4 ? View.VISIBLE : View.GONE);
            // The loan summary appears only when a receipt id came back.
            llMyLoan.setVisibility(!StringUtil.isEmpty(entity.getData().getReceipt_id()) ? View.VISIBLE : View.GONE);
            // The card block is filled only when the bank and its card number are present;
            // otherwise it is hidden.
            if (entity.getData().getBank() != null && entity.getData().getBank().getCard_num() != null) {
                llBank.setVisibility(View.VISIBLE);
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns the background logo grey, while the same bank image in
                // ivBankLogo keeps its colours.
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                ivBgLogo.setColorFilter(filter);
                // DiskCacheStrategy.DATA caches the downloaded image data, so the second load of
                // the same URL into ivBankLogo can reuse it; both views show default_pic while
                // loading or on error.
                Glide.with(this).load(entity.getData().getBank().getBankimage()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivBgLogo);
                Glide.with(this).load(entity.getData().getBank().getBankimage()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivBankLogo);
                llBank.setVisibility(View.VISIBLE);
                tvBankName.setText(entity.getData().getBank().getBack_name());
                tvCardNo.setText(maskCardNumber(entity.getData().getBank().getCard_num()));
            } else {
                llBank.setVisibility(View.GONE);
            }
            // The card count is written whether or not the card block above is shown.
            tvMyBankNum.setText("我的银行卡（" + entity.getData().getBank_num() + "）");
        }
    }

    /**
     * Replaces every character but the last four with '*', adding a space after each fourth star;
     * empty input gives "****". For 16 digits ending 7890 the loop runs 12 times and yields "****
     * **** **** 7890"; for 19 digits it runs 15 times to build "**** **** **** ***", and the
     * length-19 branch adds one more space before the last four.
     */
    protected String maskCardNumber(String input) {
        if (StringUtil.isEmpty(input)) {
            return "****";
        } else {
            String stopStr = input.substring(input.length() - 4);
            int size = input.length() - 4;
            String str = "";
            int strLenth = 0;
            for (int i = 0; i < size; i++) {
                str += "*";
                strLenth++;
                if (strLenth % 4 == 0) {
                    str += " ";
                }
            }
            if (input.length() == 19) {
                str += " ";
            }
            return str + stopStr;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to unsubscribe everything when the screen is destroyed, the
        // counterpart of creating it in initData.
        presenter.unsubscribeAll();
    }
}
