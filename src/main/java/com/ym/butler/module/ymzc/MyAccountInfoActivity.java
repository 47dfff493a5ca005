/*
 * Shows the account's verification and emergency-contact status and opens the screens that edit
 * them. initData asks MyAccountInfoPresenter for the account of the current uid and default shop.
 * The answer arrives through showAccountInfo, which copies two status texts into the bound views.
 * Taps on the two rows go through onViewClicked.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.YmzcAccountInfoEntity;
import com.ym.butler.module.ymzc.presenter.MyAccountInfoPresenter;
import com.ym.butler.module.ymzc.presenter.MyAccountInfoView;
import com.ym.butler.utils.CommUtil;

/**
 * 验证状态
 */
public class MyAccountInfoActivity extends BaseActivity implements MyAccountInfoView {

    @BindView(R.id.tv_credit_status)
    TextView tvCreditStatus;

    @BindView(R.id.tv_contact_status)
    TextView tvContactStatus;

    MyAccountInfoPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_my_account_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("账号资料");
        initStatusBar();

    }

    @Override
    protected void initData() {
        // onDestroy calls unsubscribeAll on this presenter, so it depends on initData having run.
        presenter = new MyAccountInfoPresenter(this, this);
        presenter.loadAccountInfo(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The ids come from MyAccountInfoActivity_ViewBinding, which routes ll_real_info and ll_concat
     * here; other ids do nothing.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_real_info://实名认证
                startActivity(new Intent(this, MyRealInfoActivity.class));
                break;
            case R.id.ll_concat://紧急联系人
                startActivity(new Intent(this, MyContactListActivity.class));
                break;
        }
    }

    @Override
    public void showAccountInfo(YmzcAccountInfoEntity entity) {
        // Expects entity.getData() to be non-null, because both texts are read from it.
        tvCreditStatus.setText(entity.getData().getIs_auth_txt());
        tvContactStatus.setText(entity.getData().getUrgent_txt());
    }

    @Override
    protected void onDestroy() {
        // presenter.unsubscribeAll() runs after the base teardown.
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
