/*
 * Screen for a retreat request on an order. It reads the order number from the launching intent
 * and has the presenter load the reason data. The result comes back through showRetreatReasons,
 * which shows a contact number, fills the list with default reasons and keeps the picker choices.
 * Picking a reason comes back through showSelectedReason, which stores its id. The submit button
 * sends that id with the typed text, and on success a refresh event is posted before the screen
 * closes. The presenter calls back into this activity as its view, so its subscriptions are
 * dropped in onDestroy.
 */
package com.ym.butler.module.ymzw;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.RetreatReasonEntity;
import com.ym.butler.entity.YmzcOrderEvent;
import com.ym.butler.module.ymzw.adapter.ApplyRetreatOrderAdapter;
import com.ym.butler.module.ymzw.presenter.ApplyRetreatOrderPresenter;
import com.ym.butler.module.ymzw.presenter.ApplyRetreatOrderView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.widget.EditTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退单
 */
public class ApplyRetreatOrderActivity extends BaseActivity implements ApplyRetreatOrderView
{
    @BindView(R.id.apply_retreat_order_select_reason)
    TextView applyRetreatOrderSelectReason;
    @BindView(R.id.apply_retreat_order_edit_reason)
    EditTextView applyRetreatOrderEditReason;
    @BindView(R.id.apply_retreat_order_mobile)
    TextView applyRetreatOrderMobile;
    @BindView(R.id.apply_retreat_order_RecyclerView)
    RecyclerView recyclerView;

    private ApplyRetreatOrderPresenter presenter;
    private ApplyRetreatOrderAdapter adapter;

    /**
     * Read once in initViews from the "order_sn" extra and sent with both the reason load and the
     * submit; it is null if the extra is absent.
     */
    private String orderSn;
    private int selectedReasonId;
    /**
     * Picker choices kept from the last load that had a data block; the default reasons go to the
     * adapter instead and are not kept here.
     */
    private List<RetreatReasonEntity.DataBean.TuizuTipBean> reasons;

    @Override
    protected void initViews()
    {
        setTitleText("申请退单");
        initStatusBar();
        orderSn = getIntent().getStringExtra("order_sn");
    }

    @Override
    protected void initData()
    {
        // A LinearLayoutManager with no orientation given lays the default reasons out as a
        // vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyRetreatOrderAdapter();
        adapter.bindToRecyclerView(recyclerView);

        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();

        presenter = new ApplyRetreatOrderPresenter(this, this);
        // The adapter must be bound before this load, because showRetreatReasons fills it with the
        // default reasons from the response.
        presenter.loadRetreatReasons(uid, shopId, orderSn, "order_sqtd");
    }

    @OnClick({R.id.apply_retreat_order_select, R.id.apply_retreat_order_btu})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.apply_retreat_order_select:
                hideSoftInput();
                // reasons stays null until showRetreatReasons has run with a non-null data block, so
                // a tap before the load finishes passes null to the picker.
                presenter.showReasonPicker(reasons);
                break;
            case R.id.apply_retreat_order_btu:
                String uid = CommUtil.getInstance().getUid();
                int shopId = CommUtil.getInstance().getDefaultShopId();
                // Spaces are stripped by CommUtil before the text is sent alongside the picked
                // reason id.
                String reason = CommUtil.getInstance().getTextWithoutSpaces(applyRetreatOrderEditReason);
                // selectedReasonId keeps its default of 0 until showSelectedReason is called, so a
                // submit with no reason picked sends 0.
                presenter.submitRetreatOrder(uid, shopId, orderSn, "tijiao", selectedReasonId, reason, "order_sqtd");
                break;
        }
    }

    @Override
    public void onSubmitSuccess()
    {
        YmzcOrderEvent event = new YmzcOrderEvent();
        event.setRefresh(true);
        // Subscribers to YmzcOrderEvent receive the refresh flag before this screen finishes.
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.ymzw_apply_retreat_order_layout;
    }

    @Override
    public void showRetreatReasons(RetreatReasonEntity info)
    {
        RetreatReasonEntity.DataBean data = info.getData();
        // A response without a data block leaves the mobile text, the list and the stored reasons
        // as they were.
        if (data != null)
        {
            String mobile = data.getTel();
            reasons = data.getTuizu_tip();
            List<RetreatReasonEntity.DataBean.ZdBean> defaultReasons = data.getZd();
            applyRetreatOrderMobile.setText(mobile);
            adapter.setNewData(defaultReasons);
        }
    }

    @Override
    public void showSelectedReason(int selectedReasonId, String selectedReasonName)
    {
        // Kept for the next submit; only the name is shown on screen.
        this.selectedReasonId = selectedReasonId;
        applyRetreatOrderSelectReason.setText(selectedReasonName);
    }

    @Override
    protected void onDestroy()
    {
        // The presenter holds this activity as the view it calls back, so its subscriptions are
        // dropped before the activity itself is torn down.
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
