/*
 * Withdrawal screen acting as the view half of a presenter pair. initData creates the presenter
 * and asks it for account info, and button clicks are forwarded to it. The presenter answers
 * through the WithdrawView callbacks to fill in the account and balance, drive the
 * verification-code button, and report a finished withdrawal or an unbound account. Every click
 * and callback relies on initData having created the presenter, and onDestroy asks the presenter
 * to drop its subscriptions.
 */
package com.ym.butler.module.shoppingGuide;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.DaoGouDrawListEntity;
import com.ym.butler.entity.DaoGouWithdrawEntity;
import com.ym.butler.module.shoppingGuide.presenter.WithdrawPresenter;
import com.ym.butler.module.shoppingGuide.presenter.WithdrawView;
import com.ym.butler.widget.EditTextView;

public class WithdrawActivity extends BaseActivity implements WithdrawView {

    @BindView(R.id.tv_ali_account)
    TextView tvAliAccount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money)
    EditTextView etMoney;
    @BindView(R.id.et_code)
    EditTextView etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;

    /**
     * Null until initData runs, so onViewClicked and onDestroy assume initData came first.
     */
    private WithdrawPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_widthdraw_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("提现");
        initStatusBar();
    }

    @Override
    protected void initData() {
        // The activity is passed both as itself and as the WithdrawView it implements, so the
        // presenter can call back into it.
        presenter = new WithdrawPresenter(this, this);
        presenter.loadWithdrawInfo("");
    }

    @Override
    public void onAlipayBound() {

    }

    @Override
    public void onCodeSent() {

    }

    @OnClick({R.id.btn_get_code, R.id.btn_submit, R.id.tv_all_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                presenter.sendVerifyCode("sendsms", "", false);
                break;
            case R.id.btn_submit:
                // Amount and code are trimmed, so spaces the user types before or after them are
                // not sent.
                presenter.submitWithdraw("cash",etMoney.getText().toString().trim(),etCode.getText().toString().trim());
                break;
            case R.id.tv_all_money:
                // Copies the displayed balance verbatim into the amount field, so a balance shown
                // as 120.5 fills the field with 120.5.
                etMoney.setText(tvMoney.getText().toString());
                break;
        }
    }


    @Override
    public void showWithdrawInfo(DaoGouWithdrawEntity withdrawEntity) {
        // When the response has no data, the account and balance views keep their previous text.
        if (withdrawEntity.getData()!=null){
            tvAliAccount.setText(withdrawEntity.getData().getAlipay_account());
            tvMoney.setText(String.valueOf(withdrawEntity.getData().getMoney()));
        }
    }

    @Override
    public void showDrawList(DaoGouDrawListEntity drawListEntity) {

    }

    /**
     * After a successful submit the inputs are cleared, the result screen opens and this screen
     * closes.
     */
    @Override
    public void onWithdrawSubmitted() {
        etMoney.setText("");
        etCode.setText("");
        presenter.loadWithdrawInfo("");
        Intent intent = new Intent(this, ResultActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showAliNotBound() {
        // When no account is bound, the user is sent to the binding screen and this screen closes.
        Intent intent = new Intent(this, BindAliActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void updateCountdown(int seconds) {
        // The null check covers callbacks that arrive after unbind has cleared the field. The
        // remaining time is shown as digits plus s, so 42 becomes 42s.
        if (btnGetCode!=null){
            btnGetCode.setText(String.valueOf(seconds).concat("s"));
        }
    }

    @Override
    public void setCodeButtonEnabled(boolean enabled) {
        if (btnGetCode != null){
            btnGetCode.setEnabled(enabled);
            // Background and text colour follow the enabled flag, so a disabled button looks grey.
            btnGetCode.setBackgroundResource(enabled?R.drawable.bg_btn_red_hollow:R.drawable.bg_btn_gray_hollow);
            btnGetCode.setTextColor(ContextCompat.getColor(this,enabled? R.color.whiteColor:R.color.order_gray_text_color));
        }
    }

    @Override
    public void resetCodeButton() {
        if (btnGetCode != null){
            btnGetCode.setBackgroundResource(R.drawable.bg_btn_get_code_red);
            btnGetCode.setEnabled(true);
            btnGetCode.setText("发送验证码");
        }
    }

    @Override
    public void setLoading(boolean loading) {
        btnSubmit.setEnabled(loading);
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are released before the base class finishes destroying the
        // screen.
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
