/*
 * Shows the withdrawal form: it loads the account balance and the fee settings through
 * WithdrawalPresenter, previews the fee as the amount is typed, and submits the amount. initData
 * installs the text watcher, creates the presenter and loads, and onResume loads again.
 * showWithdrawalInfo stores the balance and showServiceFee stores the fee rate, the account-type
 * label and the rule text. The watcher multiplies the typed amount by that stored rate, and
 * onWithdrawSubmitted clears the form after a submission.
 */
package com.ym.butler.module.lzMall;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallWithdrawalEntity;
import com.ym.butler.entity.EMallWithdrawalSxfEntity;
import com.ym.butler.module.lzMall.presenter.WithdrawalPresenter;
import com.ym.butler.module.lzMall.presenter.WithdrawalView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.widget.EditTextView;

/**
 * 申请提现
 */

public class WithdrawalActivity extends BaseActivity implements WithdrawalView {
    @BindView(R.id.tv_drawal_type)
    TextView tvDrawalType;
    @BindView(R.id.tv_monty_tip)
    TextView tvMontyTip;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.et_money)
    EditTextView etMoney;

    private WithdrawalPresenter withdrawalPresenter;
    /**
     * 余额
     */
    private double balance = 0.00f;
    /**
     * 手续费
     */
    private double serviceFeeRate = 0.00f;

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("提现");
    }

    @Override
    protected void initData() {
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With an empty field the tip goes back to the balance and submitting is not
                // possible.
                if (s.length() == 0) {
                    tvMontyTip.setText("账号余额￥" + CommUtil.getInstance().formatDecimal(balance));
                    btnSubmit.setEnabled(false);
                } else {
                    // parseDouble throws NumberFormatException on text such as "." alone; such
                    // text is treated like an empty field.
                    try {
                        // For example, typing 100 with a rate of 0.006 gives a fee of 0.6, which
                        // formatDecimal formats for display.
                        double serviceFree = Double.parseDouble(s.toString()) * serviceFeeRate;
                        tvMontyTip.setText("手续费￥" + CommUtil.getInstance().formatDecimal(serviceFree));
                        // Any parseable number enables the button, including zero or an amount
                        // above the balance; the watcher does no range check.
                        btnSubmit.setEnabled(true);
                    } catch (NumberFormatException e) {
                        tvMontyTip.setText("账号余额￥" + CommUtil.getInstance().formatDecimal(balance));
                        btnSubmit.setEnabled(false);
                    }
                }
            }
        });
        withdrawalPresenter = new WithdrawalPresenter(this, this);
        withdrawalPresenter.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning from WithdrawalSetActivity refreshes the balance and
        // fee settings.
        withdrawalPresenter.loadData();
    }

    @Override
    public void showWithdrawalInfo(EMallWithdrawalEntity entity) {
        if (entity.getData() != null) {
            // The balance is stored before display, so the watcher and the "all" button use the
            // new value.
            balance = entity.getData().getMoney();
            tvMontyTip.setText("账号余额￥" + CommUtil.getInstance().formatDecimal(entity.getData().getMoney()));
        }
    }

    @Override
    public void showServiceFee(EMallWithdrawalSxfEntity entity) {
        if (entity.getData() != null) {
            // A value of 0 selects the offline-account label, and any other value the WeChat
            // wallet label.
            tvDrawalType.setText(entity.getData().getOnline_cash_enable() == 0 ? "线下账户" : "微信零钱");
            serviceFeeRate = entity.getData().getSxf();//手续费率
            String text = "";
            if (entity.getData().getTips() != null) {
                for (String role : entity.getData().getTips()) {
                    // Each tip gets a trailing line break; ["a", "b"] becomes "a\nb\n". When tips
                    // is null, tvRole keeps its previous text.
                    text += role + "\n";
                }
                tvRole.setText(text);
            }
        }
    }

    @Override
    public void onWithdrawSubmitted() {
        // Clearing the field makes the watcher show the balance again and disable the button; the
        // button is then also disabled directly.
        etMoney.setText("");
        btnSubmit.setEnabled(false);
    }

    @OnClick({R.id.tv_set, R.id.tv_all, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set:
                startActivity(new Intent(this, WithdrawalSetActivity.class));
                break;
            case R.id.tv_all:
                //全部
                if (balance > 0.00f) {
                    etMoney.setText(CommUtil.getInstance().formatDecimal(balance));
                }
                break;
            case R.id.btn_submit:
                // Sends the raw field text to the presenter together with the button, so the
                // presenter can act on that button while the request is in progress.
                withdrawalPresenter.withdraw(btnSubmit, etMoney.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions.
        withdrawalPresenter.unsubscribeAll();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that WithdrawalActivity_ViewBinding looks up.
        return R.layout.activity_lzmall_withdrawal_layout;
    }
}
