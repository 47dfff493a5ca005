package com.ym.butler.module.lzMall;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * 商城-我的积分（积分明细），由每日签到页打开
 */
public class MyIntegralActivity extends BaseActivity implements PageView, MyIntegralView {

    private SmartRefreshLayout srl;
    private RecyclerView rvList;

    private MyIntegralAdapter adapter;
    private MyIntegralPresenter presenter;
    /**
     * flag sent with the request; 0 asks for every record.
     */
    private int type = 0;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_my_integral_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("我的积分");
        srl = findViewById(R.id.srl);
        rvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        adapter = new MyIntegralAdapter();
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(createTitleView("暂无积分记录~"));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.loadIntegralList(type, page, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadIntegralList(type, page, false);
            }
        });
        presenter = new MyIntegralPresenter(this, this);
        presenter.loadIntegralList(type, page, true);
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
        if (data.getData() == null || data.getData().getJifen_list() == null) {
            return;
        }
        // Page 1 replaces the list, later pages are appended.
        if (page == 1) {
            adapter.setNewData(data.getData().getJifen_list().getData());
        } else if (data.getData().getJifen_list().getData() != null) {
            adapter.addData(data.getData().getJifen_list().getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
