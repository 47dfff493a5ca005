/*
 * Shows a paged list of friends in one of two modes chosen at creation. With showDetail true, it
 * reads search text, order and filter values from the hosting MyFriendActivity and pushes summary
 * counts back to it; otherwise it lists the friends invited by a given user. Requests go through
 * MyFriendFragmentPresenter, whose responses arrive in showFriends or showInvitationFriends.
 * requestedPage is the page asked for and pageNum the last page that arrived; a page-1 result
 * replaces the rows and later pages append. Tapping an item's invite-detail view opens
 * InviteDetailActivity for that friend.
 */
package com.ym.butler.module.shoppingGuide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.DaoGouFriendEntity;
import com.ym.butler.entity.DaoGouFriendItemEntity;
import com.ym.butler.entity.DaoGouInvitationFriendEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.shoppingGuide.InviteDetailActivity;
import com.ym.butler.module.shoppingGuide.MyFriendActivity;
import com.ym.butler.module.shoppingGuide.adapter.MyFriendAdapter;
import com.ym.butler.module.shoppingGuide.presenter.MyFriendFragmentPresenter;
import com.ym.butler.module.shoppingGuide.presenter.MyFriendFragmentView;
import com.ym.butler.utils.LogUtil;

public class MyFriendFragment extends BaseFragment implements PageView, MyFriendFragmentView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * True only before initView runs; initView sets it false, so from then on every lazyLoad call
     * reloads page 1 with the loading indicator.
     */
    private boolean initialized = true;
    private boolean showDetail = true;
    private int pageNum = 1;
    private int requestedPage = 1;
    private int tabIndex = 1;
    private MyFriendAdapter friendAdapter;
    private MyFriendFragmentPresenter presenter;
    /**
     * Set only in detail mode; requestPage and showFriends use it only when showDetail is true, so
     * in the other mode it can stay null.
     */
    private MyFriendActivity parentActivity;
    private String flag ="";
    private String userId ="";

    public static MyFriendFragment newInstance(boolean isShowDetail, int tab,String flag,String userId) {
        MyFriendFragment fragment = new MyFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowDetail", isShowDetail);
        bundle.putInt("tab", tab);
        bundle.putString("flag", flag);
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        LogUtil.log("\u6211\u7684\u597d\u53cb", "lazyLoad" );
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        LogUtil.log("\u6211\u7684\u597d\u53cb", "onVisible" );
        // Because requestPage reads the activity's current values, each reload picks up any search
        // or filter changed in the activity while this fragment was hidden.
        if (!initialized) {
            loadData(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daogou_my_friend_layout;
    }

    @Override
    protected void initView() {
        LogUtil.log("\u6211\u7684\u597d\u53cb", "initView" );
        initialized = false;
        if (getArguments() != null) {
            showDetail = getArguments().getBoolean("isShowDetail");
            // getInt and getBoolean return 0 and false for a missing key, so tabIndex and
            // showDetail would then differ from the field defaults of 1 and true.
            tabIndex = getArguments().getInt("tab");
            flag = getArguments().getString("flag");
            userId = getArguments().getString("user_id");
        }
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is incremented once the next page arrives. showFriends appends
                // whenever pageNum is not 1.
                requestedPage = pageNum + 1;
                requestPage(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes through loadData, which resets both counters, and asks without the
                // loading indicator.
                pageNum = 1;
                loadData(false);
            }
        });
        friendAdapter = new MyFriendAdapter(showDetail);
        friendAdapter.bindToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        friendAdapter.setEmptyView(((BaseActivity) getActivity()).createFullHeightTitleView("暂无好友"));
        friendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_invite_detail) {
                // The row's data is cast to DaoGouFriendItemEntity, so the adapter must hold that
                // type in both modes.
                DaoGouFriendItemEntity entity = (DaoGouFriendItemEntity) adapter.getData().get(position);
                startActivity(new Intent(getContext(), InviteDetailActivity.class).putExtra("user_id",entity.getKid()));
            }
        });
        if (showDetail) {
            parentActivity = (MyFriendActivity) getActivity();
        }
        presenter = new MyFriendFragmentPresenter(getContext(), this);
        // The first load runs at the end of initView, once the presenter exists.
        loadData(true);
    }

    /**
     * Restarts paging at page 1; initView, lazyLoad and refresh all call it.
     */
    public void loadData(boolean showLoading) {
        pageNum = requestedPage = 1;
        requestPage(showLoading);
    }

    // Requests requestedPage without resetting it
    private void requestPage(boolean showLoading) {
        // In detail mode the activity's search and filter values are read at request time, so each
        // page is requested with whatever those values are at that moment.
        if (showDetail) {
            presenter.loadFriends(tabIndex, parentActivity.getSearchKeyword(), parentActivity.getType1Order()
                    , parentActivity.getType2Order(), parentActivity.getType3Order()
                    , parentActivity.getSortOrderFirst(), parentActivity.getSortOrderSecond(), parentActivity.getAuthFilter(), parentActivity.getValidFilter(), requestedPage,flag,showLoading);
        } else {
            presenter.loadInvitationFriends(flag,userId, requestedPage, showLoading);
        }
    }

    @Override
    public void showPageLoading() {
        if (srl != null) srl.finishRefresh();
    }

    @Override
    public void hidePageLoading() {
        if (srl != null) srl.finishLoadMore();
    }

    @Override
    public void showPageEmpty() {
        if (srl != null) srl.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showFriends(DaoGouFriendEntity entity) {
        // A response without data leaves pageNum unchanged, so a later load-more asks for the same
        // page again. For page 1 the adapter is emptied and, in detail mode, the top counts and
        // the bottom total are copied to the activity; later pages only append.
        if (entity.getData() != null) {
            pageNum = requestedPage;
            if (pageNum == 1) {
                friendAdapter.setNewData(null);
                if (showDetail) {
                    parentActivity.setFriendNum(entity.getData().getTop().getFriend_num());
                    parentActivity.setTodayAdd(entity.getData().getTop().getToday_num());
                    parentActivity.setYesterdayAdd(entity.getData().getTop().getYesterday_num());
                    parentActivity.setAuth(entity.getData().getTop().getYes_auth());
                    parentActivity.setNoAuth(entity.getData().getTop().getNo_auth());
                    parentActivity.setBottomTotal(entity.getData().getBottom());
                }

            }
            friendAdapter.addData(entity.getData().getList().getData());
        }
    }

    @Override
    public void showInvitationFriends(DaoGouInvitationFriendEntity entity) {
        // Same paging rule as showFriends: page 1 replaces the rows, later pages append.
        if (entity.getData() != null && entity.getData().getData() != null) {
            pageNum = requestedPage;
            if (pageNum == 1) {
                friendAdapter.setNewData(null);
            }
            friendAdapter.addData(entity.getData().getData());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter's pending requests so none reach the views after teardown.
        presenter.unsubscribeAll();
    }
}
