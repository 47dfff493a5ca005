/*
 * Lets the user choose how to pay the rent on a lease order, then either pays directly or applies
 * for a rent loan. At start-up it reads the goods and order ids from the launching intent and asks
 * the presenter for rent info. showRentOrderInfo then fills the payment list, either collapsed to
 * the server's default option or expanded to all options. Row taps and installment picks set
 * payType, the button label and the displayed amount, and btn_next hands these to the presenter.
 * For a loan, the status result opens an audit dialog, and a bank-review status schedules another
 * status query after 10 seconds.
 */
package com.ym.butler.module.lease;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.LeaseCreateOrderRentInfoEntity;
import com.ym.butler.entity.LeaseLoanStatusEntity;
import com.ym.butler.entity.LeasePaymentEntity;
import com.ym.butler.module.lease.adapter.RentMoneyPayTypeAdapter;
import com.ym.butler.module.lease.presenter.ChoosePayTypePresenter;
import com.ym.butler.module.lease.presenter.ChoosePayTypeView;
import com.ym.butler.module.ymzc.LeaseArgumentActivity;
import com.ym.butler.utils.CustomDialog;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class ChoosePayTypeActivity extends BaseActivity implements ChoosePayTypeView {
    @BindView(R.id.activity_title_tv)
    TextView activityTitleTv;
    @BindView(R.id.rv_pay_type)
    RecyclerView rvPayType;
    @BindView(R.id.tv_total_rent_money)
    TextView tvTotalRentMoney;
    @BindView(R.id.tv_more_ext)
    TextView tvMoreExt;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_total_rent_money1)
    TextView tvTotalRentMoney1;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.tv_rent_money_tip)
    TextView tvRentMoneyTip;

    private ChoosePayTypePresenter presenter;
    private RentMoneyPayTypeAdapter payTypeAdapter;//支付方式类型
    /**
     * Audit id from the last loan-status result; it stays -1 until a result arrives.
     */
    private int auditId = -1;
    private String goodsId = "";
    private String orderSn = "";
    /**
     * Also decides whether row positions in the click handler index mList or mListAll.
     */
    private boolean isMore = true;//为true时列表只显示默认支付方式
    /**
     * Stays -1 until the default option is preselected or a row is tapped; 5 is the loan option
     * and 7 the installment option.
     */
    private int payType = -1;//选择的支付方式

    /**
     * Agreement acceptance, toggled by the ll_agree row; btn_next checks it only when payType is
     * 5.
     */
    private boolean isChecked = false;
    /**
     * 1 means the caller started this screen for a result; any other value opens the order list
     * after payment.
     */
    private int fromType = 0;//支付成功后的不同跳转
    /**
     * Id of the chosen installment sub-option, sent with the payment; emptied when any payment id
     * other than 7 is tapped.
     */
    private String fenqiExtId = "";
    /**
     * Rent and loan amounts from the rent info, swapped into tvTotalRentMoney1 as the choice moves
     * between non-loan and loan options.
     */
    private String zujinMoney = "";
    private String daikuanMoney = "";
    /**
     * Pending 10-second wait before the next loan-status query, kept so onDestroy can cancel it.
     */
    private Subscription mLoopSubscription;
    /**
     * The audit dialog on screen, dismissed before a new one opens.
     */
    private CustomDialog mAuditDialog;

    /**
     * mListAll holds every payment option from the server; mList holds only the first option while
     * the list is collapsed.
     */
    private ArrayList<LeasePaymentEntity> mListAll = new ArrayList<>();
    private ArrayList<LeasePaymentEntity> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {

        return R.layout.activity_lease_choose_pay_type_layout;
    }

    @Override
    protected void initViews() {
        // Transparent status bar with light icons behind the toolbar; the navigation icon and
        // home-up are removed, so only the layout's iv_back view goes back.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
        toolbar.setNavigationIcon(null);
        initToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        if (getIntent() != null) {
            // getStringExtra returns null when an extra is absent, so in that case these replace
            // the empty defaults with null before reaching the presenter.
            goodsId = getIntent().getStringExtra("goods_id");
            orderSn = getIntent().getStringExtra("order_sn");
            fromType = getIntent().getIntExtra("isFrom", 0);
        }
    }

    @Override
    protected void initData() {
        payTypeAdapter = new RentMoneyPayTypeAdapter();
        payTypeAdapter.bindToRecyclerView(rvPayType);
        rvPayType.setLayoutManager(new LinearLayoutManager(this));
        payTypeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_pay_type_item:
                    int mPaytype;
                    // Adapter positions refer to whichever list is on screen: mList when
                    // collapsed, mListAll when expanded.
                    if (isMore) {
                        mPaytype = mList.get(position).getPayment_id();
                    } else {
                        mPaytype = mListAll.get(position).getPayment_id();
                    }
                    // The single collapsed row shows as checked only when the tapped option is the
                    // loan (id 5).
                    if (!mList.isEmpty()) {
                        if (mPaytype == 5) {
                            mList.get(0).setChecked(1);
                        } else {
                            mList.get(0).setChecked(0);
                        }
                    }
                    // Radio-style selection: each option is unchecked and only the one with the
                    // tapped id is checked again.
                    for (LeasePaymentEntity payment : mListAll) {
                        payment.setChecked(0);
                        if (mPaytype == payment.getPayment_id()) {
                            payment.setChecked(1);
                        }
                        // Picking any id but 7 clears every installment sub-option check and
                        // fenqiExtId, so an earlier installment plan is not sent with another
                        // payment type.
                        if (mPaytype != 7) {//选择除花呗分期其他的放款咩的变化
                            for (LeasePaymentEntity.FenQiExtBean fenQiExtBean : payment.getFenqi_ext()) {
                                fenQiExtBean.setChecked(false);
                            }
                            fenqiExtId = "";
                        }
                    }
                    payType = mPaytype;
                    payTypeAdapter.notifyDataSetChanged();
                    // Example: tapping id 5 relabels the button for a loan application, shows the
                    // agreement row and displays daikuanMoney; tapping any other id shows the
                    // pay-now label, hides the agreement row and displays zujinMoney.
                    if (payType == 5) {//借款
                        btnNext.setText("申请租金贷款");
                        llAgree.setVisibility(View.VISIBLE);
                        tvRentMoneyTip.setText("贷款金额");
                        tvTotalRentMoney1.setText(daikuanMoney);
                    } else {
                        btnNext.setText("立即支付");
                        llAgree.setVisibility(View.GONE);
                        tvRentMoneyTip.setText("租金");
                        tvTotalRentMoney1.setText(zujinMoney);
                    }

                    break;
                case R.id.ll_jxyh_interest_free:
                    //免息分期
                    startActivity(new Intent(this, InstallmentPreviewActivity.class));
                    break;
                default:
                    break;
            }
        });
        // A sub-option tap selects payment id 7 and stores the sub-option id, and the label and
        // amount return to the rent values.
        payTypeAdapter.setOnClickHuaBeiFenQiItemListener((fenqiId) -> {
            fenqiExtId = fenqiId;
            for (LeasePaymentEntity payment : mListAll) {
                if (7 == payment.getPayment_id()) {
                    payment.setChecked(1);
                } else {
                    payment.setChecked(0);
                }
                payType = 7;
                btnNext.setText("立即支付");
                llAgree.setVisibility(View.GONE);
                tvRentMoneyTip.setText("租金");
                tvTotalRentMoney1.setText(zujinMoney);
                payTypeAdapter.notifyDataSetChanged();
            }
        });

        presenter = new ChoosePayTypePresenter(this, this);
        // The view callback showRentOrderInfo handles the result and fills the list.
        presenter.loadRentOrderInfo(goodsId, orderSn, "zujin_info");
    }

    @OnClick({R.id.iv_back, R.id.tv_more_ext, R.id.btn_next, R.id.ll_agree, R.id.tv_jydkht, R.id.tv_sxtx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_more_ext:
                // Shows the full list and clears the flag so it matches the list on screen.
                isMore = false;
                payTypeAdapter.setNewData(mListAll);
                break;
            case R.id.btn_next:
                // The agreement is required only for the loan option; other payment types go
                // straight through.
                if (payType == 5 && !isChecked) {
                    ToastUtils.show("请先同意协议");
                    return;
                }
                //支付方式选择后的下一步
                btnNext.setEnabled(false);
                // Loan requests go through payAndLoadLoanStatus and every other type through
                // payByType; both get the same goods, order, type and installment ids.
                if (payType == 5) {//借款
                    presenter.payAndLoadLoanStatus(btnNext, goodsId, orderSn, payType, fenqiExtId, "pay_zujin");
                } else {
                    presenter.payByType(btnNext, goodsId, orderSn, payType, fenqiExtId, "pay_zujin");
                }

                break;
            case R.id.ll_agree:
                //同意协议并勾选
                isChecked = !isChecked;
                cbAgree.setChecked(isChecked);
                break;
            case R.id.tv_jydkht:
                //借款合同
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "zjd_jxccb"));
                break;
            case R.id.tv_sxtx:
                //借款授信条款
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "shixin"));
                break;
            default:
                break;
        }
    }


    private void showAuditDialog(int auditStatus, String mobile) {
        // A dialog left from an earlier status is dismissed, so repeated results do not stack
        // dialogs.
        if (mAuditDialog != null && mAuditDialog.getDialog() != null) {
            mAuditDialog.getDialog().dismiss();
        }
        CustomDialog dialog = CustomDialog.create();
        mAuditDialog = dialog;
        dialog.show(this, R.layout.dialog_lease_audit_result_layout, "showAuditDialog", true);
        View view = dialog.getContentView();
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        ImageView ivLoading = view.findViewById(R.id.iv_loading);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        // Shows whatever tvTotalRentMoney1 holds, which is the loan amount while payment id 5 is
        // selected.
        tvMsg.setText("贷款金额：￥" + tvTotalRentMoney1.getText().toString());
        Button btnConfirm = view.findViewById(R.id.btn_confirm);

        // Stops any running spinner; only status 5 below starts it again.
        ivLoading.clearAnimation();
        switch (auditStatus) {
            //"3":拒绝
            //"5":银行审核中，请稍后... -- 10秒后再调用loansearch
            //"6"：系统异常，请稍后重试
            //"7":三要素拒绝
            case 0:
                ivIcon.setImageResource(R.drawable.icon_result_success_blue);
                ivLoading.setVisibility(View.GONE);
                tvTitle.setText("贷款申请通过");
                tvMsg.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText("下一步");
                break;
            // Only this status makes the dialog cancelable here, and with the confirm button
            // hidden, dismissing it is the remaining action.
            case 3:
                dialog.getDialog().setCancelable(true);
                ivIcon.setImageResource(R.drawable.icon_lease_rejection);
                ivLoading.setVisibility(View.GONE);
                tvTitle.setText("审核不通过");
                tvMsg.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                break;
            case 5:
                ivIcon.setVisibility(View.GONE);
                tvTitle.setText("银行审核中，请稍后...");
                tvMsg.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.GONE);

                // Status 5 spins the loading image and schedules another status query 10 seconds
                // later.
                ivLoading.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_loading));
                startCountdown(auditStatus);
                break;
            case 6:
                ivIcon.setImageResource(R.drawable.icon_lease_system_error);
                ivLoading.setVisibility(View.GONE);
                tvTitle.setText("系统异常，请稍后重试");
                tvMsg.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText("再次申请");
                break;
            case 7:
                ivIcon.setImageResource(R.drawable.icon_lease_rejection);
                ivLoading.setVisibility(View.GONE);
                tvTitle.setText("三要素拒绝");
                tvMsg.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        btnConfirm.setOnClickListener(v -> {
            switch (auditStatus) {
                // Approved: opens bank payment with the total rent from tvTotalRentMoney, not the
                // loan amount, plus fromType, then closes this screen.
                case 0:
                    startActivity(new Intent(this, BankPayActivity.class)
                            .putExtra("order_sn", orderSn)
                            .putExtra("money", tvTotalRentMoney.getText().toString())
                            .putExtra("isFrom", fromType)
                            .putExtra("title", "总租金"));
                    finish();
                    break;
                case 3:
                    break;
                // System error: the confirm button reruns the status query with the same arguments
                // that polling uses.
                case 6:
                    presenter.loadLoanStatus(goodsId, orderSn, "loansearch", auditStatus);
                    break;
                case 7:
                    // Three-element rejection opens phone editing with the mobile number from the
                    // status result.
                    startActivity(new Intent(this, EditPhoneActivity.class).putExtra("phone", mobile));
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * ================= 数据回传处理回调 =================
     **/
    @Override
    public void showRentOrderInfo(LeaseCreateOrderRentInfoEntity entity) {
        // A response without data leaves the screen unchanged; an empty payment list shows nothing
        // and does not set payType.
        if (entity.getData() != null) {
            tvTotalRentMoney.setText(StringUtil.nullToEmpty(entity.getData().getZujin()));
            tvTotalRentMoney1.setText(StringUtil.nullToEmpty(entity.getData().getZujin()));
            zujinMoney = entity.getData().getZujin();
            daikuanMoney = entity.getData().getDaikuan();
            // mList is rebuilt for each response, and mListAll now references the entity's list,
            // so the click handlers change these entities in place.
            mList.clear();
            mListAll = entity.getData().getPayment_list();
            if (mListAll.size() > 0) {
                // If the server marks the first option as checked, only that option is shown and
                // preselected; otherwise all options are shown and payType is not set here.
                if (mListAll.get(0).getChecked() == 1) {
                    isMore = true;
                    mList.add(mListAll.get(0));
                    payTypeAdapter.setNewData(mList);
                    payType = mList.get(0).getPayment_id();
                    if (payType == 5) {//借款
                        btnNext.setText("申请租金贷款");
                        tvRentMoneyTip.setText("贷款金额");
                        tvTotalRentMoney1.setText(daikuanMoney);
                    } else {
                        btnNext.setText("立即支付");
                        tvRentMoneyTip.setText("租金");
                        tvTotalRentMoney1.setText(zujinMoney);
                    }
                } else {
                    isMore = false;
                    payTypeAdapter.setNewData(mListAll);
                }
            }
        }
    }

    /**
     * 查看借款状态的回调 接口请求成功
     */
    @Override
    public void showLoanStatus(LeaseLoanStatusEntity entity) {
        // Missing data shows no dialog; otherwise the audit status picks the dialog variant.
        if (entity.getData() != null) {
//            "3":拒绝
//            "5":银行审核中，请稍后... -- 10秒后再调用loansearch
//            "6"：系统异常，请稍后重试
//            "7":三要素拒绝
            auditId = entity.getData().getAudit_id();
            showAuditDialog(entity.getData().getAudit_stat(), entity.getData().getMobile());
        }
    }

    //============== 支付成功回调
    @Override
    public void onPaySuccess() {
        ToastUtils.show("支付成功");
        // fromType 1 returns RESULT_OK to the caller and any other value opens the order list;
        // both paths close this screen.
        if (fromType != 1) {
            startActivity(new Intent(this, OrderListActivity.class));
            finish();
        } else if (fromType == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Observable.timer emits once after 10 seconds; loading shows on subscribe and hides when the
     * timer completes or fails.
     */
    private void startCountdown(int auditStatus) {
        //轮询借款状态
        mLoopSubscription = Observable.timer(10L, TimeUnit.SECONDS)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(aLong -> pollLoanStatus(auditStatus, aLong));
    }

    /**
     * The emitted tick value is ignored, and the query repeats with the status that started the
     * countdown.
     */
    private void pollLoanStatus(int auditStatus, Long aLong) {//轮训查看借款状态
        presenter.loadLoanStatus(goodsId, orderSn, "loansearch", auditStatus);

    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending timer keeps a status query and dialog from following after the
        // screen is gone.
        super.onDestroy();
        presenter.unsubscribeAll();
        if (mLoopSubscription != null && !mLoopSubscription.isUnsubscribed()) {
            mLoopSubscription.unsubscribe();
        }
    }
}
