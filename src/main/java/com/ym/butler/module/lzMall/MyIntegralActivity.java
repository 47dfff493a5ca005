/*
 * Shows the user's points records as a paged list with pull-to-refresh and load-more, and holds
 * the two static paging helpers that this screen and InviteFriendsRemitActivity share.
 * bindPagedList wires the layout and asks for page 1. The presenter answers through
 * showIntegralList, which hands the rows to showPage, and the PageView callbacks close the refresh
 * or load-more animation. The last page shown lives in the srl's tag, so no other field counts
 * pages.
 */
package com.ym.butler.module.lzMall;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.MyIntegralEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.lzMall.adapter.MyIntegralAdapter;
import com.ym.butler.module.lzMall.presenter.MyIntegralPresenter;
import com.ym.butler.module.lzMall.presenter.MyIntegralView;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * 商城-我的积分（积分明细），由每日签到页打开
 */
public class MyIntegralActivity extends BaseActivity implements PageView, MyIntegralView {

    private SmartRefreshLayout srl;

    private MyIntegralAdapter adapter;
    private MyIntegralPresenter presenter;
    /**
     * flag sent with the request; 0 asks for every record.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_my_integral_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("我的积分");
    }

    @Override
    protected void initData() {
        adapter = new MyIntegralAdapter();
        presenter = new MyIntegralPresenter(this, this);
        // The lambda reads type at each request, so a later change of type applies to the next
        // load without rebinding.
        srl = bindPagedList(this, adapter, "暂无积分记录~", (page, loading) -> presenter.loadIntegralList(type, page, loading));
    }

    /**
     * Binds the srl and rv_list of a paged list screen (this one and InviteFriendsRemitActivity):
     * the adapter with its empty text, a pull asking load for page 1 and a load-more for the page
     * after the last one shown (kept in the srl's tag by showPage), so a failed page is asked again.
     * Page 1 is asked at once, with the loading dialog.
     */
    static SmartRefreshLayout bindPagedList(BaseActivity activity, BaseQuickAdapter<?, ?> adapter, String emptyText,
                                            BiConsumer<Integer, Boolean> load) {
        SmartRefreshLayout srl = activity.findViewById(R.id.srl);
        RecyclerView rvList = activity.findViewById(R.id.rv_list);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(activity.createTitleView(emptyText));
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        // Tag 0 means nothing is shown yet. For example, after pages 1 and 2 are shown the tag is
        // 2, and a pull-up asks for page 3.
        srl.setTag(0);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load.accept((Integer) srl.getTag() + 1, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load.accept(1, false);
            }
        });
        load.accept(1, true);
        return srl;
    }

    /**
     * Page 1 replaces the list, later pages are appended; the srl keeps the page last shown.
     */
    static <T> void showPage(SmartRefreshLayout srl, BaseQuickAdapter<T, ?> adapter, int page, List<T> rows) {
        // Page 1 goes to setNewData even when rows is null, so a refresh always replaces the list.
        // A null later page returns before the tag moves, so the next pull-up asks for that page
        // again.
        if (page == 1) {
            adapter.setNewData(rows);
        } else if (rows != null) {
            adapter.addData(rows);
        } else {
            return;
        }
        srl.setTag(page);
    }

    @Override
    public void showPageLoading() {
        srl.finishRefresh();
    }

    @Override
    public void hidePageLoading() {
        srl.finishLoadMore();
    }

    @Override
    public void showPageEmpty() {
        srl.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showIntegralList(int page, MyIntegralEntity data) {
        // A response without the points list is dropped, and the list and the srl's page tag stay
        // as they were.
        if (data.getData() == null || data.getData().getJifen_list() == null) {
            return;
        }
        showPage(srl, adapter, page, data.getData().getJifen_list().getData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
