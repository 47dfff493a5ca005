/*
 * Shows the repayment history for one lease record, with rows that can be expanded or collapsed.
 * initViews reads the record id from the launching intent, and initData passes it to the presenter
 * with the "hk_history" key. The presenter answers through showPaymentHistory, which fills the
 * total amount and replaces the adapter's list. Tapping a row's ll_item toggles a state kept in
 * that view's tag, rotates its arrow and animates the height of ll_ext_info over 300 ms. The
 * presenter is created in initData and its subscriptions are released in onDestroy.
 */
package com.ym.butler.module.lease;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.LeasePaymentHistoryEntity;
import com.ym.butler.module.lease.adapter.PaymentHistoryAdapter;
import com.ym.butler.module.lease.presenter.PaymentHistoryPresenter;
import com.ym.butler.module.lease.presenter.PaymentHistoryView;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;

public class PaymentHistoryActivity extends BaseActivity implements PaymentHistoryView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    private PaymentHistoryAdapter adapter;
    private PaymentHistoryPresenter presenter;

    /**
     * Starts as "" but initViews overwrites it with the "id" extra, which is null when the extra
     * is absent; initData sends this value to the presenter.
     */
    private String recordId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_payment_history_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("还款历史");
        recordId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        adapter = new PaymentHistoryAdapter();
        // Attaches the adapter to rvList, so later getViewByPosition calls can find row views in
        // that list.
        adapter.bindToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // 300 ms change and move animations match the duration of the expand and collapse
        // animations below.
        rvList.getItemAnimator().setChangeDuration(300);
        rvList.getItemAnimator().setMoveDuration(300);
        // Shown by the adapter whenever the list it holds is empty, including after a reply with
        // an empty list.
        adapter.setEmptyView(createTitleView("暂无还款历史~"));
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
        presenter = new PaymentHistoryPresenter(this, this);
        presenter.loadPaymentHistory("hk_history", recordId);

    }

    /**
     * The tag on ll_item holds the row state: "1" means expanded. Any other value, including the
     * initial null tag, counts as collapsed, so the first tap on a row expands it.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_item) {
            if ("1".equals(view.getTag())) {
                view.setTag("0");
                adapter.getViewByPosition(position, R.id.iv_left).animate().rotation(0).setDuration(300).start();

                View viewOp = adapter.getViewByPosition(position, R.id.ll_ext_info);
                // measure(0, 0) passes an UNSPECIFIED spec, so getMeasuredHeight is the content's
                // natural height. For a 120 px block, the animator runs from 120 down to 0.
                viewOp.measure(0, 0);
                ValueAnimator mAnimator = ValueAnimator.ofInt((int) viewOp.getMeasuredHeight(), 0);
                mAnimator.setDuration(300);
                mAnimator.addUpdateListener(animation -> onCollapseUpdate(viewOp, adapter, position, animation));

                mAnimator.start();
            } else {
                view.setTag("1");
                adapter.getViewByPosition(position,R.id.iv_left).animate().rotation(90).setDuration(300).start();
                //此处直接写线性动画（Android自带）
                View viewOp = adapter.getViewByPosition(position, R.id.ll_ext_info);
                // Made visible before measuring so the block takes part in layout while its height
                // grows from 0.
                viewOp.setVisibility(View.VISIBLE);
                viewOp.measure(0, 0);
                final ValueAnimator mAnimator = ValueAnimator.ofInt(0, viewOp.getMeasuredHeight());
                mAnimator.setDuration(300);
                mAnimator.addUpdateListener(animation -> onExpandUpdate(viewOp, position, adapter, animation));

                mAnimator.start();

            }
        }
    }

    /**
     * On each frame, writes the animated value into the block's layout height. At the final value
     * of 0, the block is set VISIBLE with zero height. The method is static because it uses no
     * activity state.
     */
    private static void onCollapseUpdate(View viewOp, BaseQuickAdapter adapter, int position, ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = viewOp.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue();
        viewOp.setLayoutParams(layoutParams);
        if ((Integer) animation.getAnimatedValue() == 0){
            adapter.getViewByPosition(position, R.id.ll_ext_info).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grows the block's height frame by frame. Only for the last row, it also scrolls the outer
     * NestedScrollView by the current animated value, added to the scroll position it already has.
     * With frames of 10 and then 40, the scroll moves down 10 and then a further 40.
     */
    private void onExpandUpdate(View viewOp, int position, BaseQuickAdapter adapter, ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = viewOp.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue();
        viewOp.setLayoutParams(layoutParams);
        //对齐最后一个item
        if (position == (adapter.getItemCount() - 1)) {
            LogUtil.log("移动", rvList.getScrollY() + "," + (Integer) animation.getAnimatedValue());
            scrollView.scrollTo(0, scrollView.getScrollY() + (Integer) animation.getAnimatedValue());
        }
    }

    @Override
    public void showPaymentHistory(LeasePaymentHistoryEntity leasePaymentHistoryEntity) {
        // With no data, returns early and leaves the amount text and the list exactly as they
        // were.
        if (leasePaymentHistoryEntity.getData() == null) {
            return;
        }

        tvMoney.setText(StringUtil.nullToEmpty(leasePaymentHistoryEntity.getData().getMoney()));
        // setNewData replaces the whole list instead of appending to it.
        adapter.setNewData(leasePaymentHistoryEntity.getData().getList());
        LogUtil.log("数据", adapter.getData().size() + "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions of the presenter that initData created.
        presenter.unsubscribeAll();
    }
}
