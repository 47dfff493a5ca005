/*
 * Password recovery screen: the user enters a phone number, asks for a verification code, then
 * submits the code and the new password twice to FindPasswordPresenter. The presenter controls the
 * send-code button through setSendCodeEnabled, showCountdown and onCountdownFinished. On success
 * it calls onPasswordReset, which returns result 32 with the phone number and new password so the
 * caller can refresh its login.
 */
package com.ym.butler.module.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.user.presenter.FindPasswordPresenter;
import com.ym.butler.module.user.presenter.FindPasswordView;
import com.ym.butler.widget.EditTextView;

public class FindPasswordActivity extends BaseActivity implements FindPasswordView {


    @BindView(R.id.find_password_mobile_editText)
    EditTextView findPasswordMobileEditText;
    @BindView(R.id.find_password_sendCode_TextView)
    TextView findPasswordSendCodeTextView;
    @BindView(R.id.find_password_checkCode_editText)
    EditTextView findPasswordCheckCodeEditText;
    @BindView(R.id.find_password_newPass_editText)
    EditTextView findPasswordNewPassEditText;
    @BindView(R.id.find_password_confirmPass_editText)
    EditTextView findPasswordConfirmPassEditText;

    private FindPasswordPresenter presenter;


    @Override
    protected void initViews() {
        setTitleText("找回密码");
        initStatusBar();
        // Created in initViews so the presenter exists before any click.
        presenter = new FindPasswordPresenter(this,this);
    }

    @Override
    protected void initData() {
        findPasswordMobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sending is enabled only when the field holds at least 11 characters: 10
                // characters disable the button and grey it, and 11 enable it.
                if (s.length() <11){
                    setSendCodeEnabled(false);
                }else {
                    setSendCodeEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void showCountdown(int countdown) {
        // The remaining count is shown with an "s" suffix, for example 60 becomes "60s".
        findPasswordSendCodeTextView.setText(countdown+"s");
    }

    @Override
    public void setSendCodeEnabled(boolean enabled) {
        findPasswordSendCodeTextView.setEnabled(enabled);
        findPasswordSendCodeTextView.setTextColor(ContextCompat.getColor(this, enabled ? R.color.whiteColor : R.color.order_gray_text_color));
    }

    @Override
    public void onCountdownFinished() {
        // Re-enables the button and restores the send-code label.
        findPasswordSendCodeTextView.setEnabled(true);
        findPasswordSendCodeTextView.setText("发送验证码");
    }

    @Override
    public void onPasswordReset() {
        Toast.makeText(this, "找回密码成功", Toast.LENGTH_SHORT).show();
        // Both values are read again from the fields with all spaces removed before they go into
        // the result.
        String mobile = findPasswordMobileEditText.getText().toString().replace(" ", "");
        String password = findPasswordNewPassEditText.getText().toString().replace(" ", "");

        // Reuses the launching intent as the result, adding refreshLogin and the credentials.
        Intent intent = getIntent();
        intent.putExtra("refreshLogin",true);
        intent.putExtra("mobile",mobile);
        intent.putExtra("password",password);
        setResult(32,intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_password_layout;
    }

    @OnClick({R.id.find_password_sendCode_TextView, R.id.find_password_submit_btu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_password_sendCode_TextView:
                String mobile = findPasswordMobileEditText.getText().toString().trim();
                presenter.sendCode(mobile);
                break;
            case R.id.find_password_submit_btu:
                 mobile = findPasswordMobileEditText.getText().toString().trim();
                String code = findPasswordCheckCodeEditText.getText().toString().trim();
                String password = findPasswordNewPassEditText.getText().toString().trim();
                String confirmPassword = findPasswordConfirmPassEditText.getText().toString().trim();
                // All four values are trimmed at the ends only and passed to the presenter as
                // entered.
                presenter.resetPassword(mobile,code,password,confirmPassword);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's subscriptions before the activity is torn down.
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
