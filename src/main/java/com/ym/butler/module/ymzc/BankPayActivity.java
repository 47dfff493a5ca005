/*
 * Takes payment for an order by bank card, confirmed with an SMS code. The order number, amount,
 * caller mode and rental details arrive as intent extras. The presenter loads the user's cards on
 * every resume and after each add-card event. The first card becomes the payment card, and its
 * number and phone feed the code request. The presenter drives the code button through
 * setSendCodeEnabled, updateCountdown and resetCodeButton and reports success through
 * onPayFinished. The isFrom extra chooses both the payment call and what follows payment.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.YmzcBankListEntity;
import com.ym.butler.module.ymzc.presenter.BankPayPresenter;
import com.ym.butler.module.ymzc.presenter.BankPayView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.EditTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankPayActivity extends BaseActivity implements BankPayView {


    private String orderSn = "";
    private String money = "";

    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.addBank)
    TextView addBank;
    @BindView(R.id.ll_have_bank)
    LinearLayout llHaveBank;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.tv_phone_no)
    TextView tvPhoneNo;
    @BindView(R.id.et_card_phone_code)
    EditTextView etCardPhoneCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    private YmzcBankListEntity.DataBean dataBean;
    private BankPayPresenter presenter;
    private int isFrom;
    /**
     * Rental details from the intent: zdId and rentType go only to payAutomatically, and extMonth
     * only to the result screen.
     */
    private int zdId, rentType, extMonth;
    /**
     * Full card number and phone of the first listed card; both stay empty until showBankList
     * finds a card, and sendSmsCode receives them as they are.
     */
    private String cardNo = "", phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_bank_pay_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("支付");
        initStatusBar();
        EventBus.getDefault().register(this);
        orderSn = getIntent().getStringExtra("order_sn");
        money = getIntent().getStringExtra("money");
        isFrom = getIntent().getIntExtra("isFrom", 0);
        zdId = getIntent().getIntExtra("zdid", 0);
        rentType = getIntent().getIntExtra("rent_type", 0);
        extMonth = getIntent().getIntExtra("ext_month", 0);
        // An empty order number shows the label alone, and an empty amount shows ￥0.
        tvOrderSn.setText(StringUtil.isEmpty(orderSn) ? "订单编号" : "订单编号：" + orderSn);
        tvMoney.setText(StringUtil.isEmpty(money) ? "￥0" : "￥" + money);
    }

    @Override
    protected void initData() {
        presenter = new BankPayPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.addBank, R.id.btn_pay, R.id.btn_get_code, R.id.tv_bank_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addBank:
                startActivity(new Intent(this, AddBankActivity.class));
                break;
            case R.id.tv_bank_no:
                startActivity(new Intent(this, BankListActivity.class));
                break;
            case R.id.btn_pay:
                // isFrom 0 calls payBill, and 103 calls payAutomatically with the rental ids; with
                // any other value the pay button does nothing. The code is trimmed but not
                // otherwise checked here.
                if (isFrom == 0) {
                    presenter.payBill(CommUtil.getInstance().getUid(),
                            CommUtil.getInstance().getDefaultShopId(), orderSn, etCardPhoneCode.getText().toString().trim());
                } else if (isFrom == 103) {
                    presenter.payAutomatically(CommUtil.getInstance().getUid(),
                            CommUtil.getInstance().getDefaultShopId(), orderSn, etCardPhoneCode.getText().toString().trim(), zdId, rentType);
                }
                break;
            case R.id.btn_get_code:
                presenter.sendSmsCode(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), cardNo, phone);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a card that was added or changed in the screens
        // opened from this one.
        presenter.loadBankList(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), 1, "list");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.RentCarAddBank rentCarAddBank) {
        presenter.loadBankList(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), 1, "list");
    }

    @Override
    public void showBankList(YmzcBankListEntity ymzcBankListEntity) {
        // Only the first card of the reply is used; an empty or null list switches the screen to
        // the add-card prompt and hides the pay button.
        if (ymzcBankListEntity.getData() != null && ymzcBankListEntity.getData().size() > 0) {
            dataBean = ymzcBankListEntity.getData().get(0);
            addBank.setVisibility(View.GONE);
            llHaveBank.setVisibility(View.VISIBLE);
            // The label shows card_num, while cardNo below takes all_card_num for the code
            // request.
            tvBankNo.setText(StringUtil.nullToEmpty(dataBean.getBack_name())
                    + "（" + StringUtil.nullToEmpty(dataBean.getCard_num()) + "）");
            tvPhoneNo.setText("将向" + maskPhone(StringUtil.nullToEmpty(dataBean.getYltel())) + "发送验证短信");
            btnPay.setVisibility(View.VISIBLE);
            cardNo = dataBean.getAll_card_num();
            phone = dataBean.getYltel();
        } else {
            addBank.setVisibility(View.VISIBLE);
            llHaveBank.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSendCodeEnabled(boolean enabled) {
        btnGetCode.setEnabled(enabled);
        // The colour follows the enabled state, so a disabled button looks inactive during the
        // countdown.
        btnGetCode.setTextColor(ContextCompat.getColor(this,
                enabled ? R.color.whiteColor : R.color.inActiveColor));
    }

    @Override
    public void resetCodeButton() {
        // Restores the button after a countdown: enabled again, with its original label.
        setSendCodeEnabled(true);
        btnGetCode.setText("获取验证码");
    }

    @Override
    public void updateCountdown(int time) {
        // Shows the remaining seconds, e.g. 60 becomes "60s".
        btnGetCode.setText(String.valueOf(time).concat("s"));
    }

    @Override
    public void onPayFinished(String order_sn) {
        // Mode 0 announces success on the EventBus and opens the result screen with extMonth and
        // the order number passed in; mode 103 only closes this screen.
        if (isFrom == 0) {
            EventBus.getDefault().post(new EventModel.RentCarCreateOrderPaySuccess());
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("ext_month", extMonth);
            intent.putExtra("order_sn", order_sn);
            startActivity(intent);
        } else if (isFrom == 103) {
            finish();
        }
        finish();
    }

    /**
     * Masks the middle four digits of an 11-character number: "12345678901" gives "123" + "****" +
     * "8901". Any other length returns an empty string, so the hint names no number. phone must be
     * non-null, which the caller ensures with nullToEmpty.
     */
    private String maskPhone(String phone) {
        String str = "";
        if (phone.length() == 11) {
            String[] split = phone.split("");
            String star = "****";
            str = phone.substring(0, 3) + star + phone.substring(7);
        }
        return str;
    }
}
