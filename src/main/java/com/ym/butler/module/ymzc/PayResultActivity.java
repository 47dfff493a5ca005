package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.utils.StringUtil;

/**
 * 租车支付成功: shows the paid order and, for a start-month offer, the months paid at once.
 */
public class PayResultActivity extends BaseActivity {

    private String orderSn = "";
    private int extMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_pay_result_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("支付结果");
        initStatusBar();
        // getStringExtra gives null for a missing extra and overrides the "" default. That is why
        // the text below goes through nullToEmpty.
        orderSn = getIntent().getStringExtra("order_sn");
        // A missing ext_month reads as 0, which keeps the offer line hidden.
        extMonth = getIntent().getIntExtra("ext_month", 0);
    }

    @Override
    protected void initData() {
        TextView tvOrderSn = findViewById(R.id.tv_order_sn);
        TextView tvExtMonth = findViewById(R.id.tv_ext_month);
        tvOrderSn.setText("订单编号：".concat(StringUtil.nullToEmpty(orderSn)));
        // Only a start offset above one month is an offer worth naming, as on the package page.
        if (extMonth > 1) {
            tvExtMonth.setVisibility(View.VISIBLE);
            tvExtMonth.setText(extMonth + "个月起租");
        }
        findViewById(R.id.btn_look_order).setOnClickListener(this::onLookOrder);
        findViewById(R.id.btn_finish).setOnClickListener(v -> finish());
    }

    /**
     * Finishes after starting the detail, so going back from the detail skips this screen.
     */
    private void onLookOrder(View view) {
        Intent intent = new Intent(this, MyOrderDetailActivity.class);
        intent.putExtra("order_sn", orderSn);
        startActivity(intent);
        finish();
    }
}
