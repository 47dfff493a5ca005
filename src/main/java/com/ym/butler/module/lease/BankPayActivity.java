/*
 * Pays a lease order with a bound bank card after an SMS code check. Intent extras supply the
 * order number, a renewal flag, a pay-type flag and the source screen. The presenter loads pay
 * info at creation, on each resume and whenever an add-bank event arrives. showBankPayInfo stores
 * the card number and phone that the get-code request needs. The next button submits the code
 * through the presenter. On success, the callback either refreshes the order list or opens the
 * order detail, may also refresh the lease home, and then closes the screen.
 */
package com.ym.butler.module.lease;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.LeaseBankPayEntity;
import com.ym.butler.module.lease.presenter.BankPayPresenter;
import com.ym.butler.module.lease.presenter.BankPayView;
import com.ym.butler.widget.EditTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankPayActivity extends BaseActivity implements BankPayView {

    @BindView(R.id.ll_bank_info)
    LinearLayout llBankInfo;
    @BindView(R.id.ll_bank_add)
    LinearLayout llBankAdd;
    @BindView(R.id.et_code)
    EditTextView etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_rent_money)
    TextView tvRentMoney;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.ll_bank_more)
    LinearLayout llBankMore;
    @BindView(R.id.tv_bank_phone_txt)
    TextView tvBankPhoneTxt;
    @BindView(R.id.tv_rent_money_tip)
    TextView tvRentMoneyTip;


    private BankPayPresenter presenter;
    /**
     * isRenewal, payType and fromSource are compared against 1 in onPaySuccess; 0, the intent
     * default, takes the other branch.
     */
    private int isRenewal = 0;
    private String orderSn = "";
    /**
     * The card number and phone come from the last loaded pay info and stay empty until it
     * arrives, so tapping get-code earlier sends empty values.
     */
    private String bankCardNum = "";
    private String bankPhone = "";
    private int payType = 0;
    private int fromSource = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_bank_pay_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("支付");
        // Registration here must stay paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        orderSn = getIntent().getStringExtra("order_sn");
        isRenewal = getIntent().getIntExtra("is_xuzu", 0);
        payType = getIntent().getIntExtra("is_zhifu", 0);
        fromSource = getIntent().getIntExtra("isFrom", 0);
    }

    @Override
    protected void initData() {
        tvOrderSn.setText("支付订单号：" + orderSn);
        presenter = new BankPayPresenter(this, this);
        presenter.loadBankPayInfo(orderSn, isRenewal, payType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume refreshes the card shown after returning from the add-bank or
        // bank-list screen.
        presenter.loadBankPayInfo(orderSn, isRenewal, payType);
    }

    @OnClick({R.id.ll_bank_add, R.id.btn_get_code, R.id.btn_next, R.id.ll_bank_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                presenter.sendSmsCode(btnGetCode, bankCardNum, bankPhone);
                break;
            case R.id.ll_bank_add:
                startActivity(new Intent(BankPayActivity.this, AddBankActivity.class));
                break;
            case R.id.ll_bank_more:
                //银行卡列表
                startActivity(new Intent(BankPayActivity.this, MyBankListActivity.class));
                break;
            case R.id.btn_next:
                // The trimmed SMS code goes to the presenter together with a fixed string and the
                // renewal and pay-type flags, passed through unchanged.
                presenter.confirmBankPay(btnNext, orderSn, "jx_pay", etCode.getText().toString().trim(), isRenewal, payType);
                break;
        }
    }

    @Override
    public void showBankPayInfo(LeaseBankPayEntity entity) {
        if (entity.getData() != null) {
            bankCardNum = entity.getData().getBank().getCard_num();
            bankPhone = entity.getData().getBank().getYltel();
            tvOrderSn.setText("支付订单号：" + orderSn);
            //支付信息
            tvMsg.setText(entity.getData().getPay_name());
            tvMoney.setText(entity.getData().getPay_money());
            tvRentMoney.setText(entity.getData().getPay_money());
            if (entity.getData().getIs_bank() == 1) {
            // The card label is built only when is_bank is 1: the bank name plus the last four
            // card digits, so a card ending 6789 shows (6789). The phone prompt keeps the first
            // three and last two digits, so 13812345678 becomes 138*******78.
            tvBankName.setText(entity.getData().getBank().getBack_name() + "(" + entity.getData().getBank().getCard_num().substring(entity.getData().getBank().getCard_num().length() - 4) + ")");
            tvBankPhoneTxt.setText("将向" + entity.getData().getBank().getYltel().substring(0, 3) + "*******" + entity.getData().getBank().getYltel().substring(entity.getData().getBank().getYltel().length() - 2) + "发送短信验证码");
            }
            // The same is_bank flag picks which one of the card-info block and the add-card block
            // is visible.
            llBankInfo.setVisibility(entity.getData().getIs_bank() == 1 ? View.VISIBLE : View.GONE);
            llBankAdd.setVisibility(entity.getData().getIs_bank() == 1 ? View.GONE : View.VISIBLE);
            tvRentMoneyTip.setText(entity.getData().getPay_name() + "：");
        }
    }

    @Override
    public void onPaySuccess() {
        // Coming from source 1, or paying a renewal, only refreshes the existing order list; any
        // other entry opens the order detail for this order.
        if (fromSource == 1 || isRenewal == 1) {
            EventBus.getDefault().post(new EventModel.LeaseOrderRefresh());
        } else {
            startActivity(new Intent(this, OrderDetailActivity.class).putExtra("order_sn", orderSn));
        }
        // This check is separate from the branch above, so a payType 1 payment also posts a
        // lease-home refresh after either of those outcomes.
        if (payType == 1) {
            EventBus.getDefault().post(new EventModel.LeaseIndexRefresh());
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.RentCarAddBank msg) {
        // Reloads after a card is added elsewhere, so the newly bound card replaces the add-card
        // block.
        presenter.loadBankPayInfo(orderSn, isRenewal, payType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
        // Without this, EventBus would keep the finished activity registered and deliver add-bank
        // events to it.
        EventBus.getDefault().unregister(this);
    }
}
