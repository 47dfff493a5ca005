package com.ym.butler.module.lzMall;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallInviteRemitEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.lzMall.adapter.InviteFriendsRemitAdapter;
import com.ym.butler.module.lzMall.presenter.InviteFriendsRemitPresenter;
import com.ym.butler.module.lzMall.presenter.InviteFriendsRemitView;

/**
 * 邀请好友--返款记录，由邀请好友页打开
 */
public class InviteFriendsRemitActivity extends BaseActivity implements PageView, InviteFriendsRemitView {

    private SmartRefreshLayout srl;
    private RecyclerView rvList;

    private InviteFriendsRemitAdapter adapter;
    private InviteFriendsRemitPresenter presenter;
    /**
     * dopost value of the shareinfo endpoint that selects the payout list.
     */
    private String dopost = "remit";
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_invite_friends_remit_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("返款记录");
        srl = findViewById(R.id.srl);
        rvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        adapter = new InviteFriendsRemitAdapter();
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(createTitleView("暂无返款记录~"));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.loadInviteRemitList(dopost, page, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadInviteRemitList(dopost, page, false);
            }
        });
        presenter = new InviteFriendsRemitPresenter(this, this);
        presenter.loadInviteRemitList(dopost, page, true);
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
    public void showInviteRemitList(EMallInviteRemitEntity data, int page) {
        if (data.getData() == null) {
            return;
        }
        // Page 1 replaces the list, later pages are appended.
        if (page == 1) {
            adapter.setNewData(data.getData().getData());
        } else if (data.getData().getData() != null) {
            adapter.addData(data.getData().getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
