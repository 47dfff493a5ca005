/*
 * Shows the search start page: hot keyword tags and paged guess-you-like goods from the presenter,
 * plus the user's past keywords kept in preferences as one comma-joined string. initView wires the
 * three lists and asks for page 1. showSearchHistory replaces the hot tags and appends goods, and
 * load-more asks for the next page through requestPage, which becomes page only when data arrives.
 * Tapping a hot or history tag runs search, which records the keyword and hands it to the host
 * SearchActivity to show results. historyList and hotKeywords are the very lists given to their
 * adapters, so tag clicks index them by adapter position.
 */
package com.ym.butler.module.shoppingGuide.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.DaoGouPddGoodsListItemEntity;
import com.ym.butler.entity.DaoGouPddSearchHistoryEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.shop.adapter.SearchHistoryAdapter;
import com.ym.butler.module.shoppingGuide.GoodsDetailActivity;
import com.ym.butler.module.shoppingGuide.SearchActivity;
import com.ym.butler.module.shoppingGuide.adapter.GuessLikeGoodsAdapter;
import com.ym.butler.module.shoppingGuide.presenter.SearchHistoryFragmentPresenter;
import com.ym.butler.module.shoppingGuide.presenter.SearchHistoryFragmentView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SearchHistoryFragment extends BaseFragment implements PageView, SearchHistoryFragmentView {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.search_hot_rv)
    RecyclerView searchHotRv;
    @BindView(R.id.search_history_rv)
    RecyclerView searchHistoryRv;
    @BindView(R.id.like_rv)
    RecyclerView likeRv;
    @BindView(R.id.ll_history_title)
    RelativeLayout llHistoryTitle;

    private SearchHistoryAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;
    private GuessLikeGoodsAdapter likeAdapter;
    private int page = 1;
    private int requestPage = 1;
    private ArrayList<String> hotKeywords = new ArrayList<>();

    /**
     * Preference key under which the comma-joined keywords are stored; loadHistory, saveHistory
     * and clearHistory all use it.
     */
    private String historyKey = "daogou_search_history";
    /**
     * This is the same list object the history adapter displays. After initView it is refilled in
     * place, so a click at position p reads the keyword shown there.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    private SearchHistoryFragmentPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daogou_search_history_layout;
    }

    @Override
    protected void loadData() {
        //data will load in initView
    }

    @Override
    protected void initView() {
        // Only load-more is enabled, so the first page comes solely from the request made at the
        // end of this method.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(true);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore(refreshLayout);
            }

        });

        hotAdapter = new SearchHistoryAdapter();
        hotAdapter.bindToRecyclerView(searchHotRv);
        // Tags flow left to right and wrap into new rows; vertical scrolling is turned off so the
        // tag list does not scroll by itself.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        searchHotRv.setLayoutManager(flexboxLayoutManager);
        hotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onHotTagClick(adapter, view, position);
        });

        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.bindToRecyclerView(searchHistoryRv);
        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        searchHistoryRv.setLayoutManager(flexboxLayoutManager2);
        // Stored keywords are loaded here, so past searches show without waiting for the network.
        historyList = loadHistory();
        historyAdapter.setNewData(historyList);
        historyAdapter.notifyDataSetChanged();
        // The title row is shown only when at least one keyword is stored.
        llHistoryTitle.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onHistoryTagClick(adapter, view, position);
        });

        likeAdapter = new GuessLikeGoodsAdapter();
        likeAdapter.bindToRecyclerView(likeRv);
        likeRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns with 10dp spacing, converted to pixels for the device density.
        likeRv.addItemDecoration(new SpaceItemDecoration(2, JUtils.dip2px(10.0F)));
        // Requires the host to be a BaseActivity; the empty view shows while no goods have
        // arrived.
        likeAdapter.setEmptyView(((BaseActivity) getActivity()).createFullHeightTitleView("暂无数据~"));

        likeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onLikeGoodsClick(adapter, view, position);
        });

        presenter = new SearchHistoryFragmentPresenter(getContext(), this);
        // true is passed only for this first request; load-more passes false.
        presenter.loadSearchHistory(page, true);

        LogUtil.log("历史", "初始化");
    }

    /**
     * Each load-more asks for the next page; the page is advanced only when its data arrives.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        requestPage = page + 1;
        presenter.loadSearchHistory(requestPage, false);
    }

    private void onHotTagClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_tag:
                search(hotKeywords.get(position));
                break;
            default:
                break;
        }
    }

    private void onHistoryTagClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_tag:
                search(historyList.get(position));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the detail screen with the tapped item's goods id under the extra key "id".
     */
    private void onLikeGoodsClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(getContext(), GoodsDetailActivity.class)
                .putExtra("id", ((DaoGouPddGoodsListItemEntity) adapter.getData().get(position)).getGoods_id()));
    }

    //搜索
    public void search(String keyword) {
        // Keywords that StringUtil treats as empty are ignored, so nothing is saved and the screen
        // does not change.
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        if (keyword.length() > 0) {
            // The keyword is saved before the host is told to fill the box and switch to results;
            // the casts require the host to be SearchActivity.
            saveHistory(keyword);
            ((SearchActivity) getActivity()).fillKeyword(keyword);
            ((SearchActivity) getActivity()).showResults();
        }
    }

    private ArrayList<String> loadHistory() {
        String historys = MyApplication.batteryPrefs.getString(historyKey, "");
        // An empty stored string yields an empty list rather than one blank entry, which is what
        // splitting an empty string would give.
        String[] _historys = StringUtil.isEmpty(historys) ? new String[0] : historys.split(",");
        ArrayList<String> array = new ArrayList<>(Arrays.asList(_historys));
        // The stored order is reversed before it is returned.
        Collections.reverse(array);
        return array;
    }

    //输入后搜索添加记录
    public void saveHistory(String keyword) {
        LogUtil.log("历史", "添加数据");
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        // Example: stored "a,b" loads as [b,a]; saving c gives [b,a,c], which reverses to [c,a,b]
        // for both display and storage. A keyword already in the list stays where it is and is not
        // added twice.
        ArrayList<String> history = loadHistory();
        if (history.size() > 0) {
            if (history.indexOf(keyword) < 0) {
                history.add(keyword);
            }
        } else {
            history.add(keyword);
        }
        Collections.reverse(history);
        // Refills the shared list in place, so the adapter and onHistoryTagClick keep seeing the
        // same object.
        historyList.clear();
        historyList.addAll(history);
        historyAdapter.setNewData(historyList);
        historyAdapter.notifyDataSetChanged();

        String newHistoryString = TextUtils.join(",", history);
        CommUtil.getInstance().savePreference(historyKey, newHistoryString);

        // After any save at least one keyword exists, so the title row is always shown here.
        llHistoryTitle.setVisibility(View.VISIBLE);
    }

    private void clearHistory() {
        // Writing an empty string makes loadHistory return an empty list next time.
        CommUtil.getInstance().savePreference(historyKey, "");
        historyList.clear();
        historyAdapter.setNewData(historyList);
        historyAdapter.notifyDataSetChanged();
        llHistoryTitle.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_clear_history)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_history:
                // History is cleared only when the user confirms; cancelling leaves it untouched.
                ConfirmDialogUtil.show(
                        getContext(),
                        "提示",
                        "是否删除搜索历史",
                        "取消",
                        "确定",
                        new ConfirmDialogUtil.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                clearHistory();
                            }

                            @Override
                            public void onCancel() {

                            }
                        },
                        "delDialog"
                );
                break;
        }
    }

    @Override
    public void showPageLoading() {

    }

    @Override
    public void hidePageLoading() {
        // Ends the load-more animation; the null check covers a callback that arrives after unbind
        // has cleared srl.
        if (srl != null)
            srl.finishLoadMore();
    }

    @Override
    public void showPageEmpty() {
        // No more goods: the footer stops asking for further pages.
        if (srl != null)
            srl.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showSearchHistory(DaoGouPddSearchHistoryEntity entity) {
        // A null data block changes nothing. Each page's hot keywords replace those shown; goods
        // are appended to what is already shown.
        if (entity.getData() != null) {
            // Example: with page 1 shown, load-more asks for 2; when it arrives, page becomes 2
            // and its goods are added below page 1's.
            page = requestPage;
            if (entity.getData().getHot_search() != null) {
                hotKeywords.clear();
                for (DaoGouPddSearchHistoryEntity.DataBeanX.HotSearchBean item : entity.getData().getHot_search()) {
                    hotKeywords.add(item.getKeyword());
                }
                hotAdapter.setNewData(hotKeywords);
                hotAdapter.notifyDataSetChanged();
            }
            likeAdapter.addData(entity.getData().getGoods_list().getData());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter's subscriptions together with the view.
        presenter.unsubscribeAll();
    }
}
