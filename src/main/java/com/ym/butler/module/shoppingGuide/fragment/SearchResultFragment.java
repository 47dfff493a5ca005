/*
 * Shows goods search results for a keyword as a paged list, with a default tab, a price tab, a
 * sales tab and a coupon-only filter. initView reads the keyword from the arguments, wires
 * pull-to-refresh and load-more, sets up the adapter and presenter, then requests page 1. Tab
 * clicks go through onViewClicked to onSortTabSelected, which updates sortType or couponOnly and
 * the tab visuals, then requests page 1 again. The presenter answers through showSearchResult,
 * which commits requestPage into page and replaces or appends rows. The PageView callbacks close
 * the refresh layout's animations.
 */
package com.ym.butler.module.shoppingGuide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.DaoGouPddGoodsListEntity;
import com.ym.butler.entity.DaoGouPddGoodsListItemEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.main.fragment.adapter.HomeRecommendGoodsListAdapter;
import com.ym.butler.module.shoppingGuide.GoodsDetailActivity;
import com.ym.butler.module.shoppingGuide.presenter.SearchResultFragmentPresenter;
import com.ym.butler.module.shoppingGuide.presenter.SearchResultFragmentView;
import com.ym.butler.utils.LogUtil;

import java.util.ArrayList;

public class SearchResultFragment extends BaseFragment implements PageView, SearchResultFragmentView {

    /**
     * These view fields are filled by SearchResultFragment_ViewBinding from the inflated layout
     * and set back to null when it unbinds.
     */
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.iv_type2_up)
    ImageView ivType2Up;
    @BindView(R.id.iv_type2_down)
    ImageView ivType2Down;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.iv_type3_up)
    ImageView ivType3Up;
    @BindView(R.id.iv_type3_down)
    ImageView ivType3Down;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    @BindView(R.id.cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.ll_type4)
    LinearLayout llType4;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.tv_type4)
    TextView tvType4;

    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Page last loaded; showSearchResult sets it from requestPage and reads it to decide whether to
     * replace or append, so requestPage must be set before the request is made.
     */
    private int page = 1;
    /**
     * Page of the request in flight; it is copied into page only when a response carries data, so
     * a failed load-more leaves page alone and the next pull asks for the same page again.
     */
    private int requestPage = 1;
    private String keyWord = "";
    /**
     * Empty means no sort; onSortTabSelected sets "price_asc", "price_desc", "sale_asc" or
     * "sale_desc". Load-more sends it too, so later pages keep the same order.
     */
    private String sortType = "";
    // 0: unsorted, 1: ascending, 2: descending
    private int priceSortState = 0;
    /**
     * Same 0/1/2 cycle for the sales tab; picking either sort tab zeroes the other's state, so at
     * most one of the two is ever nonzero.
     */
    private int saleSortState = 0;
    /**
     * Sent to the presenter as 1 when set and 0 otherwise.
     */
    private boolean couponOnly = false;

    private HomeRecommendGoodsListAdapter adapter;
    private SearchResultFragmentPresenter presenter;

    /**
     * Gets the rows of every response with data and is cleared when a page 1 response arrives.
     */
    private ArrayList<DaoGouPddGoodsListItemEntity> goodsList = new ArrayList<>();

    /**
     * The keyword goes into the arguments under "keyWord", the key initView reads back, so it is
     * kept if the fragment is re-created.
     */
    public static SearchResultFragment newInstance(String keyWord) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hiding, this resets paging, sort, tab text colours and the coupon filter, and empties
        // the list, so the next showing starts blank.
        if (hidden) {
            LogUtil.log("搜索结果", "hidden");
            page = requestPage = 1;
            sortType = "";
            tvType1.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
            tvType2.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
            tvType3.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
            cbCoupon.setChecked(false);
            couponOnly = false;
            // Clearing the adapter lets its empty view show until new results arrive.
            adapter.setNewData(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daogou_search_result_layout;
    }

    @Override
    protected void initView() {
        // Without arguments keyWord stays "", and that is what the first request searches for.
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
        }

        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested and page is advanced once it arrives, so the response
                // lands as page 2 or later and is appended.
                requestPage = page + 1;
                presenter.searchGoods(requestPage, keyWord, sortType, couponOnly ? 1 : 0, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both counters go back to 1 so showSearchResult sees page 1 and replaces the list
                // instead of appending.
                page = requestPage = 1;
                presenter.searchGoods(page, keyWord, sortType, couponOnly ? 1 : 0, false);
            }
        });

        adapter = new HomeRecommendGoodsListAdapter();
        adapter.bindToRecyclerView(rvGoodsList);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host activity must be a BaseActivity, or this cast throws.
        adapter.setEmptyView(((BaseActivity) getActivity()).createFullHeightTitleView("暂无数据~"));

        // Clicks are routed to onItemClicked, which reads the tapped row from the adapter's data.
        adapter.setOnItemClickListener(this::onItemClicked);

        // The refresh listeners read presenter only when the user pulls, so creating it after they
        // are installed is enough.
        presenter = new SearchResultFragmentPresenter(getContext(), this);

        // First load of page 1; this call and search and tab changes pass true as the last
        // argument, while refresh and load-more pass false.
        presenter.searchGoods(page, keyWord, "", 0, true);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Needs the row at position to be a DaoGouPddGoodsListItemEntity; its goods_id is passed
        // to the detail screen as the "id" extra.
        startActivity(new Intent(getContext(), GoodsDetailActivity.class)
                .putExtra("id", ((DaoGouPddGoodsListItemEntity) adapter.getData().get(position)).getGoods_id()));
    }

    /**
     * Empty because initView already makes the first request.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Starts a new search from page 1, keeping the current sort and coupon filter shown in the tab
     * views.
     */
    public void search(String keyWord) {
        this.keyWord = keyWord;
        page = requestPage = 1;

        // Before initView the presenter is null, so only the keyword is stored and no request is
        // made.
        if (presenter != null)
            presenter.searchGoods(page, keyWord, sortType, couponOnly ? 1 : 0, true);
    }

    /**
     * Tab 0 clears all sorting, tab 1 cycles price, tab 2 cycles sales and tab 3 toggles the
     * coupon filter; each case ends by resetting to page 1 and requesting, so the response
     * replaces the list.
     */
    private void onSortTabSelected(int tab) {
        switch (tab) {
            case 0:
                sortType = "";
                tvType1.setTextColor(ContextCompat.getColor(getContext(), R.color.ActiveColor));
                tvType2.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                tvType3.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                ivType2Up.setImageResource(R.drawable.icon_filter_up);
                ivType2Down.setImageResource(R.drawable.icon_filter_down);
                priceSortState = 0;
                ivType3Up.setImageResource(R.drawable.icon_filter_up);
                ivType3Down.setImageResource(R.drawable.icon_filter_down);
                saleSortState = 0;
                page = requestPage = 1;
                presenter.searchGoods(page, keyWord, sortType, couponOnly ? 1 : 0, true);
                break;
            case 1:
                tvType1.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                tvType2.setTextColor(ContextCompat.getColor(getContext(), R.color.ActiveColor));
                tvType3.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                // Leaving the sales tab resets its arrows and state, so the next sales tap starts
                // again at ascending.
                ivType3Up.setImageResource(R.drawable.icon_filter_up);
                ivType3Down.setImageResource(R.drawable.icon_filter_down);
                saleSortState = 0;

                // Repeated taps cycle: state 0 gives "price_asc" and state 1, then "price_desc"
                // and state 2, then "" and back to 0, so a third tap removes the price sort.
                if (priceSortState == 0) {
                    sortType = "price_asc";
                    priceSortState = 1;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up_s);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down);
                } else if (priceSortState == 1) {
                    sortType = "price_desc";
                    priceSortState = 2;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down_s);
                } else if (priceSortState == 2) {
                    sortType = "";
                    priceSortState = 0;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down);
                }
                page = requestPage = 1;
                presenter.searchGoods(page, keyWord, sortType, couponOnly ? 1 : 0, true);
                break;
            case 2:
                tvType1.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                tvType2.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                tvType3.setTextColor(ContextCompat.getColor(getContext(), R.color.ActiveColor));
                // Leaving the price tab resets its arrows and state, so the next price tap starts
                // again at ascending.
                ivType2Up.setImageResource(R.drawable.icon_filter_up);
                ivType2Down.setImageResource(R.drawable.icon_filter_down);
                priceSortState = 0;

                if (saleSortState == 0) {
                    sortType = "sale_asc";
                    saleSortState = 1;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up_s);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down);
                } else if (saleSortState == 1) {
                    sortType = "sale_desc";
                    saleSortState = 2;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down_s);
                } else if (saleSortState == 2) {
                    sortType = "";
                    saleSortState = 0;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down);
                }
                page = requestPage = 1;
                presenter.searchGoods(page, keyWord, sortType, couponOnly ? 1 : 0, true);
                break;
            case 3:
                // setChecked makes the box match the field whichever was clicked, ll_type4 or the
                // box itself.
                couponOnly = !couponOnly;
                cbCoupon.setChecked(couponOnly);
                page = requestPage = 1;
                presenter.searchGoods(page, keyWord, sortType, couponOnly ? 1 : 0, true);
                break;
        }
    }

    /**
     * ll_type4 and cb_coupon both lead to the coupon toggle.
     */
    @OnClick({R.id.tv_type1, R.id.ll_type2, R.id.ll_type3, R.id.ll_type4, R.id.cb_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type1:
                onSortTabSelected(0);
                break;
            case R.id.ll_type2:
                onSortTabSelected(1);
                break;
            case R.id.ll_type3:
                onSortTabSelected(2);
                break;
            case R.id.ll_type4:
            case R.id.cb_coupon:
                onSortTabSelected(3);
                break;
        }
    }

    @Override
    public void showPageLoading() {
        // srl is null once the bindings are cleared, so a late presenter callback does nothing
        // instead of throwing.
        if (srl!= null)
            srl.finishRefresh();
    }

    @Override
    public void hidePageLoading() {
        // Closes the load-more footer animation that onLoadMore started.
        if (srl != null)
            srl.finishLoadMore();
    }

    @Override
    public void showPageEmpty() {
        // Puts the footer in its no-more-data state so the list shows that it ended.
        if (srl != null)
            srl.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showSearchResult(DaoGouPddGoodsListEntity entity) {
        if (entity.getData() != null) {
            page = requestPage;
            if (page == 1) {
                goodsList.clear();
                // Rows from an earlier keyword, sort or refresh are dropped before the new first
                // page is added.
                adapter.setNewData(null);
            }
            goodsList.addAll(entity.getData().getGoods_list().getData());
            adapter.addData(entity.getData().getGoods_list().getData());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the presenter made in initView to drop its subscriptions once the views are gone.
        presenter.unsubscribeAll();
    }
}
