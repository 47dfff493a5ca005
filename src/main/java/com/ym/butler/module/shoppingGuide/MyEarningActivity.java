/*
 * Shows the earning figures for a chosen date range. initViews binds the views and the link
 * entries. initData adds the four range tabs and asks the presenter for range 0, and each later
 * tab selection asks again with that tab's index. The presenter answers through showEarnings,
 * which fills the four figures, and onDestroy unsubscribes the presenter's requests.
 */
package com.ym.butler.module.shoppingGuide;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.DaoGouMyEarningEntity;
import com.ym.butler.module.shoppingGuide.presenter.MyEarningActivityPresenter;
import com.ym.butler.module.shoppingGuide.presenter.MyEarningActivityView;
import com.ym.butler.utils.StringUtil;

/**
 * 导购-我的收益
 * The withdrawable balance and the earnings of one date range (tab index sent as flag), with links
 * to withdraw, the withdrawal history, the promotion orders, my friends and the invitation poster.
 */
public class MyEarningActivity extends BaseActivity implements MyEarningActivityView {

    private TextView tvMoney;
    private TextView tvOrderNum;
    private TextView tvEstimateMoney;
    private TextView tvSettleMoney;
    private TabLayout tabLayout;

    /**
     * Created in initData, and used by both the tab listener and onDestroy.
     */
    private MyEarningActivityPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_my_earning_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("我的收益");
        initStatusBar();
        tvMoney = findViewById(R.id.tv_money);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvEstimateMoney = findViewById(R.id.tv_estimate_money);
        tvSettleMoney = findViewById(R.id.tv_settle_money);
        tabLayout = findViewById(R.id.tab_layout);
        findViewById(R.id.tv_withdraw).setOnClickListener(v -> startActivity(new Intent(this, WithdrawActivity.class)));
        findViewById(R.id.tv_withdraw_detail).setOnClickListener(v -> startActivity(new Intent(this, WithdrawDetailActivity.class)));
        findViewById(R.id.tv_promotion_order).setOnClickListener(v -> startActivity(new Intent(this, AllOrderActivity.class)));
        findViewById(R.id.tv_my_friend).setOnClickListener(v -> startActivity(new Intent(this, MyFriendActivity.class)));
        findViewById(R.id.tv_invite_friend).setOnClickListener(v -> startActivity(new Intent(this, ShareFriendActivity.class)));
    }

    @Override
    protected void initData() {
        presenter = new MyEarningActivityPresenter(this, this);
        // Date ranges by tab index: 0 today, 1 yesterday, 2 this month, 3 last month.
        tabLayout.addTab(tabLayout.newTab().setText("今日"));
        tabLayout.addTab(tabLayout.newTab().setText("昨日"));
        tabLayout.addTab(tabLayout.newTab().setText("本月"));
        tabLayout.addTab(tabLayout.newTab().setText("上月"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is the range code sent to the presenter; for example, tapping
                // 本月 sends 2.
                presenter.loadEarnings(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab that is already shown does not reload its figures.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This call is needed because TabLayout selected the first tab as soon as it was added,
        // before the listener existed, so that selection loaded nothing.
        presenter.loadEarnings(0);
    }

    @Override
    public void showEarnings(DaoGouMyEarningEntity entity) {
        // Without data, the figures of the range shown before stay on screen.
        if (entity.getData() == null) {
            return;
        }
        // nullToEmpty makes a missing figure show as empty text.
        tvMoney.setText(StringUtil.nullToEmpty(entity.getData().getMoney()));
        tvOrderNum.setText(StringUtil.nullToEmpty(entity.getData().getOrder_num()));
        tvEstimateMoney.setText(StringUtil.nullToEmpty(entity.getData().getEstimate_money()));
        tvSettleMoney.setText(StringUtil.nullToEmpty(entity.getData().getSettle_money()));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter's requests while the activity's views still exist.
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
