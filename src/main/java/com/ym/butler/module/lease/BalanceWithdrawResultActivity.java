/*
 * Shows a static result page for a submitted balance withdrawal; it sets only the layout, status
 * bar and title and loads no data.
 */
package com.ym.butler.module.lease;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;

public class BalanceWithdrawResultActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_balance_withdraw_result_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("提交结果");

    }

    @Override
    protected void initData() {

    }
}
