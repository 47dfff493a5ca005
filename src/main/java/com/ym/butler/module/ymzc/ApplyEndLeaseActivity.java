/*
 * Screen for asking to end a rental. It takes the order number from the intent and asks
 * ApplyEndLeasePresenter for the end-lease details. showEndLeaseDetail displays them as the dept
 * entry's name, phone and address plus a three-column grid of reasons. Tapping a reason stores
 * that reason's id in attrId. Submit sends the uid, shop id, order number and attrId, and
 * onSubmitSuccess marks step two, shows a toast and closes the screen. selectCause flips checked
 * flags by position in the shared reason list, while showEndLeaseDetail rebuilds that list.
 */
package com.ym.butler.module.ymzc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CheckEntity;
import com.ym.butler.entity.YmzcApplyEndLeaseEntity;
import com.ym.butler.module.ymzc.adapter.ApplyEndLeaseCauseAdapter;
import com.ym.butler.module.ymzc.presenter.ApplyEndLeasePresenter;
import com.ym.butler.module.ymzc.presenter.ApplyEndLeaseView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * Function:申请结束租赁
 */
public class ApplyEndLeaseActivity extends BaseActivity implements ApplyEndLeaseView {

    @BindView(R.id.rb_step1)
    RadioButton rbStep1;
    @BindView(R.id.rb_step2)
    RadioButton rbStep2;
    @BindView(R.id.rb_step3)
    RadioButton rbStep3;
    @BindView(R.id.rv_cause)
    RecyclerView rvCause;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * selectCause indexes this list by adapter position, so it must stay in the order given to the
     * adapter.
     */
    private ArrayList<CheckEntity> causeList = new ArrayList<>();
    private ApplyEndLeaseCauseAdapter causeAdapter;
    private ApplyEndLeasePresenter presenter;
    private String orderSn;
    /**
     * -1 means no reason has been chosen, and submitting without a tap sends -1.
     */
    private int attrId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_apply_end_lease_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("结束租赁");
        initStatusBar();
        orderSn = getIntent().getStringExtra("order_sn");
    }

    @Override
    protected void initData() {
        presenter = new ApplyEndLeasePresenter(this, this);
        presenter.loadEndLeaseDetail(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn);
        causeAdapter = new ApplyEndLeaseCauseAdapter();
        // Lays the reason grid out three columns per row.
        rvCause.setLayoutManager(new GridLayoutManager(this, 3));
        rvCause.addItemDecoration(new SpaceItemDecoration(3, 20));
        causeAdapter.bindToRecyclerView(rvCause);
        causeAdapter.setOnItemClickListener((adapter, view, position) -> selectCause(adapter, view, position));
    }

    /**
     * Keeps exactly one reason checked. Example: with reasons of ids 5, 7 and 9 at positions 0 to
     * 2, tapping position 1 unchecks all of them, sets attrId to 7 and checks only the second.
     */
    private void selectCause(BaseQuickAdapter adapter, View view, int position) {
        for (CheckEntity entity : causeList) {
            entity.setChecked(false);
        }
        attrId = causeList.get(position).getAttrId();
        causeList.get(position).setChecked(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_tel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                presenter.submitEndLease(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn, attrId);
                break;
        }
    }

    @Override
    public void showEndLeaseDetail(YmzcApplyEndLeaseEntity entity) {
        // Assumes the tuizu_tip value in the response is present; dept is read only when present.
        YmzcApplyEndLeaseEntity.DataBean.DeptBean deptBean = entity.getData().getDept();
        // Without a dept entry, the contact texts keep whatever they already show.
        if (deptBean != null) {
            tvName.setText(StringUtil.nullToEmpty(deptBean.getName()));
            tvTel.setText(StringUtil.nullToEmpty(deptBean.getTel()));
            tvAddress.setText(StringUtil.nullToEmpty(deptBean.getAddress()));
        }
        // The list is cleared on every response, so a reload replaces the reasons instead of
        // adding to them.
        causeList.clear();
        for (YmzcApplyEndLeaseEntity.DataBean.TuizuTipBean bean : entity.getData().getTuizu_tip()) {
            CheckEntity checkEntity = new CheckEntity();
            checkEntity.setTitle(bean.getMsg());
            checkEntity.setAttrId(bean.getId());
            causeList.add(checkEntity);
        }
        causeAdapter.setNewData(causeList);
    }

    @Override
    public void onSubmitSuccess() {
        // Step two is checked and its text turned white just before finish, so the change lasts
        // only until the screen closes.
        rbStep2.setChecked(true);
        rbStep2.setTextColor(ContextCompat.getColor(this, R.color.whiteColor));
        ToastUtils.show("提交成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions. The presenter is created in initData, so that
        // must have run first.
        presenter.unsubscribeAll();
    }
}
