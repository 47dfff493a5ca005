/*
 * Shows one tab of paged orders, chosen by the flag given to newInstance, in a list with
 * pull-to-refresh and load-more. initView reads the flag, wires both gestures to the presenter and
 * starts the first load. The presenter answers through showOrders and the PageView callbacks,
 * which end the refresh or load-more animation. page holds the last page that arrived and
 * requestPage the one asked for, so a load-more with no data leaves page unchanged and the next
 * attempt asks for the same page again. Tapping an item's copy button puts its order number on the
 * clipboard.
 */
package com.ym.butler.module.shoppingGuide.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.DaoGouOrderListEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.shoppingGuide.AllOrderActivity;
import com.ym.butler.module.shoppingGuide.adapter.OrderListAdapter;
import com.ym.butler.module.shoppingGuide.presenter.AllOrderFragmentPresenter;
import com.ym.butler.module.shoppingGuide.presenter.AllOrderFragmentView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ToastUtils;

public class OrderListFragment extends BaseFragment implements PageView, AllOrderFragmentView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private int page = 1;
    private int requestPage = 1;
    private int flag = 1;

    private OrderListAdapter adapter;
    private AllOrderFragmentPresenter presenter;
    private boolean initialized = false;

    /**
     * The flag goes into the arguments bundle so it is kept when the fragment is recreated;
     * initView reads it back under the same key.
     */
    public static OrderListFragment newInstance(int flag) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        initialized = true;
        // Without arguments the flag keeps its default of 1.
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
        }
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced in showOrders once the next page arrives, so showOrders
                // appends.
                requestPage = page + 1;
                presenter.loadOrderList(flag, requestPage, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both counters are reset so showOrders sees page 1 and clears the old rows before
                // adding the fresh ones.
                page = requestPage = 1;
                presenter.loadOrderList(flag, page, false);
            }
        });

        adapter = new OrderListAdapter(flag);
        adapter.bindToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast requires the host activity to be AllOrderActivity; the full-height view appears
        // while the adapter has no rows.
        adapter.setEmptyView(((AllOrderActivity) getActivity()).createFullHeightTitleView("暂无订单~"));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            copyOrderSn(adapter, view, position);
        });

        // The presenter is created last; the gesture listeners above only use it when the user
        // pulls, which can happen only after this method returns.
        presenter = new AllOrderFragmentPresenter(getContext(), this);
        presenter.loadOrderList(flag, page, true);
    }

    /**
     * Only the copy button reacts. The item at the tapped position is cast to the order entity to
     * read its order number, and a failed copy shows nothing.
     */
    private void copyOrderSn(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_copy:
                CommUtil.getInstance().copyToClipboard(getContext(),
                        ((DaoGouOrderListEntity.DataBeanX.DataBean) adapter.getData().get(position)).getOrder_sn(),
                        new CommUtil.OnCopyListener() {
                            @Override
                            public void onSuccess() {
                                ToastUtils.show("复制成功");
                            }

                            @Override
                            public void onFailure(Exception e) {

                            }
                        }
                );
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daogou_order_list_layout;
    }

    @Override
    public void showPageLoading() {
        // This loading callback only ends a running refresh, while hidePageLoading ends a running
        // load-more; the null checks cover callbacks that arrive after unbind has cleared srl.
        if (srl != null)
            srl.finishRefresh();
    }

    @Override
    public void hidePageLoading() {
        if (srl != null)
            srl.finishLoadMore();
    }

    @Override
    public void showPageEmpty() {
        // Marks the list as having no further pages, so the footer stops offering more.
        if (srl != null)
            srl.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showOrders(DaoGouOrderListEntity entity) {
        if (entity.getData() != null) {
            // Example: with page 2 shown, load-more sets requestPage to 3; when page 3 arrives
            // page becomes 3 and its rows are appended. A refresh sets requestPage to 1, so the
            // rows are replaced instead.
            page = requestPage;
            if (page == 1) {
                adapter.setNewData(null);
            }
            adapter.addData(entity.getData().getData());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter's subscriptions together with the view.
        presenter.unsubscribeAll();
    }
}
