/*
 * Shows one category of guide goods: a four-column grid of sub-categories above a paged list of
 * goods. onViewCreated reads the category id from the arguments, wires both lists and the pull
 * layout, then asks the presenter for page 1. The presenter replies through showGoods, which fills
 * the lists. It also calls the PageView callbacks, which only end the refresh and load-more
 * indicators. The field page is the page being asked for, and loadedPage is the last page shown.
 */
package com.ym.butler.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.DaoGouPddGoodsListEntity;
import com.ym.butler.entity.DaoGouPddGoodsListItemEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.main.fragment.adapter.HomeCommClassAdapter;
import com.ym.butler.module.main.fragment.adapter.HomeRecommendGoodsAdapter;
import com.ym.butler.module.main.presenter.HomeCommClassFragmentPresenter;
import com.ym.butler.module.main.presenter.HomeCommClassFragmentView;
import com.ym.butler.module.shoppingGuide.GoodsDetailActivity;
import com.ym.butler.utils.CommUtil;

/**
 * 首页-分类
 * One category of the guide goods: its sub-categories on top and its goods page by page from 1; a
 * goods row opens the guide goods detail, a sub-category its special list. An empty category id
 * lists all goods.
 */
public class HomeCommClassFragment extends BaseFragment implements PageView, HomeCommClassFragmentView {

    private SmartRefreshLayout srlList;

    /**
     * Stays empty when the arguments hold no id or a null one.
     */
    private String catId = "";
    private int page = 1;
    /**
     * Last page shown. It is set only in showGoods, so a reply without data keeps it, and the next
     * load more asks for the same page again.
     */
    private int loadedPage = 1;
    private HomeCommClassAdapter classAdapter;
    private HomeRecommendGoodsAdapter goodsAdapter;
    private HomeCommClassFragmentPresenter presenter;

    /**
     * The category id travels in the arguments Bundle, so it comes back when Android restores the
     * fragment.
     */
    public static HomeCommClassFragment newInstance(String catId) {
        HomeCommClassFragment fragment = new HomeCommClassFragment();
        Bundle args = new Bundle();
        args.putString("cat_id", catId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_comm_class_layout;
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
        if (getArguments() != null && getArguments().getString("cat_id") != null) {
            catId = getArguments().getString("cat_id");
        }
        srlList = findView(view, R.id.srl_list);
        RecyclerView rvSubCat = findView(view, R.id.rv_sub_cat);
        RecyclerView rvGoodsList = findView(view, R.id.rv_goods_list);

        rvSubCat.setLayoutManager(new GridLayoutManager(getContext(), 4));
        classAdapter = new HomeCommClassAdapter();
        classAdapter.bindToRecyclerView(rvSubCat);
        // A sub-category opens its goods as a special list, named by the category.
        classAdapter.setOnItemClickListener((adapter, view1, position) -> {
            DaoGouPddGoodsListEntity.DataBeanX.SubCatBean cat = classAdapter.getItem(position);
            if (cat != null) {
                CommUtil.getInstance().openDaoGouLink(getActivity(), "special", cat.getCat_name());
            }
        });

        srlList.setEnableRefresh(true);
        srlList.setEnableLoadMore(true);
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 shown, this asks for page 3; showGoods makes 3 the
                // loadedPage once the reply arrives.
                page = loadedPage + 1;
                loadGoods();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Lifts a no-more-data state set by showPageEmpty, so load more works again after
                // the refresh.
                srlList.setNoMoreData(false);
                loadGoods();
            }
        });

        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new HomeRecommendGoodsAdapter();
        goodsAdapter.bindToRecyclerView(rvGoodsList);
        // A null item makes openGoods return without action; the detail screen gets only the goods
        // id.
        goodsAdapter.setOnItemClickListener((adapter, view1, position) -> openGoods(goodsAdapter.getItem(position)));

        presenter = new HomeCommClassFragmentPresenter(getContext(), this);
        loadGoods();
    }

    /**
     * The presenter passes its arguments on to ApiModel.getPddGoodsList as page, cat_id, keyword,
     * sort and with_coupon: no keyword, the default sort, coupons not required.
     */
    private void loadGoods() {
        presenter.loadGoods(page, catId, "", "", 0);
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
    public void showGoods(DaoGouPddGoodsListEntity classEntity) {
        // A reply without data changes nothing, not even loadedPage.
        if (classEntity.getData() == null) {
            return;
        }
        loadedPage = page;
        // Page 1 shows the sub-categories and replaces the goods rows; later pages add goods.
        if (page == 1) {
            classAdapter.setNewData(classEntity.getData().getSub_cat());
            // Old goods rows are cleared first, so the page 1 goods added below become the whole
            // list.
            goodsAdapter.setNewData(null);
        }
        // Goods are added after the existing rows on every page. A missing goods list leaves the
        // rows as they are.
        if (classEntity.getData().getGoods_list() != null && classEntity.getData().getGoods_list().getData() != null) {
            goodsAdapter.addData(classEntity.getData().getGoods_list().getData());
        }
    }

    /**
     * The presenter calls this, and it only ends the pull-down indicator. The null check keeps a
     * call that comes before the view is set up from failing.
     */
    @Override
    public void showPageLoading() {
        if (srlList != null)
            srlList.finishRefresh();
    }

    /**
     * Ends the load-more indicator while more pages may still follow.
     */
    @Override
    public void hidePageLoading() {
        if (srlList != null)
            srlList.finishLoadMore();
    }

    /**
     * Ends load more and marks the list as having no more data; the next refresh lifts that mark.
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
            // Stops pending replies from reaching the lists after the view is destroyed.
            presenter.unsubscribeAll();
        }
    }
}
