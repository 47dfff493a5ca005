/*
 * Screen for renewing a lease order. It loads the goods and the renewal cycles for the order_sn
 * passed in the intent, and when the user picks a cycle it asks for the payment methods for that
 * cycle. The presenter does the requests and answers through the OrderRenewalView callbacks
 * showRenewal, showPayTypes, showLoanStatus and onPaySuccess, which refill the two adapters and
 * the bottom total. The click handlers share selection state in fields (selectedDateId,
 * selectedPaymentId, installmentInfo and the agreement flag), and payOrder reads all of these. A
 * loan payment (id 5) needs the agreement tick, and a pending loan audit schedules another status
 * query after 10 seconds.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.LeaseLoanStatusEntity;
import com.ym.butler.entity.LeasePaymentEntity;
import com.ym.butler.entity.LeaseRenewalEntity;
import com.ym.butler.entity.LeaseRenewalPayTypeEntity;
import com.ym.butler.module.lease.adapter.RenewalAdapter;
import com.ym.butler.module.lease.adapter.RentMoneyPayTypeAdapter;
import com.ym.butler.module.lease.presenter.OrderRenewalPresenter;
import com.ym.butler.module.lease.presenter.OrderRenewalView;
import com.ym.butler.module.ymzc.LeaseArgumentActivity;
import com.ym.butler.utils.CustomDialog;
import com.ym.butler.utils.GridSpacingItemDecoration;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

/**
 * 订单续租页
 */
public class OrderRenewalActivity extends BaseActivity implements OrderRenewalView {
    @BindView(R.id.renewal_product_pic)
    CustomRoundAngleImageView renewalProductPic;
    @BindView(R.id.renewal_product_name)
    TextView renewalProductName;
    @BindView(R.id.renewal_product_attr)
    TextView renewalProductAttr;
    @BindView(R.id.renewal_product_recyclerview)
    RecyclerView renewalProductRecyclerview;
    @BindView(R.id.renewal_product_end_time)
    TextView renewalProductEndTime;
    @BindView(R.id.renewal_product_balance)
    TextView renewalProductBalance;
    @BindView(R.id.tv_more_ext)
    TextView tvMoreExt;
    @BindView(R.id.rv_pay_type)
    RecyclerView rvPayType;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_jydkht)
    TextView tvJydkht;
    @BindView(R.id.tv_sxtx)
    TextView tvSxtx;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.renewal_product_bottom_balance)
    TextView renewalProductBottomBalance;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_money_info)
    LinearLayout llMoneyInfo;
    @BindView(R.id.cv_pay_type)
    CardView cvPayType;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_bottom_total_tip)
    TextView tvBottomTotalTip;

    /**
     * Cycle last tapped in the grid; only the item click handler sets it.
     */
    private LeaseRenewalEntity.DataBean.CycleArrBean selectedCycle;
    private OrderRenewalPresenter presenter;
    /**
     * Full payment list from the last showPayTypes answer; each answer replaces it outright rather
     * than merging.
     */
    private ArrayList<LeasePaymentEntity> allPayments = new ArrayList<>();
    /**
     * Collapsed list: holds at most the first payment, and only when the server marked that
     * payment checked.
     */
    private ArrayList<LeasePaymentEntity> visiblePayments = new ArrayList<>();
    private RentMoneyPayTypeAdapter payTypeAdapter;
    private RenewalAdapter renewalAdapter;
    /**
     * Order number from the intent's order_sn extra, sent with every presenter call.
     */
    private String orderSn = "";
    /**
     * date_id of the chosen cycle: first taken from the renewal answer, then from each tapped
     * cycle.
     */
    private int selectedDateId;
    private int auditId = -1;//贷款审核ID
    /**
     * True while the adapter holds visiblePayments, false while it holds allPayments; click
     * positions are resolved against the list this names.
     */
    private boolean showCollapsedPayTypes = true;
    private Subscription timerSubscription;
    /**
     * Stays -1 until the user picks a method or the server pre-checks the first one.
     */
    private int selectedPaymentId = -1;
    private boolean agreeChecked = false;
    /**
     * Passed as isFrom when moving on to BankPayActivity.
     */
    private int fromSource = 1;
    private String installmentInfo = "";  // 分期信息
    /**
     * The rent and loan totals are cached from showPayTypes, so the click handlers can swap the
     * bottom total without a reload.
     */
    private String rentAmount = "";   //总租金
    private String loanAmount = "";   //贷款金额
    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("续租");
        if (getIntent() != null) {
            orderSn = getIntent().getStringExtra("order_sn");
        }
    }

    @Override
    protected void initData() {
        // Four-column grid with 20dp gaps and no outer edge spacing; the column count must match
        // the decoration's.
        renewalProductRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        renewalAdapter = new RenewalAdapter();
        renewalAdapter.bindToRecyclerView(renewalProductRecyclerview);
        renewalProductRecyclerview.addItemDecoration(new GridSpacingItemDecoration(4, JUtils.dip2px(20), false));
        // Tapping a cycle selects it, shows its date_tip as the end time and refreshes the payment
        // methods for it.
        renewalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LeaseRenewalEntity.DataBean.CycleArrBean item = (LeaseRenewalEntity.DataBean.CycleArrBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            item.getDate_money();
            selectedDateId = item.getDate_id();
            String dateTip = item.getDate_tip();
            selectedCycle = item;
            renewalProductEndTime.setText(dateTip);
            // Radio-style selection: every cycle is unchecked, then any cycle with the tapped
            // date_id is checked, so duplicate ids would all show as selected.
            List<LeaseRenewalEntity.DataBean.CycleArrBean> datas = adapter.getData();
            for (LeaseRenewalEntity.DataBean.CycleArrBean cycleArrBean : datas) {
                cycleArrBean.setChecked(0);
                if (item.getDate_id() == cycleArrBean.getDate_id()) {
                    cycleArrBean.setChecked(1);
                }
            }
            adapter.notifyDataSetChanged();
            // Payment methods depend on the cycle, so they are requested again for the new
            // date_id.
            presenter.loadPayTypes("xuzu", orderSn, "get_payment_list", selectedDateId);
        });
        payTypeAdapter = new RentMoneyPayTypeAdapter();
        payTypeAdapter.bindToRecyclerView(rvPayType);
        rvPayType.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a method row selects it and switches the button, agreement row and bottom total
        // between loan and plain payment.
        payTypeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_pay_type_item:
                    int paymentId = 0;
                    // The position comes from the adapter, so it must index the list the adapter
                    // currently holds.
                    if (showCollapsedPayTypes) {
                        paymentId = visiblePayments.get(position).getPayment_id();
                    } else {
                        paymentId = allPayments.get(position).getPayment_id();
                    }
                    // Payment id 5 is the loan option. The flag is mirrored onto the first
                    // collapsed entry so that the collapsed list shows the same choice as the full
                    // list. Nothing is mirrored while visiblePayments is empty.
                    if (!visiblePayments.isEmpty() && paymentId == 5) {
                        visiblePayments.get(0).setChecked(1);
                    } else if (!visiblePayments.isEmpty()) {
                        visiblePayments.get(0).setChecked(0);
                    }
                    // Marks only payments whose id equals paymentId. Example: picking 1 from [5,
                    // 1, 7] leaves checked flags 0, 1, 0.
                    for (LeasePaymentEntity model : allPayments) {
                        model.setChecked(0);
                        if (paymentId == model.getPayment_id()) {
                            model.setChecked(1);
                        }
                        // Any method other than 7 clears every installment sub-option and
                        // installmentInfo, while tapping 7 keeps the previous installment choice.
                        // Each payment's getFenqi_ext must be non-null here.
                        if (paymentId != 7) {
                            for (LeasePaymentEntity.FenQiExtBean fenQiExtBean : model.getFenqi_ext()) {
                                fenQiExtBean.setChecked(false);
                            }
                            installmentInfo = "";
                        }
                    }
                    selectedPaymentId = paymentId;
                    adapter.notifyDataSetChanged();
                    // Loan (5) shows loanAmount and the agreement row; any other id shows
                    // rentAmount and hides the agreement row.
                    if (selectedPaymentId == 5) {
                        btnNext.setText("申请租金贷款");
                        llAgree.setVisibility(View.VISIBLE);
                        tvBottomTotalTip.setText("贷款金额");
                        renewalProductBottomBalance.setText(loanAmount);
                    } else {
                        btnNext.setText("立即支付");
                        llAgree.setVisibility(View.GONE);
                        tvBottomTotalTip.setText("合计");
                        renewalProductBottomBalance.setText(rentAmount);
                    }
                    break;
                case R.id.ll_jxyh_interest_free:
                    startActivity(new Intent(this, InstallmentPreviewActivity.class));
                    break;
            }
        });
        // The installment row reports its choice as a string, and selectInstallment turns that
        // into a payment-7 selection.
        payTypeAdapter.setOnClickHuaBeiFenQiItemListener( s -> selectInstallment( s ) );

        // Created after both adapters exist, because the callbacks fill them. The first request is
        // loadRenewal with an empty last argument.
        presenter = new OrderRenewalPresenter(this, this);
        presenter.loadRenewal("xuzu", orderSn, "");
    }

    /**
     * Selects payment 7 with installment text s: it checks only id 7, keeps s for payOrder and
     * resets the bottom to the rent total. All updates sit inside the loop, so an empty
     * allPayments changes nothing, not even selectedPaymentId.
     */
    private void selectInstallment( String s ){
        installmentInfo = s;
        for ( LeasePaymentEntity model : allPayments ) {
            if (7 == model.getPayment_id()){
                model.setChecked(1);
            }else {
                model.setChecked(0);
            }
            selectedPaymentId = 7;
            btnNext.setText( "立即支付" );
            llAgree.setVisibility( View.GONE );
            tvBottomTotalTip.setText( "合计" );
            renewalProductBottomBalance.setText( rentAmount );
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_more_ext, R.id.tv_jydkht, R.id.tv_sxtx, R.id.ll_agree, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_more_ext:
                // Shows the full payment list and clears the flag so it matches the list on screen.
                showCollapsedPayTypes = false;
                payTypeAdapter.setNewData(allPayments);
                break;
            case R.id.tv_jydkht:
                // Both agreement links open LeaseArgumentActivity and differ only in the sign
                // extra.
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "jbox-phd"));
                break;
            case R.id.tv_sxtx:
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "breakfaith"));
                break;
            case R.id.ll_agree:
                // The row toggles its own flag and pushes it to the checkbox, so btn_next checks
                // agreeChecked, not cbAgree.
                agreeChecked = !agreeChecked;
                cbAgree.setChecked(agreeChecked);
                break;
            case R.id.btn_next:
                // Only the loan method needs the agreement. Any other id, including -1 when
                // nothing is selected, goes straight to payOrder.
                if (selectedPaymentId == 5 && !agreeChecked) {
                    ToastUtils.show("请先同意协议");
                    return;
                }
                // Disabled before the request to block repeat taps. The button is handed to
                // payOrder, and this method never re-enables it.
                btnNext.setEnabled(false);
                presenter.payOrder(btnNext,"xuzu", orderSn, "pay", selectedDateId, selectedPaymentId, installmentInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRenewal(LeaseRenewalEntity entity) {
        if (entity.getData() != null) {
            Glide.with(this).load(entity.getData().getGoods().getGoods_img()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(renewalProductPic);
            renewalProductName.setText(StringUtil.nullToEmpty(entity.getData().getGoods().getGoods_name()));
            renewalProductAttr.setText(StringUtil.nullToEmpty(entity.getData().getGoods().getSpe_str()));
            List<LeaseRenewalEntity.DataBean.CycleArrBean> cycleArr = entity.getData().getCycle_arr();
            // The end-time label comes from the cycle the server marked checked. If several are
            // checked the last one wins, and if none is checked the label keeps its text.
            for (LeaseRenewalEntity.DataBean.CycleArrBean bean : cycleArr) {
                if (bean.getChecked() == 1) {
                    renewalProductEndTime.setText(bean.getDate_tip());
                }
            }
            renewalAdapter.setNewData(entity.getData().getCycle_arr());
            // selectedDateId comes from the top-level date_id, not from the checked cycle, and
            // selectedCycle stays unset until a tap.
            selectedDateId = entity.getData().getDate_id();
        }
    }

    @Override
    public void showPayTypes(LeaseRenewalPayTypeEntity entity) {
        if (entity.getData() != null) {
            renewalProductEndTime.setVisibility(View.VISIBLE);
            llMoneyInfo.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            cvPayType.setVisibility(View.VISIBLE);
            visiblePayments.clear();
            // The cast needs getPayment_list to return an ArrayList.
            allPayments = (ArrayList<LeasePaymentEntity>) entity.getData().getPayment_list();
            if (allPayments.size() > 0) {
                // Collapsed mode applies only when the server pre-checked the first method.
                // Example: [5 checked, 1, 7] shows only 5, sets selectedPaymentId to 5 and shows
                // the loan button with daikuan at the bottom. [1, 5, 7] with none checked shows
                // all three and leaves selectedPaymentId as it was.
                if (allPayments.get(0).getChecked() == 1) {
                    showCollapsedPayTypes = true;
                    // The same object is added, so checked flags set through either list are
                    // shared.
                    visiblePayments.add(allPayments.get(0));
                    payTypeAdapter.setNewData(visiblePayments);
                    selectedPaymentId = visiblePayments.get(0).getPayment_id();
                    if (selectedPaymentId == 5) {
                        btnNext.setText("申请贷款");
                        tvBottomTotalTip.setText("贷款金额");
                        llAgree.setVisibility(View.VISIBLE);
                        renewalProductBottomBalance.setText(entity.getData().getDaikuan());
                    } else {
                        btnNext.setText("立即支付");
                        tvBottomTotalTip.setText("合计");
                        llAgree.setVisibility(View.GONE);
                        renewalProductBottomBalance.setText(entity.getData().getZujin());
                    }
                } else {
                    showCollapsedPayTypes = false;
                    payTypeAdapter.setNewData(allPayments);
                }
            }
            rentAmount = entity.getData().getZujin();
            loanAmount = entity.getData().getDaikuan();
            // Sets the adapter data again from the flag. With an empty payment list both choices
            // are empty, and the flag keeps its previous value.
            payTypeAdapter.setNewData(showCollapsedPayTypes ? visiblePayments : allPayments);
            // The top balance always shows zujin with a yuan sign, whichever method is selected.
            renewalProductBalance.setText("¥".concat(entity.getData().getZujin()));
        }
    }

    @Override
    public void showLoanStatus(LeaseLoanStatusEntity entity) {
        if (entity.getData() != null) {
            auditId = entity.getData().getAudit_id();
            showAuditDialog(entity.getData().getAudit_stat(), entity.getData().getMobile());
        }
    }

    /**
     * Builds a new dialog on each call and configures it by status; statuses other than 0, 3, 5, 6
     * and 7 keep the layout defaults. The message reuses the bottom total, which holds the loan
     * amount while payment 5 is selected.
     */
    private void showAuditDialog(int status, String mobile) {
        CustomDialog dialog = CustomDialog.create();
        dialog.show(OrderRenewalActivity.this, R.layout.dialog_lease_audit_result_layout, "showAuditDialog", true);
        View dialogView = dialog.getContentView();
        ImageView ivIcon = dialogView.findViewById(R.id.iv_icon);
        ImageView ivLoading = dialogView.findViewById(R.id.iv_loading);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvMsg = dialogView.findViewById(R.id.tv_msg);
        tvMsg.setText("贷款金额：￥" + renewalProductBottomBalance.getText().toString());
        Button btnConfirm = dialogView.findViewById(R.id.btn_confirm);
        ivLoading.clearAnimation();
        switch (status) {
            case 0:
                //审核通过，
                ivIcon.setImageResource(R.drawable.icon_result_success_blue);
                ivLoading.setVisibility(View.GONE);
                tvTitle.setText("贷款申请通过");
                tvMsg.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText("下一步");
                break;
            case 3:
                //审核失败，
                dialog.getDialog().setCancelable(true);
                ivIcon.setImageResource(R.drawable.icon_lease_rejection);
                ivLoading.setVisibility(View.GONE);
                tvTitle.setText("审核不通过");
                tvMsg.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                break;
            case 5:
                //申请中，开始轮询
                ivIcon.setVisibility(View.GONE);
                tvTitle.setText("银行审核中，请稍后...");
                tvMsg.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.GONE);
                ivLoading.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_loading));
                // Pending: schedules one query after 10 seconds. A further status-5 answer
                // reaching showLoanStatus opens a new dialog and schedules again.
                startLoanPolling(status);
                break;
            case 6:
                //系统问题
                ivIcon.setImageResource(R.drawable.icon_lease_system_error);
                ivLoading.setVisibility(View.GONE);
                tvTitle.setText("系统异常，请稍后重试");
                tvMsg.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText("再次申请");
                break;
            case 7:
                //三要素错误
                ivIcon.setImageResource(R.drawable.icon_lease_rejection);
                ivLoading.setVisibility(View.GONE);
                tvTitle.setText("三要素拒绝");
                tvMsg.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Only 0, 6 and 7 act, because the button is hidden for 3 and 5. 0 moves to bank payment
        // with the current total and closes this screen, 6 queries the status again at once, and 7
        // opens phone editing with the returned mobile.
        btnConfirm.setOnClickListener(v -> {
            switch (status) {
                case 0:
                    startActivity(new Intent(OrderRenewalActivity.this, BankPayActivity.class)
                            .putExtra("is_xuzu", 1)
                            .putExtra("order_sn", orderSn)
                            .putExtra("money", renewalProductBottomBalance.getText().toString())
                            .putExtra("isFrom", fromSource)
                            .putExtra("title", "总租金")
                    );
                    finish();
                    break;
                case 6:
                    presenter.loadLoanStatus("", orderSn, "loansearch", status);
                    break;
                case 7:
                    startActivity(new Intent(OrderRenewalActivity.this, EditPhoneActivity.class).putExtra("phone", mobile));
                    break;
            }
        });
    }

    @Override
    public void onPaySuccess() {
        ToastUtils.show("续租成功");
        // Posts LeaseOrderRefresh on the default EventBus, so subscribers can reload orders before
        // this screen closes.
        EventBus.getDefault().post(new EventModel.LeaseOrderRefresh());
        finish();
    }

    /**
     * One-shot 10-second timer, with showLoading and hideLoading wrapping the wait.
     */
    private void startLoanPolling(int status) {
        timerSubscription = Observable.timer(10, TimeUnit.SECONDS).doOnSubscribe(this::showLoading).doOnTerminate(this::hideLoading).subscribe(aLong -> queryLoanStatus(status, aLong));
    }

    /**
     * Repeats the loan query with the status that started the wait.
     */
    private void queryLoanStatus(int status, Long aLong) {
        presenter.loadLoanStatus("", orderSn, "loansearch", status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_order_renewal_layout;
    }

    /**
     * Stops the presenter's work and any pending poll timer, so no loan query fires after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

}
