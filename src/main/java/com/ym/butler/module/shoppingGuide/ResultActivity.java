package com.ym.butler.module.shoppingGuide;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;

/**
 * 导购-提现结果
 * Shown after a withdrawal request succeeds; WithdrawActivity starts it and finishes itself.
 */
public class ResultActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_withdraw_result_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("提现结果");
        initStatusBar();
        // Closing returns past the withdraw screen, which already finished when it started this
        // one.
        findViewById(R.id.btn_finish).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
