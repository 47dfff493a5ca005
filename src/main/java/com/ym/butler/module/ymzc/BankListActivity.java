/*
 * Shows the user's bank cards in a vertical list and lets the user delete a card or make one the
 * default, each after a confirmation dialog. The presenter loads the list and hands the result
 * back through the view callbacks. Those callbacks refill the one list instance the adapter holds.
 * A change reported by the presenter, or an add-card event posted on the EventBus, triggers a
 * fresh load with the same arguments as the first. Registering with the EventBus in initViews is
 * paired with unregistering in onDestroy, where the presenter's subscriptions are also dropped.
 */
package com.ym.butler.module.ymzc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.YmzcBankListEntity;
import com.ym.butler.module.ymzc.adapter.BankListAdapter;
import com.ym.butler.module.ymzc.presenter.BankListPresenter;
import com.ym.butler.module.ymzc.presenter.BankListView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.widget.SpaceItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankListActivity extends BaseActivity implements BankListView {

    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    private BankListPresenter presenter;
    private BankListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is refilled in place rather than replaced, so the
     * adapter and the click handler index the same data by position.
     */
    private ArrayList<YmzcBankListEntity.DataBean> bankList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_bank_lsit_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("我的银行卡");
        initStatusBar();
        // Registered here so onEvent can receive add-card events; onDestroy unregisters, and the
        // activity stays reachable from the bus until it does.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        presenter = new BankListPresenter(this, this);
        // Requests the first load for the current user and shop; the result arrives later through
        // showBankList, not as a return value.
        presenter.loadBankList(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), 1);

        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        appRefreshRecyclerView.addItemDecoration(new SpaceItemDecoration(1, JUtils.dip2px(10f)));
        adapter = new BankListAdapter(bankList);
        // Attaches the adapter to the RecyclerView, which is what lets getViewByPosition below
        // find a row's child views.
        adapter.bindToRecyclerView(appRefreshRecyclerView);

        // Child clicks are routed by view id, and position indexes bankList directly, so it relies
        // on the adapter showing that list in the same order.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_del:
                    // Closes the swiped-open row before the dialog appears, so the delete button
                    // is not left exposed behind it.
                    SwipeRevealLayout itemDel = (SwipeRevealLayout) quickAdapter.getViewByPosition(position, R.id.srl);
                    if(!itemDel.isClosed()){
                        itemDel.close(true);
                    }
                    showDeleteDialog(bankList.get(position).getBank_id());
                    break;
                // A tap on the row's main content only closes an open swipe and does nothing else.
                case R.id.fl_left:
                    SwipeRevealLayout itemLeft = (SwipeRevealLayout) quickAdapter.getViewByPosition(position, R.id.srl);
                    if(!itemLeft.isClosed()){
                        itemLeft.close(true);
                    }
                    break;
                // The row's bottom area and its check box both lead to the same set-default
                // confirmation.
                case R.id.ll_bottom:
                case R.id.cb_def:
                    showSetDefaultDialog(bankList.get(position).getBank_id());
                    break;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                startActivity(new Intent(this,AddBankActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending presenter work so no callback reaches this destroyed activity; the
        // unregister mirrors the register in initViews.
        presenter.unsubscribeAll();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; a card added on another screen reloads this list with the same
     * arguments as the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.RentCarAddBank rentCarAddBank) {
        presenter.loadBankList(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), 1);
    }

    @Override
    public void showBankList(YmzcBankListEntity ymzcBankListEntity) {
        // Clears and refills the list the adapter was built with, then hands it back to the
        // adapter; getData() must not be null, because addAll throws NullPointerException on a
        // null collection.
        bankList.clear();
        bankList.addAll(ymzcBankListEntity.getData());
        adapter.setNewData(bankList);
    }

    @Override
    public void onBankListChanged() {
        presenter.loadBankList(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), 1);
    }

    /**
     * One dialog field serves both the delete and the set-default prompts; the dismiss and confirm
     * handlers close whichever dialog was created last.
     */
    private Dialog dialog;
    private void showDeleteDialog(int bankId) {
        // While a dialog is showing, a second tap is ignored; otherwise a fresh dialog is built
        // each time, because bankId is captured in the confirm listener.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, R.style.MyDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);// 设置内容显示的左右边距(根据需要设置间距)
            dialog.show();
            TextView dialog_title = view.findViewById(R.id.dialog_title);
            TextView dialog_content = view.findViewById(R.id.dialog_content);
            TextView cancle = view.findViewById(R.id.cancle);
            TextView confirm = view.findViewById(R.id.confirm);
            dialog_title.setText("系统提示");
            dialog_content.setText("是否确认将该卡删除？");
            cancle.setText("取消");
            confirm.setText("确定");
            dialog_content.setGravity(Gravity.CENTER_HORIZONTAL);
            cancle.setOnClickListener(v -> dismissDeleteDialog(v));
            confirm.setOnClickListener(v -> onDeleteConfirm(bankId, v));
        }
    }
    private void dismissDeleteDialog(View view){
        dialog.dismiss();
    }
    private void onDeleteConfirm(int bankId, View view){
        // Dismisses first, then asks the presenter to delete bankId for the current user and shop.
        dialog.dismiss();
        presenter.deleteBankCard(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), bankId);
    }

    private void showSetDefaultDialog(int bankId) {
        // Same guard and layout as showDeleteDialog; only the texts and the confirm action differ.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, R.style.MyDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);// 设置内容显示的左右边距(根据需要设置间距)
            dialog.show();
            TextView dialog_title = view.findViewById(R.id.dialog_title);
            TextView dialog_content = view.findViewById(R.id.dialog_content);
            TextView cancle = view.findViewById(R.id.cancle);
            TextView confirm = view.findViewById(R.id.confirm);
            dialog_title.setText("提示");
            dialog_content.setText("是否确认将该卡设置为默认扣款账号？");
            cancle.setText("取消");
            confirm.setText("确定");
            dialog_content.setGravity(Gravity.CENTER_HORIZONTAL);
            cancle.setOnClickListener(v -> dismissSetDefaultDialog(v));
            confirm.setOnClickListener(v -> onSetDefaultConfirm(bankId, v));
        }
    }
    private void dismissSetDefaultDialog(View view) {
        dialog.dismiss();
    }

    private void onSetDefaultConfirm(int bankId, View view){
        // Closes the prompt, then asks the presenter to make bankId the default for the current
        // user and shop.
        dialog.dismiss();
        presenter.setDefaultBank(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), bankId);
    }
}
