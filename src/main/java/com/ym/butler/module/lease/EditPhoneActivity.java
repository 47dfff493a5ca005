/*
 * Phone number change screen. The code button asks the presenter to send an SMS code to the typed
 * number, and submit sends the "save" action with that number and the typed code. Each button is
 * passed to the presenter along with the text. The onPhoneChanged view callback closes the screen,
 * and onDestroy ends the presenter's subscriptions.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.lease.presenter.EditPhonePresenter;
import com.ym.butler.module.lease.presenter.EditPhoneView;
import com.ym.butler.widget.EditTextView;

public class EditPhoneActivity extends BaseActivity implements EditPhoneView {

    @BindView(R.id.et_new_phone)
    EditTextView etNewPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_code)
    EditTextView etCode;
    @BindView(R.id.ll_other_phone_info)
    LinearLayout llOtherPhoneInfo;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private EditPhonePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_edit_phone_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("修改手机号");
    }

    @Override
    protected void initData() {
        presenter = new EditPhonePresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }

    @Override
    public void onPhoneChanged(String newPhone) {

        // Closing returns to the previous screen; the new number is not displayed here.
        finish();
    }

    @OnClick({R.id.btn_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code://获取验证码
                // Text is read at click time, so if the number is edited after a code is
                // requested, submit sends the edited number.
                presenter.sendSmsCode(btnGetCode, etNewPhone.getText().toString());
                break;
            case R.id.btn_submit://提交
                presenter.changePhone(btnSubmit, "save", etNewPhone.getText().toString(), etCode.getText().toString());
                break;
        }
    }
}
