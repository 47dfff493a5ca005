/*
 * Shows the rent details of one order: the amount due and the amount paid, the dates, and, when
 * the server's hd_stat flag is 1, the repayment figures. initViews reads the order number, id and
 * rent type from the intent, and initData asks the presenter for the details using those values
 * plus the user and shop ids. The presenter answers through showRentDetail, which fills the text
 * views and shows the repayment block only for rent type 1.
 */
package com.ym.butler.module.ymzc;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.YmzcRentDetailEntity;
import com.ym.butler.module.ymzc.presenter.MyOrderRentDetailPresenter;
import com.ym.butler.module.ymzc.presenter.MyOrderRentDetailView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;

public class MyOrderRentDetailActivity extends BaseActivity implements MyOrderRentDetailView {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_pay_date)
    TextView tvPayDate;
    @BindView(R.id.tv_hk_stat)
    TextView tvHkStat;
    @BindView(R.id.tv_hk_num)
    TextView tvHkNum;
    @BindView(R.id.tv_hk_date)
    TextView tvHkDate;
    @BindView(R.id.tv_bj)
    TextView tvBj;
    @BindView(R.id.tv_lx)
    TextView tvLx;
    @BindView(R.id.ll_hd_stat)
    LinearLayout llHdStat;

    /**
     * Replaced in initViews by the order_sn extra, which Android returns as null when the extra is
     * absent.
     */
    private String orderSn = "";
    private int id = 0;

    /**
     * Only the value 1 lets the repayment block become visible in showRentDetail.
     */
    private int rentType = 0;

    private MyOrderRentDetailPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_my_order_rent_detail_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("租金详情");
        initStatusBar();
        orderSn = getIntent().getStringExtra("order_sn");
        id = getIntent().getIntExtra("id",0);
        rentType = getIntent().getIntExtra("rent_type",0);
    }

    @Override
    protected void initData() {
        presenter = new MyOrderRentDetailPresenter(this,this);
        String uid = CommUtil.getInstance().getUid();
        int defaultShopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadRentDetail(uid,defaultShopId,orderSn,id);
    }

    @Override
    public void onLoadFinished() {}

    @Override
    public void showRentDetail(YmzcRentDetailEntity entity) {
        // The rent due, then the amount paid; getData() is not null-checked anywhere in this
        // method.
        tvMoney.setText("￥".concat(StringUtil.nullToEmpty(entity.getData().getRent_money())));
        tvPayMoney.setText("￥".concat(StringUtil.nullToEmpty(entity.getData().getSf_rent_money())));
        tvDate.setText(StringUtil.nullToEmpty(entity.getData().getRent_date()));
        tvPayDate.setText(StringUtil.nullToEmpty(entity.getData().getPay_date()));
        // Example: hd_stat 1 with rentType 0 hides the block, but the branch below still fills its
        // text views.
        llHdStat.setVisibility(entity.getData().getHd_stat() == 1 && rentType == 1 ?  View.VISIBLE : View.GONE);
        if (entity.getData().getHd_stat() == 1){
            tvHkStat.setText(StringUtil.nullToEmpty(entity.getData().getTip()));
            tvHkNum.setText(StringUtil.nullToEmpty(entity.getData().getDate_num()));
            tvHkDate.setText(StringUtil.nullToEmpty(entity.getData().getHk_date()));
            // getRepay() is read only when hd_stat is 1, and it is not null-checked.
            tvBj.setText(StringUtil.nullToEmpty(entity.getData().getRepay().getBenjin()));
            tvLx.setText(StringUtil.nullToEmpty(entity.getData().getRepay().getLixi()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the views it looks up must exist by then.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
