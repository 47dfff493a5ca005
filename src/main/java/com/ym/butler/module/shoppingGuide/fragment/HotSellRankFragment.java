/*
 * Shows one category's paged list of hot-selling goods with pull-to-refresh and load-more. Loading
 * goes through HotSellRankFragmentPresenter, which reports back through showHotSellRank and the
 * PageView callbacks. Two counters drive paging: requestPage is the page asked for and page is the
 * last page that arrived, so a page-1 result replaces the list and any later page appends. The
 * sort type comes from changeSortType or, on each lazyLoad after initView, from the hosting
 * HotSellRankActivity, and any change restarts at page 1. The three filter tabs only cycle their
 * own highlight and arrow state.
 */
package com.ym.butler.module.shoppingGuide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.DaoGouPddGoodsListItemEntity;
import com.ym.butler.entity.DaoGouPddHotSellRankEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.main.fragment.adapter.HomeRecommendGoodsListAdapter;
import com.ym.butler.module.shoppingGuide.GoodsDetailActivity;
import com.ym.butler.module.shoppingGuide.HotSellRankActivity;
import com.ym.butler.module.shoppingGuide.presenter.HotSellRankFragmentPresenter;
import com.ym.butler.module.shoppingGuide.presenter.HotSellRankFragmentView;
import com.ym.butler.utils.LogUtil;

import java.util.ArrayList;

public class HotSellRankFragment extends BaseFragment implements PageView, HotSellRankFragmentView {


    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.iv_type2_up)
    ImageView ivType2Up;
    @BindView(R.id.iv_type2_down)
    ImageView ivType2Down;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.iv_type3_up)
    ImageView ivType3Up;
    @BindView(R.id.iv_type3_down)
    ImageView ivType3Down;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private HomeRecommendGoodsListAdapter goodsAdapter;
    private HotSellRankFragmentPresenter presenter;
    /**
     * Set in initView; until then lazyLoad skips its reload, because the presenter and the views
     * do not exist yet.
     */
    private boolean initialized = false;
    private String classId = "";
    /**
     * page is the last page whose data arrived, and it is copied from requestPage only when a
     * response with data comes back.
     */
    private int page = 1;
    private int requestPage = 1;
    /**
     * Cached copy of the host activity's sort type, which lazyLoad compares to detect a change
     * made while this fragment was hidden.
     */
    private int sortType = 0;
    private String sortField = "";
    private int type2State = 0;// 0 点击之前 1 升序 2 降序
    private int type3State = 0;//0 点击之前 1 升序 2 降序
    private boolean pendingLoad = false;
    /**
     * Mirrors the adapter's rows so the item click handler can find goods_id by position;
     * showHotSellRank clears and fills it together with the adapter.
     */
    private ArrayList<DaoGouPddGoodsListItemEntity> goodsList = new ArrayList<>();

    /**
     * initView reads back only class_id; class_name is stored in the arguments but this class
     * never reads it.
     */
    public static HotSellRankFragment newInstance(String classId, String className) {
        HotSellRankFragment fragment = new HotSellRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        LogUtil.log("hot", "onVisible" );
        // Reloads page 1 with the loading indicator only when the activity's sort type differs
        // from the cached one: for example, cached 0 and activity now 2 reloads with sortType 2.
        // getActivity() must be a HotSellRankActivity, or the cast throws.
        if (initialized && sortType != ((HotSellRankActivity) getActivity()).getSortType()) {
            page = requestPage = 1;
            sortType = ((HotSellRankActivity) getActivity()).getSortType();
            presenter.loadHotSellRankPage(page, sortType, classId, true);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daogou_hot_sell_rank_layout;
    }

    @Override
    protected void initView() {
        initialized = true;
        LogUtil.log("hot", "initView" );
        if (getArguments() != null) {
            // A missing class_id key leaves classId null, and it is then passed to the presenter
            // as null.
            classId = getArguments().getString("class_id");
        }
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented in showHotSellRank once the next page arrives.
                // showHotSellRank appends whenever page is not 1.
                requestPage = page + 1;
                presenter.loadHotSellRankPage(requestPage, sortType, classId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging, and the page-1 response then clears the old rows in
                // showHotSellRank.
                page = requestPage = 1;
                presenter.loadHotSellRankPage(page, sortType, classId, false);
            }
        });
        goodsAdapter = new HomeRecommendGoodsListAdapter();
        goodsAdapter.bindToRecyclerView(rvGoodsList);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is built by the host, so the host must be a BaseActivity.
        goodsAdapter.setEmptyView(((BaseActivity) getActivity()).createFullHeightTitleView("暂无数据~"));
        // Positions index goodsList, which stays in step with the adapter because showHotSellRank
        // updates both in the same steps.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(getContext(), GoodsDetailActivity.class)
                    .putExtra("id", goodsList.get(position).getGoods_id()));
        });
        // The presenter is created after the adapter and listeners so the first response can bind
        // rows; the first request asks for page 1 with the current sortType and the loading
        // indicator.
        presenter = new HotSellRankFragmentPresenter(getContext(),this);
        presenter.loadHotSellRankPage(page, sortType, classId,true);

    }


    /**
     * Switches the sort type from outside and resets both page counters so the result replaces the
     * list; it must run after initView, because presenter is null before then.
     */
    public void changeSortType(int sortType) {
        this.sortType = sortType;
        page = requestPage = 1;
        presenter.loadHotSellRankPage(page, sortType, classId, true);
    }

    /**
     * Changes only tab colors, arrow icons and the state fields, and sends no request. Tab 0
     * resets both arrow tabs and clears sortField. Tabs 1 and 2 each reset the other arrow tab and
     * step their own state from 0 to 1 to 2 and back to 0, so three taps on tab 1 show
     * up-selected, then down-selected, then both plain.
     */
    private void updateFilterTabs(int clickedTab) {
        switch (clickedTab) {
            case 0:
                sortField = "";
                tvType1.setTextColor(ContextCompat.getColor(getContext(), R.color.ActiveColor));
                tvType2.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                tvType3.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                ivType2Up.setImageResource(R.drawable.icon_filter_up);
                ivType2Down.setImageResource(R.drawable.icon_filter_down);
                type2State = 0;
                ivType3Up.setImageResource(R.drawable.icon_filter_up);
                ivType3Down.setImageResource(R.drawable.icon_filter_down);
                type3State = 0;
                break;
            case 1:
                tvType1.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                tvType2.setTextColor(ContextCompat.getColor(getContext(), R.color.ActiveColor));
                tvType3.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                ivType3Up.setImageResource(R.drawable.icon_filter_up);
                ivType3Down.setImageResource(R.drawable.icon_filter_down);
                type3State = 0;
                if (type2State == 0) {
                    type2State = 1;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up_s);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down);
                } else if (type2State == 1) {
                    type2State = 2;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down_s);
                } else if (type2State == 2) {
                    type2State = 0;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down);
                }
                break;
            case 2:
                tvType1.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                tvType2.setTextColor(ContextCompat.getColor(getContext(), R.color.order_gray_text_color));
                tvType3.setTextColor(ContextCompat.getColor(getContext(), R.color.ActiveColor));
                ivType2Up.setImageResource(R.drawable.icon_filter_up);
                ivType2Down.setImageResource(R.drawable.icon_filter_down);
                type2State = 0;
                if (type3State == 0) {
                    type3State = 1;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up_s);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down);
                } else if (type3State == 1) {
                    type3State = 2;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down_s);
                } else if (type3State == 2) {
                    type3State = 0;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down);
                }
                break;
        }
    }


    /**
     * Maps the clicked view to tab index 0, 1 or 2 for updateFilterTabs.
     */
    @OnClick({R.id.tv_type1, R.id.ll_type2, R.id.ll_type3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type1:
                updateFilterTabs(0);
                break;
            case R.id.ll_type2:
                updateFilterTabs(1);
                break;
            case R.id.ll_type3:
                updateFilterTabs(2);
                break;
        }
    }

    /**
     * These PageView callbacks only end the refresh layout's animations: showPageLoading finishes
     * a refresh, hidePageLoading finishes a load-more and showPageEmpty marks that no more data
     * exists. The null checks cover callbacks that arrive after the views were unbound.
     */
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
    public void showHotSellRank(DaoGouPddHotSellRankEntity entity) {
        // A response without data changes nothing, so page keeps the last loaded page and the next
        // load-more asks for the same page again. Example: page is 2, load-more asks for 3, and
        // the arrival sets page to 3 and appends; after a refresh requestPage is 1, so the arrival
        // clears both lists first. getGoods_list() must be non-null whenever data is present.
        if (entity.getData() != null) {
            page = requestPage;
            if (page == 1) {
                goodsList.clear();
                goodsAdapter.setNewData(null);
            }
            goodsList.addAll(entity.getData().getGoods_list().getData());
            goodsAdapter.addData(entity.getData().getGoods_list().getData());
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter's pending requests so no callback reaches the views after they are
        // torn down.
        presenter.unsubscribeAll();
    }
}
