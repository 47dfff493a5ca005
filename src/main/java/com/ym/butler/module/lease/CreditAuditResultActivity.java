/*
 * Static screen for the credit audit result; it sets the status bar and title, inflates its layout
 * and loads no data.
 */
package com.ym.butler.module.lease;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;

public class CreditAuditResultActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_credit_audit_result_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("信用审核结果");
    }

    @Override
    protected void initData() {

    }
}
