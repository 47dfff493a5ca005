/*
 * Shows the guide's recommended goods as a paged list with pull to refresh and load more.
 * onViewCreated wires the list and asks the presenter for page 1. The reply comes to
 * showRecommend, which fills the rows, while the PageView callbacks only end the pull indicators.
 * requestPage holds the page being asked for, and page holds the last page shown.
 */
package com.ym.butler.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.DaoGouPddGoodsListItemEntity;
import com.ym.butler.entity.DaoGouPddIndexPddEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.main.fragment.adapter.HomeRecommendGoodsListAdapter;
import com.ym.butler.module.main.presenter.HomeRecommendFragmentPresenter;
import com.ym.butler.module.main.presenter.HomeRecommendFragmentView;
import com.ym.butler.module.shoppingGuide.GoodsDetailActivity;

/**
 * 首页-推荐
 * The recommended goods of the guide index, page by page from 1; a row opens the guide goods
 * detail.
 */
public class HomeRecommendFragment extends BaseFragment implements PageView, HomeRecommendFragmentView {

    private SmartRefreshLayout srlList;

    /**
     * Last page shown. It is set from requestPage only when a reply with a goods list arrives.
     */
    private int page = 1;
    private int requestPage = 1;
    private HomeRecommendGoodsListAdapter adapter;
    private HomeRecommendFragmentPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend_layout;
    }

    @Override
    protected void loadData() {
    }

    /**
     * BaseFragment calls this before it hands back the root view; the views are looked up in
     * onViewCreated.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srlList = findView(view, R.id.srl_list);
        RecyclerView rvGoodsList = findView(view, R.id.rv_goods_list);

        srlList.setEnableRefresh(true);
        srlList.setEnableLoadMore(true);
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 shown, this asks for 3. If the reply lacks a goods list,
                // page stays 2, and the next load more asks for 3 again.
                requestPage = page + 1;
                presenter.loadRecommend(requestPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = requestPage = 1;
                // Lifts a no-more-data mark left by showPageEmpty, so load more works after a
                // refresh.
                srlList.setNoMoreData(false);
                presenter.loadRecommend(page);
            }
        });

        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeRecommendGoodsListAdapter();
        adapter.bindToRecyclerView(rvGoodsList);
        adapter.setOnItemClickListener((adapter1, view1, position) -> openGoods(adapter.getItem(position)));

        presenter = new HomeRecommendFragmentPresenter(getContext(), this);
        presenter.loadRecommend(page);
    }

    private void openGoods(DaoGouPddGoodsListItemEntity item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("id", item.getGoods_id());
        startActivity(intent);
    }

    @Override
    public void showRecommend(DaoGouPddIndexPddEntity indexEntity) {
        // Page 1 replaces the rows, later pages add theirs after them.
        if (indexEntity.getData() != null && indexEntity.getData().getGoods_list() != null) {
            page = requestPage;
            if (page == 1) {
                // Old rows are cleared only once a page 1 reply has a goods list, so a refresh
                // without data keeps what was shown.
                adapter.setNewData(null);
            }
            if (indexEntity.getData().getGoods_list().getData() != null) {
                adapter.addData(indexEntity.getData().getGoods_list().getData());
            }
        }
    }

    /**
     * Ends the pull-down indicator. The null check covers a call that comes before the view is set
     * up.
     */
    @Override
    public void showPageLoading() {
        if (srlList != null)
            srlList.finishRefresh();
    }

    @Override
    public void hidePageLoading() {
        if (srlList != null)
            srlList.finishLoadMore();
    }

    /**
     * Marks the end of the list; the next refresh lifts the mark.
     */
    @Override
    public void showPageEmpty() {
        if (srlList != null)
            srlList.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Ends the presenter's requests together with the view, so no reply reaches the list
            // once it is gone.
            presenter.unsubscribeAll();
        }
    }
}
