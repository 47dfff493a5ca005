/*
 * Withdrawal form screen. A watcher on the phone field changes the get-code button's color once
 * enough characters are typed. Tapping the bank row opens a bottom sheet that lists bank choices
 * in a RecyclerView through ChooseBankAdapter. All three clickable views reach onViewClicked,
 * which switches on the view id.
 */
package com.ym.butler.module.lease;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.lease.adapter.ChooseBankAdapter;
import com.ym.butler.utils.BottomDialogUtil;
import com.ym.butler.widget.EditTextView;

public class BalanceWithdrawActivity extends BaseActivity{


    @BindView(R.id.et_phone)
    EditTextView etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    /**
     * Both fields are replaced on every bank-row tap; they only hold the most recently opened
     * sheet and its adapter.
     */
    private BottomDialogUtil bottomDialog;
    private ChooseBankAdapter bankAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_balance_withdraw_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("余额提现");
    }

    @Override
    protected void initData() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, not the content: 11 or more characters, such as a
                // full 11-digit mobile number, turns on the active color, and deleting one
                // character turns it back.
                if (s.length() >= 11) {
                    btnGetCode.setTextColor(ContextCompat.getColor(BalanceWithdrawActivity.this, R.color._3A71FF));
                } else {
                    btnGetCode.setTextColor(ContextCompat.getColor(BalanceWithdrawActivity.this, R.color.inActiveColor));
                }
            }
        });
    }

    @OnClick({R.id.btn_get_code, R.id.ll_choose_bank, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:

                break;
            case R.id.ll_choose_bank:
                showChooseBankDialog();
                break;
        }
    }

    private void showChooseBankDialog() {
        // A new dialog and a new adapter are built on every tap, replacing the previous ones held
        // in the fields.
        bottomDialog = BottomDialogUtil.getInstance()
                .init(this, R.layout.dialog_lease_choose_bank_layout,true);
        RecyclerView rvList = bottomDialog.getContentView().findViewById(R.id.rv_list);
        bankAdapter = new ChooseBankAdapter();
        bankAdapter.bindToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Each addData call appends one row, so the sheet opens with three identical entries.
        bankAdapter.addData(1);
        bankAdapter.addData(1);
        bankAdapter.addData(1);
        bottomDialog.show();
    }
}
