/*
 * Form for binding an Alipay account. The user asks WithdrawPresenter to send an SMS code to the
 * entered phone, then submits the account holder's name, the account and the code. The presenter
 * calls back through WithdrawView to update the countdown text and the code button's state, and
 * calls onAlipayBound to show a toast and close the screen. The other view callbacks have empty
 * bodies here, and onDestroy releases the presenter's subscriptions.
 */
package com.ym.butler.module.shoppingGuide;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.DaoGouDrawListEntity;
import com.ym.butler.entity.DaoGouWithdrawEntity;
import com.ym.butler.module.shoppingGuide.presenter.WithdrawPresenter;
import com.ym.butler.module.shoppingGuide.presenter.WithdrawView;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

public class BindAliActivity extends BaseActivity implements WithdrawView {
    @BindView(R.id.et_ali_username)
    EditTextView etAliUsername;
    @BindView(R.id.et_ali_account)
    EditTextView etAliAccount;
    @BindView(R.id.et_phone)
    EditTextView etPhone;
    @BindView(R.id.et_code)
    EditTextView etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private WithdrawPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_bind_ali_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("绑定支付宝");
        initStatusBar();
    }

    @Override
    protected void initData() {
        presenter = new WithdrawPresenter(this, this);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The phone text is trimmed first. The action name and the flag are passed to the
                // presenter unchanged.
                presenter.sendVerifyCode("sendsms", etPhone.getText().toString().trim(), true);
                break;
            case R.id.btn_submit:
                // The bind request carries only the name, the account and the code, each trimmed.
                // The phone number is not part of it.
                presenter.bindAlipay("band_alipay", etAliUsername.getText().toString().trim(),
                        etAliAccount.getText().toString().trim(), etCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onAlipayBound() {
        ToastUtils.show("绑定成功");
        finish();
    }

    @Override
    public void onCodeSent() {

    }

    @Override
    public void onWithdrawSubmitted() {

    }

    @Override
    public void updateCountdown(int seconds) {
        // Shows the remaining seconds with an "s" suffix, so 59 becomes "59s".
        btnGetCode.setText(String.valueOf(seconds).concat("s"));
    }

    @Override
    public void setCodeButtonEnabled(boolean enabled) {
        // When enabled, the button gets the red hollow background and white text. When disabled,
        // it gets the gray hollow background and gray text.
        btnGetCode.setEnabled(enabled);
        btnGetCode.setBackgroundResource(enabled ? R.drawable.bg_btn_red_hollow : R.drawable.bg_btn_gray_hollow);
        btnGetCode.setTextColor(ContextCompat.getColor(this, enabled ? R.color.whiteColor : R.color.order_gray_text_color));
    }

    @Override
    public void resetCodeButton() {
        // Puts the label back to "发送验证码" and enables the button. The background used here differs
        // from both states set in setCodeButtonEnabled.
        btnGetCode.setBackgroundResource(R.drawable.bg_btn_get_code_red);
        btnGetCode.setEnabled(true);
        btnGetCode.setText("发送验证码");
    }

    @Override
    public void showAliNotBound() {

    }

    @Override
    public void showDrawList(DaoGouDrawListEntity daoGouDrawListEntity) {

    }

    @Override
    public void showWithdrawInfo(DaoGouWithdrawEntity daoGouWithdrawEntity) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    protected void onDestroy() {
        // The presenter's subscriptions are released before the base class tears down the
        // activity.
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
