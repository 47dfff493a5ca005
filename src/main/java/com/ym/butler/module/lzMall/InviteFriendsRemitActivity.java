/*
 * Shows the paged payout list of the invite program. List binding, refresh, load-more and page
 * merging are done by static helpers on MyIntegralActivity. This screen supplies only the adapter,
 * the empty text and the loader that calls the presenter with the page number. The PageView
 * callbacks map onto the refresh layout: one closes the refresh header, one ends load-more, and
 * one marks that no more data exists.
 */
package com.ym.butler.module.lzMall;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

    private InviteFriendsRemitAdapter adapter;
    private InviteFriendsRemitPresenter presenter;
    /**
     * dopost value of the shareinfo endpoint that selects the payout list.
     */
    private String dopost = "remit";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_invite_friends_remit_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("返款记录");
    }

    @Override
    protected void initData() {
        adapter = new InviteFriendsRemitAdapter();
        presenter = new InviteFriendsRemitPresenter(this, this);
        // presenter is assigned before bindPagedList, so a load started through the lambda finds
        // it set. The helper returns the refresh layout that the callbacks below use.
        srl = MyIntegralActivity.bindPagedList(this, adapter, "暂无返款记录~", (page, loading) -> presenter.loadInviteRemitList(dopost, page, loading));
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
        // An empty body returns before showPage, so the list and the paging state are left as they
        // were.
        if (data.getData() == null) {
            return;
        }
        // Hands over the page number with the inner list; merging it into the adapter is left to
        // showPage.
        MyIntegralActivity.showPage(srl, adapter, page, data.getData().getData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
