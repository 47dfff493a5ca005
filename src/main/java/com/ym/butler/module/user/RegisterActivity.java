/*
 * Collects a username, phone, verification code and password and hands them to a presenter that
 * sends the code, drives a countdown and performs registration, calling back into this screen. A
 * privacy dialog opens first. Cancelling it closes the screen, and confirming it records agreement
 * in shared preferences. The code button follows the phone length and the presenter's countdown,
 * while the next button follows the agreement checkbox. On success, the entered phone and password
 * go back to login, either by starting LoginActivity or as a result, depending on where the screen
 * was opened from.
 */
package com.ym.butler.module.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.user.presenter.RegisterPresenter;
import com.ym.butler.module.user.presenter.RegisterView;
import com.ym.butler.module.ymzc.LeaseArgumentActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.Constants;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;
import com.ym.butler.widget.LocalPrivacyDialogFragment;

public class RegisterActivity extends BaseActivity implements RegisterView {


    @BindView(R.id.check_code_btu)
    Button checkCodeBtu;
    @BindView(R.id.register_next)
    TextView registerNext;
    @BindView(R.id.register_user_name)
    EditTextView registerUserName;
    @BindView(R.id.register_phone)
    EditTextView registerPhone;
    @BindView(R.id.register_password)
    EditTextView registerPassword;
    @BindView(R.id.register_confirmpwd)
    EditTextView registerConfirmpwd;
    @BindView(R.id.register_checkCode)
    EditTextView registerCheckCode;
    @BindView(R.id.register_eyes)
    CheckBox registerEyes;
    @BindView(R.id.register_agreement_checkbox)
    CheckBox AgreementCheckbox;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    private RegisterPresenter presenter;
    /**
     * Caller tag from the jump_from extra; only "mine" and "login" change what happens after
     * registering.
     */
    private String jumpFrom;
    /**
     * Mirrors the agreement checkbox through onAgreementChecked; clicking the agree row uses it to
     * toggle the box.
     */
    private boolean agreed = false;

    @Override
    protected void initViews() {
        setTitleText("注册");
        initStatusBar();
        jumpFrom = getIntent().getStringExtra("jump_from");
        // setFlags replaces the paint's existing flags, leaving underline as the only one.
        userAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void initData() {
        // Shown every time initData runs, before the presenter exists, without checking whether
        // agreement was already stored.
        showPrivacyDialog();
        presenter = new RegisterPresenter(this, this);
        AgreementCheckbox.setOnCheckedChangeListener(this::onAgreementChecked);
        registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The raw text length is compared, so typed spaces count too; for example, 10
                // characters disable the code button and 11 or more enable it.
                if (text.length() < 11) {
                    setVerifyEnabled(false);
                } else {
                    setVerifyEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        // The next button's enabled state always follows the checkbox, so an unchecked box makes
        // that button unusable.
        if (isChecked) {
            registerNext.setClickable(true);
            registerNext.setEnabled(true);
            agreed = true;
        } else {
            registerNext.setClickable(false);
            registerNext.setEnabled(false);
            agreed = false;
        }
    }

    // 倒计时
    @Override
    public void showCountdown(int countdown) {
        // Example: 59 is shown as "59s".
        checkCodeBtu.setText(String.valueOf(countdown).concat("s"));
    }


    @Override
    public void onRegisterSuccess() {
        ToastUtils.show(this, "注册账号成功！");
        String phone = CommUtil.getInstance().getTextWithoutSpaces(registerPhone);
        String password = CommUtil.getInstance().getTextWithoutSpaces(registerPassword);
        // "mine" opens login prefilled, "login" returns result code 32 to the waiting screen, and
        // any other value just closes.
        if ("mine".equals(jumpFrom)) {
            Intent srIntent = new Intent(this, LoginActivity.class);
            srIntent.putExtra("mobile", phone);
            srIntent.putExtra("password", password);
            startActivity(srIntent);
        } else if ("login".equals(jumpFrom)) {
            // Reuses the intent that started this screen as the result data, so its original
            // extras travel back as well.
            Intent intent = getIntent();
            intent.putExtra("refreshLogin", true);
            intent.putExtra("mobile", phone);
            intent.putExtra("password", password);
            setResult(32, intent);
        }
        finish();
    }


    @Override
    public void setVerifyEnabled(boolean status) {
        checkCodeBtu.setEnabled(status);
        checkCodeBtu.setTextColor(ContextCompat.getColor(this, status ? R.color.whiteColor : R.color.order_gray_text_color));
    }

    @Override
    public void onCountdownFinished() {
        // Restores the red background and label, and enables the button regardless of the current
        // phone length.
        checkCodeBtu.setBackgroundResource(R.drawable.bg_btn_get_code_red);
        checkCodeBtu.setEnabled(true);
        checkCodeBtu.setText("发送验证码");
    }


    @OnClick({R.id.check_code_btu, R.id.register_next, R.id.user_agreement, R.id.register_eyes, R.id.ll_register_agree})
    public void onViewClicked(View view) {
        // All three fields are read on every click, even for cases that don't use them.
        String Rphone = CommUtil.getInstance().getTextWithoutSpaces(registerPhone);
        String registerPassword_text = CommUtil.getInstance().getTextWithoutSpaces(registerPassword);
        String checkCode = CommUtil.getInstance().getTextWithoutSpaces(registerCheckCode);
        switch (view.getId()) {
            case R.id.check_code_btu://获取验证码
                presenter.requestVerifyCode(Rphone);
                break;
            case R.id.register_next://下一步
                // Checked again here, although onAgreementChecked already disables the button
                // while the box is unchecked.
                boolean checked = AgreementCheckbox.isChecked();
                if (!checked) {
                    ToastUtils.show(this, "请勾选注册协议");
                    return;
                }
                String registerUserName_text = CommUtil.getInstance().getTextWithoutSpaces(registerUserName);
                String registerConfirmpwd_text = CommUtil.getInstance().getTextWithoutSpaces(registerConfirmpwd);
                //注册接口
                presenter.register(registerUserName_text, Rphone, checkCode, registerPassword_text, registerConfirmpwd_text, "1");
                break;
            case R.id.register_eyes://输入的密码是否显示
                // The box state is read after the click has toggled it, so checked means the
                // password is shown.
                if (registerEyes.isChecked()) {
                    registerPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    registerPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.user_agreement://用户协议
                Intent serIntent = new Intent(this, LeaseArgumentActivity.class);
                serIntent.putExtra("sign", "lz_register");
                startActivity(serIntent);
                break;
            case R.id.ll_register_agree:
                // Flipping from agreed rather than from the box fires onAgreementChecked, which
                // updates agreed again.
                AgreementCheckbox.setChecked(!agreed);
                break;
        }
    }

    private void showPrivacyDialog() {
        //隐私政策
        LocalPrivacyDialogFragment dialogFragment = LocalPrivacyDialogFragment.newInstance(Constants.privacyPolicyUrl, "隐私政策");
        // All four callbacks are wired before show, so the dialog can use them as soon as it
        // appears.
        dialogFragment.setClickArguListener(this::openServiceAgreement);
        dialogFragment.setConfirmListener(() -> agreePrivacy(dialogFragment));
        dialogFragment.setClickRegistArguListener(this::openRegisterAgreement);
        dialogFragment.setCancelListener(() -> {
            // Declining the privacy policy leaves registration altogether.
            RegisterActivity.this.finish();
        });
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * 服务协议
     */
    private void openServiceAgreement() {
        Intent serIntent = new Intent(this, LeaseArgumentActivity.class);
        serIntent.putExtra("sign", "lz_fwxy");
        startActivity(serIntent);
    }

    /**
     * 同意隐私政策
     */
    private static void agreePrivacy(LocalPrivacyDialogFragment dialogFragment) {
        // apply writes the flag in the background, and the dialog closes without waiting for it.
        MyApplication.privacyPrefs.edit().putBoolean("isAgree", true).apply();
        dialogFragment.dismiss();
    }


    /**
     * 注册协议
     */
    private void openRegisterAgreement() {
        Intent serIntent = new Intent(this, LeaseArgumentActivity.class);
        serIntent.putExtra("sign", "lz_register");
        startActivity(serIntent);
    }

    @Override
    protected void onDestroy() {
        // Releases presenter work before the activity is torn down.
        presenter.unsubscribeAll();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once the base onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rigister_layout;
    }

}
