/*
 * Shows the user's warranty cards in a refreshable list and lets the user open a card or cancel a
 * card application. initData sets up the adapter and listeners and asks WarrCardPresenter for page
 * 1; showCard rebuilds dataList from each response. A WarrCardEvent sets needRefresh, and the next
 * onResume reloads page 1. The cancel dialog's confirm button calls cancelCardAndReload. onDestroy
 * unregisters from EventBus, unsubscribes the presenter and dismisses any dialog.
 */
package com.ym.butler.module.warr;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CodeRuleEntity;
import com.ym.butler.entity.ShopMsgEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.entity.WarrCardEntity;
import com.ym.butler.entity.WarrCardEvent;
import com.ym.butler.module.warr.adapter.WarrCardAdapter;
import com.ym.butler.module.warr.presenter.WarrCardPresenter;
import com.ym.butler.module.warr.presenter.WarrCardView;
import com.ym.butler.utils.CommUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*保修卡列表页*/
public class WarrCardActivity extends BaseActivity implements WarrCardView {

    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout appRefreshRefreshLayout;
    /**
     * showCard clears the list only when this is 1, so every reload path sets it to 1 first.
     */
    private int pageNum = 1;
    private WarrCardPresenter presenter;
    private WarrCardAdapter adapter;
    private Dialog dialog;
    /**
     * Owned by the activity and handed to the adapter as its data on every showCard.
     */
    private List<WarrCardEntity.DataBeanX.DataBean> dataList = new ArrayList<>();
    /**
     * Set by the event callback and consumed once in onResume.
     */
    private boolean needRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.warr_card_layout;
    }

    @Override
    protected void initViews() {
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        setTitleText("保修卡");
        initStatusBar();
    }

    @Override
    protected void initData() {
        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Cards are separated by 10-pixel dividers in the window background color.
        appRefreshRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.windowbgColor))
                .size(10)
                .build());

        adapter = new WarrCardAdapter();
        // The adapter is bound to the RecyclerView before the empty view is set, which the empty
        // view needs in order to take the list's size.
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        adapter.setEmptyView(createFullHeightTitleView("暂无保修卡，请添加～"));

        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));

        adapter.setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(adapter, view, i));

        appRefreshRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        appRefreshRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> onLoadMore(refreshLayout));

        presenter = new WarrCardPresenter(this, this);
        // The first load asks for page 1, so the first response replaces dataList.
        presenter.loadCard(CommUtil.getInstance().getUid(), pageNum);
    }

    private static void onLoadMore(RefreshLayout refreshLayout) {
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        WarrCardEntity.DataBeanX.DataBean item = (WarrCardEntity.DataBeanX.DataBean) adapter.getItem(i);
        // Skips a tap whose position has no item.
        if (item == null) return;
        Intent intent = new Intent(this, WarrCardInfoActivity.class);
        // The card id goes to WarrCardInfoActivity under the key "id".
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        WarrCardEntity.DataBeanX.DataBean item = (WarrCardEntity.DataBeanX.DataBean) adapter.getItem(i);
        if (item == null) return;
        showCancelDialog(item.getId());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is closed at once, not when the reload returns.
        appRefreshRefreshLayout.finishRefresh();
        pageNum = 1;
        presenter.loadCard(CommUtil.getInstance().getUid(), pageNum);
    }

    @OnClick(R.id.add_warr_card_btu)
    public void onViewClicked() {
        startActivity(new Intent(this, AddWarrCardActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Unregistering and unsubscribing come first so that no event or response reaches a
        // destroyed activity. The dialog is dismissed so its window does not outlive the activity.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeAll();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void showCard(WarrCardEntity warrCardEntity) {
        // A response with null data leaves the list unchanged. With pageNum 1 and last_page 3, the
        // list is cleared and refilled, and loading more stays enabled. With pageNum 1 and
        // last_page 1, it is cleared, refilled and marked as having no more data.
        WarrCardEntity.DataBeanX dataBeanX = warrCardEntity.getData();
        if (dataBeanX != null) {
            int last_page = dataBeanX.getLast_page();
            List<WarrCardEntity.DataBeanX.DataBean> listData = dataBeanX.getData();
            boolean isEmptyList = (listData == null || listData.isEmpty());
            if (pageNum == 1) {
                dataList.clear();
            }
            if (pageNum >= last_page) {
                appRefreshRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (!isEmptyList) {
                dataList.addAll(listData);
            }
            // The same list instance is passed each time, so the adapter and the activity share
            // it.
            adapter.setNewData(dataList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so one event causes at most one reload.
        if (needRefresh) {
            needRefresh = false;
            pageNum = 1;
            presenter.loadCard(CommUtil.getInstance().getUid(), pageNum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(WarrCardEvent accountEvent) {
        // Delivered on the main thread. An event whose isRefresh is false overwrites an earlier
        // true and cancels the pending reload.
        needRefresh = accountEvent.isRefresh();
    }

    /**
     * The list screen implements the rest of WarrCardView with empty bodies.
     */
    @Override
    public void onCardSaved() {

    }

    @Override
    public void onShopMsgError() {

    }

    @Override
    public void onCodeRuleError() {

    }

    @Override
    public void showCodeRule(CodeRuleEntity codeRuleEntity) {

    }

    @Override
    public void showShopMsg(ShopMsgEntity shopMsgEntity) {

    }

    @Override
    public void showUploadImg(UploadImgEntity uploadQrCodeEntity) {

    }

    //取消申请保修卡的确认框

    public void showCancelDialog(int id) {

        // At most one dialog is shown at a time; a second tap while it is open does nothing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(this, R.style.MyDialogStyle);
        // Inflated without a parent; the layout params are supplied by addContentView instead.
        View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(view, layoutParams);
        // The 50-pixel side padding keeps the full-width content away from the screen edges.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

        TextView title = view.findViewById(R.id.dialog_title);
        TextView content = view.findViewById(R.id.dialog_content);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView confirm = view.findViewById(R.id.confirm);
        title.setText("系统提示");
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setText("确定取消申请保修卡吗");
        cancle.setText("取消");
        confirm.setText("确定");

        cancle.setOnClickListener(v -> dismissCancelDialog(v));
        // The card id from the tapped row is captured in the confirm listener.
        confirm.setOnClickListener(v -> cancelWarrCard(id, v));
    }

    private void dismissCancelDialog(View view) {
        dialog.dismiss();

    }

    /**
     * cardId comes from showCancelDialog. pageNum is reset to 1 so that a following showCard
     * replaces the list.
     */
    private void cancelWarrCard(int cardId, View view) {
        // The dialog closes before the cancel request is sent.
        dialog.dismiss();
        pageNum = 1;
        presenter.cancelCardAndReload(CommUtil.getInstance().getUid(), "cancel", cardId, pageNum);
    }

}
