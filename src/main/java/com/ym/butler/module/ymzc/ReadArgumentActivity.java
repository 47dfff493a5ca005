/*
 * Loads the agreement page and the tick-box statements for one package in a single request. The
 * page is shown in a fragment and the statements in a list. The ticks live in the checkboxes list
 * that the adapter displays and the click handler flips. initData must run after initViews,
 * because the request uses the packageId, leaseType and extId read there. Submit hands the same
 * extras on unchanged. The request's subscription is kept so onDestroy can drop it.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.ReadArgumentEntity;
import com.ym.butler.module.ymzc.adapter.ReadArgumentAdapter;
import com.ym.butler.module.ymzc.fragment.ReadLeaseArgumentFragment;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 阅读协议: the lease agreements of the chosen package and lease type, with a box to tick for each
 * statement. With every box ticked it goes on to CreateNewLeaseOrderActivity with the same extras.
 * No presenter exists for this screen, so it makes its one request itself.
 */
public class ReadArgumentActivity extends BaseActivity {

    private int packageId;
    /**
     * 租赁类型 1为信用租，2为押金租
     */
    private int leaseType;
    private String extId;
    private int extMonth;

    private ReadArgumentAdapter adapter;
    /**
     * The same list object is handed to the adapter, so a tick set here is what the row shows and
     * what onSubmit checks.
     */
    private List<ReadArgumentEntity.DataBean.CheckboxBean> checkboxes = new ArrayList<>();
    /**
     * Held only so onDestroy can end a request that is still running.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_read_argument_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("阅读协议");
        initStatusBar();
        packageId = getIntent().getIntExtra("package_id", 0);
        // Without a lease_type extra the screen falls back to 1, the credit lease.
        leaseType = getIntent().getIntExtra("lease_type", 1);
        // ext_id may be null; it goes into the request and on to the next screen as it is.
        extId = getIntent().getStringExtra("ext_id");
        extMonth = getIntent().getIntExtra("ext_month", 0);
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = findViewById(R.id.read_argument_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReadArgumentAdapter();
        // bindToRecyclerView also sets this adapter on the list, so the later setNewData is what
        // fills it.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(this::onCheckboxClicked);
        findViewById(R.id.read_argument_submit).setOnClickListener(this::onSubmit);

        // doOnTerminate runs on both success and error, so the loading view opened by
        // doOnSubscribe is hidden either way; errors are left to HttpFunc.
        subscription = ApiModel.getInstance()
                .getReadArgument(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), packageId, leaseType, extId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        showReadArgument((ReadArgumentEntity) entity);
                    }
                });
    }

    private void showReadArgument(ReadArgumentEntity entity) {
        ReadArgumentEntity.DataBean data = entity.getData();
        // A response without data leaves the page and the list empty; with no statements the loop
        // in onSubmit finds nothing unticked and lets the user through.
        if (data == null) {
            return;
        }
        // commitAllowingStateLoss lets the swap happen even if the response lands after the
        // activity saved its state, where commit would throw; a null url reaches the fragment as
        // an empty string.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.read_argument_content, ReadLeaseArgumentFragment.newInstance(data.getUrl() == null ? "" : data.getUrl()))
                .commitAllowingStateLoss();
        // Cleared and refilled in place rather than replaced, so the adapter and onCheckboxClicked
        // keep indexing the same items.
        checkboxes.clear();
        if (data.getCheckbox() != null) {
            checkboxes.addAll(data.getCheckbox());
        }
        adapter.setNewData(checkboxes);
    }

    /**
     * The row and its box both toggle the tick.
     */
    private void onCheckboxClicked(BaseQuickAdapter adapter, View view, int position) {
        ReadArgumentEntity.DataBean.CheckboxBean item = checkboxes.get(position);
        // Only 1 counts as ticked: 1 becomes 0, and any other value, such as 0 or 2, becomes 1.
        // notifyItemChanged then redraws just that row.
        item.setCheck(item.getCheck() == 1 ? 0 : 1);
        adapter.notifyItemChanged(position);
    }

    private void onSubmit(View view) {
        for (ReadArgumentEntity.DataBean.CheckboxBean checkbox : checkboxes) {
            // A statement passes only with check exactly 1; the first one that does not stops the
            // submit with a toast.
            if (checkbox.getCheck() != 1) {
                ToastUtils.show("请阅读并勾选协议");
                return;
            }
        }
        Intent intent = new Intent(this, CreateNewLeaseOrderActivity.class);
        intent.putExtra("package_id", packageId);
        intent.putExtra("lease_type", leaseType);
        intent.putExtra("ext_id", extId);
        intent.putExtra("ext_month", extMonth);
        startActivity(intent);
        // finish removes this screen, so going back from the order screen skips the agreements.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a response still pending could call showReadArgument on a destroyed
        // activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
