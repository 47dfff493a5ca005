/*
 * Shows a paged list of goods for one category or one special topic, chosen by the special_type
 * extra, and lets the user switch between a list and a two-column grid. A presenter fetches pages
 * and calls back showGoodsList or showSpecialGoodsList, which append to whichever adapter is
 * visible. The two adapters share items only when applyDisplayMode copies them across. Sort taps,
 * pull-to-refresh and load-more all drive the same page/requestedPage pair. initData relies on
 * specialType and the values read in initViews, and it builds both adapters and the presenter
 * before the first load.
 */
package com.ym.butler.module.shoppingGuide;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.DaoGouPddGoodsListEntity;
import com.ym.butler.entity.DaoGouPddGoodsListItemEntity;
import com.ym.butler.entity.DaoGouPddSpecialGoodsListEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.main.fragment.adapter.HomeRecommendGoodsAdapter;
import com.ym.butler.module.main.fragment.adapter.HomeRecommendGoodsListAdapter;
import com.ym.butler.module.shoppingGuide.presenter.ClassGoodsListActivityPresenter;
import com.ym.butler.module.shoppingGuide.presenter.ClassGoodsListActivityView;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.SpaceItemDecoration;

/**
 * 拼多多分类列表
 *
 */

public class ClassGoodsListActivity extends BaseActivity implements PageView, ClassGoodsListActivityView {

    @BindView(R.id.iv_top_activity)
    ImageView ivTopActivity;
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
    @BindView(R.id.iv_show_model)
    ImageView ivShowModel;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.rv_goods_grid)
    RecyclerView rvGoodsGrid;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /**
     * Last page whose goods were shown. It starts at 1 and is reset to 1 by refresh and by every
     * sort change.
     */
    private int page = 1;
    /**
     * Page most recently asked for. The callbacks copy it into page only when data arrives. For
     * example, with page 2, load-more asks for 3, and page becomes 3 once the reply is shown.
     */
    private int requestedPage = 1;
    /**
     * Sort key sent with loadGoodsList. It is empty for the default order, or one of price_asc,
     * price_desc, sale_asc or sale_desc, and it is passed only when specialType is 1.
     */
    private String sortOrder = "";
    /**
     * Cycles 0 → 1 (ascending) → 2 (descending) → 0 on each price tap. saleSortState works the
     * same way for sales, and tapping one resets the other to 0.
     */
    private int priceSortState = 0;//未选中
    private int saleSortState = 0;//未选中
    /**
     * True shows rvGoodsList and false shows rvGoodsGrid. New pages are appended only to the
     * adapter of the current mode.
     */
    private boolean isListMode = true;

    private HomeRecommendGoodsAdapter gridAdapter;
    private HomeRecommendGoodsListAdapter listAdapter;

    /**
     * With 0, loads go through loadSpecialGoodsList with categoryValue. With 1, they go through
     * loadGoodsList with specialValue and sortOrder. Both values are set once in initViews.
     */
    private int specialType = 0;
    private String categoryValue = "";
    private String specialValue = "";
    //模块传递过来的value值 categoryValue，specialValue
    @Override
    protected void initViews() {
        initStatusBar();
        // special_type defaults to 0 when absent. A value other than 0 or 1 matches neither
        // branch, and since every load site checks only for 0 or 1, no request is ever made.
        specialType = getIntent().getIntExtra("special_type", 0);
        if (specialType == 0) {
            // The category view has no filter bar, so sortOrder stays empty here and is never
            // sent.
            llFilter.setVisibility(View.GONE);
            categoryValue = getIntent().getStringExtra("special_value");
        } else if (specialType == 1) {
            llFilter.setVisibility(View.VISIBLE);
            ivTopActivity.setVisibility(View.GONE);
            specialValue = getIntent().getStringExtra("special_value");
            String specialName = getIntent().getStringExtra("special_name");
            // Falls back to a fixed title when no name is passed in.
            toolbarTitle.setText(StringUtil.isEmpty(specialName) ? "专题页" : specialName);
        }
    }

    @Override
    protected void initData() {
        // Removes the toolbar's own navigation icon. Going back is handled through the ib_back
        // click in onViewClicked.
        toolbar.setNavigationIcon(null);

        srlList.setEnableRefresh(true);
        srlList.setEnableLoadMore(true);
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page only moves to the requested page once its goods arrive, so a failed
                // load-more asks for the same page on the next attempt.
                requestedPage = page + 1;
                if (specialType == 1) {

                    presenter.loadGoodsList(requestedPage, specialValue, "", sortOrder, 0, false);
                }
                if (specialType == 0) {
                    presenter.loadSpecialGoodsList(requestedPage, categoryValue, false);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets both counters so the reply is treated as page 1, which clears both
                // adapters before adding.
                page = requestedPage = 1;
                if (specialType == 1) {
                    presenter.loadGoodsList(page, specialValue, "", sortOrder, 0, false);
                }
                if (specialType == 0) {
                    presenter.loadSpecialGoodsList(page, categoryValue, false);
                }
            }
        });
        // Both adapters must exist before applyDisplayMode, which reads from one and writes to the
        // other.
        listAdapter = new HomeRecommendGoodsListAdapter();
        listAdapter.bindToRecyclerView(rvGoodsList);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        // Shown when the adapter holds no goods, for example after a page-1 reply with an empty
        // list.
        listAdapter.setEmptyView(createFullHeightTitleView("暂无数据~"));
        listAdapter.setOnItemClickListener((adapter, view, position) -> onListItemClicked(adapter, view, position));

        gridAdapter = new HomeRecommendGoodsAdapter();
        gridAdapter.bindToRecyclerView(rvGoodsGrid);
        rvGoodsGrid.setLayoutManager(new GridLayoutManager(this, 2));
        rvGoodsGrid.addItemDecoration(new SpaceItemDecoration(2, JUtils.dip2px(10.0f)));
        gridAdapter.setEmptyView(createFullHeightTitleView("暂无数据~"));
        gridAdapter.setOnItemClickListener((adapter, view, position) -> onGridItemClicked(adapter, view, position));

        // Starts in list mode: copies the grid's still-empty data into the list adapter and shows
        // the list.
        applyDisplayMode();

        // The presenter must exist before selectFilter(0), which issues the first page-1 load with
        // the default order.
        presenter = new ClassGoodsListActivityPresenter(ClassGoodsListActivity.this, this);
        selectFilter(0);
    }

    /**
     * 拼多多列表Item点击事件
     */
    private void onListItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped item from the adapter's own data and opens GoodsDetailActivity with its
        // goods_id as the "id" extra.
        startActivity(new Intent(this, GoodsDetailActivity.class).putExtra("id", ((DaoGouPddGoodsListItemEntity) adapter.getData().get(position)).getGoods_id()));
    }

    /**
     * 拼多多列表Item点击事件
     */
    private void onGridItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Same as the list handler, but reads from the grid adapter's data.
        startActivity(new Intent(this, GoodsDetailActivity.class).putExtra("id", ((DaoGouPddGoodsListItemEntity) adapter.getData().get(position)).getGoods_id()));
    }

    /**
     * 设置过滤选项
     *
     * @param type
     */
    private void selectFilter(int type) {
        // Cases 0 to 2 change the sort and reload from page 1. Case 3 only flips the display mode
        // and sends no request.
        switch (type) {
            case 0://综合
                sortOrder = "";
                tvType1.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
                tvType2.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
                tvType3.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));

                ivType2Up.setImageResource(R.drawable.icon_filter_up);
                ivType2Down.setImageResource(R.drawable.icon_filter_down);
                // Clearing both sort states means the next price or sales tap starts again at
                // ascending.
                priceSortState = 0;

                ivType3Up.setImageResource(R.drawable.icon_filter_up);
                ivType3Down.setImageResource(R.drawable.icon_filter_down);
                saleSortState = 0;

                page = requestedPage = 1;
                if (specialType == 1) {
                    presenter.loadGoodsList(page, specialValue, "", sortOrder, 0, true);
                }
                if (specialType == 0) {
                    presenter.loadSpecialGoodsList(page, categoryValue, true);
                }
                break;
            case 1://价格
                tvType1.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
                tvType2.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
                tvType3.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));

                ivType3Up.setImageResource(R.drawable.icon_filter_up);
                ivType3Down.setImageResource(R.drawable.icon_filter_down);
                saleSortState = 0;
                // From state 0, three taps give price_asc, then price_desc, then the empty default
                // key, while the price label stays highlighted.
                if (priceSortState == 0) {
                    sortOrder = "price_asc";
                    priceSortState = 1;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up_s);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down);
                } else if (priceSortState == 1) {
                    sortOrder = "price_desc";
                    priceSortState = 2;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down_s);
                } else if (priceSortState == 2) {
                    sortOrder = "";
                    priceSortState = 0;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down);
                }
                page = requestedPage = 1;
                if (specialType == 1) {
                    presenter.loadGoodsList(page, specialValue, "", sortOrder, 0, true);
                }
                if (specialType == 0) {
                    presenter.loadSpecialGoodsList(page, categoryValue, true);
                }
                break;
            case 2://销量
                tvType1.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
                tvType2.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
                tvType3.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));

                ivType2Up.setImageResource(R.drawable.icon_filter_up);
                ivType2Down.setImageResource(R.drawable.icon_filter_down);
                priceSortState = 0;

                // Same three-step cycle as price: sale_asc, sale_desc, then back to the default
                // order.
                if (saleSortState == 0) {
                    sortOrder = "sale_asc";
                    saleSortState = 1;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up_s);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down);
                } else if (saleSortState == 1) {
                    sortOrder = "sale_desc";
                    saleSortState = 2;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down_s);
                } else if (saleSortState == 2) {
                    sortOrder = "";
                    saleSortState = 0;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down);
                }
                page = requestedPage = 1;
                if (specialType == 1) {
                    presenter.loadGoodsList(page, specialValue, "", sortOrder, 0, true);
                }
                if (specialType == 0) {
                    presenter.loadSpecialGoodsList(page, categoryValue, true);
                }
                break;
            case 3://显示模式
                isListMode = !isListMode;
                applyDisplayMode();
                break;
        }
    }

    /**
     * The hidden adapter never receives appended pages, so switching copies the current items into
     * the adapter being shown. Without this, the new view would show stale or no goods.
     */
    private void applyDisplayMode() {
        if (isListMode) {
            rvGoodsList.setVisibility(View.VISIBLE);
            rvGoodsGrid.setVisibility(View.GONE);
            ivShowModel.setImageResource(R.drawable.icon_grid_model);

            // In grid mode the grid adapter held the current items, so they move into the list
            // adapter here.
            listAdapter.setNewData(gridAdapter.getData());
            listAdapter.notifyDataSetChanged();
        } else {
            rvGoodsList.setVisibility(View.GONE);
            rvGoodsGrid.setVisibility(View.VISIBLE);
            ivShowModel.setImageResource(R.drawable.icon_list_model);

            gridAdapter.setNewData(listAdapter.getData());
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The binding class's listeners pass the clicked view here, and the switch maps each id to a
     * selectFilter index.
     */
    @OnClick({R.id.ib_back, R.id.tv_type1, R.id.ll_type2, R.id.ll_type3, R.id.iv_show_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_type1:
                selectFilter(0);
                break;
            case R.id.ll_type2:
                selectFilter(1);
                break;
            case R.id.ll_type3:
                selectFilter(2);
                break;
            case R.id.iv_show_model:
                selectFilter(3);
                break;
        }
    }

    @Override
    public void showPageLoading() {
        // Ends the pull-to-refresh animation. The null check guards against srlList having been
        // cleared by unbind.
        if (srlList != null) srlList.finishRefresh();
    }

    @Override
    public void hidePageLoading() {
        if (srlList != null) srlList.finishLoadMore();
    }

    @Override
    public void showPageEmpty() {
        // Marks load-more as finished with no further pages to load.
        if (srlList != null) srlList.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showGoodsList(DaoGouPddGoodsListEntity entity) {
        // A reply without data is ignored and page does not advance, so the next load-more asks
        // for the same page again.
        if (entity.getData() != null) {
            page = requestedPage;
            // A page-1 reply replaces everything. Both adapters are cleared so the hidden one
            // keeps no items from an earlier sort.
            if (page == 1) {
                listAdapter.setNewData(null);
                gridAdapter.setNewData(null);
            }
            // Appends only to the visible adapter. applyDisplayMode copies the items across on the
            // next mode switch.
            if (isListMode) {
                listAdapter.addData(entity.getData().getGoods_list().getData());
            } else {
                gridAdapter.addData(entity.getData().getGoods_list().getData());
            }
        }
    }

    @Override
    public void showSpecialGoodsList(DaoGouPddSpecialGoodsListEntity entity) {
        if (entity.getData() != null) {
            page = requestedPage;
            // The title is taken from every reply, while the banner is set only from page 1.
            toolbarTitle.setText(entity.getData().getSpecial().getTitle());
            if (page == 1) {
                // With no banner URL, the header image is hidden. Otherwise Glide loads it with
                // full disk caching and shows default_pic on error.
                if (StringUtil.isEmpty(entity.getData().getSpecial().getBanner_img())) {
                    ivTopActivity.setVisibility(View.GONE);
                } else {
                    ivTopActivity.setVisibility(View.VISIBLE);
                    Glide.with(ClassGoodsListActivity.this)
                            .load(entity.getData().getSpecial().getBanner_img())
                            .error(R.drawable.default_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivTopActivity);
                }
                listAdapter.setNewData(null);
                gridAdapter.setNewData(null);
            }
            if (isListMode) {
                listAdapter.addData(entity.getData().getGoods_list().getData());
            } else {
                gridAdapter.addData(entity.getData().getGoods_list().getData());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_class_goods_list_activity;
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's subscriptions before teardown. This relies on presenter having
        // been created in initData.
        presenter.unsubscribeAll();
        super.onDestroy();
    }

    /**
     * Created in initData and used by the refresh listeners, selectFilter and onDestroy.
     */
    private ClassGoodsListActivityPresenter presenter;
}
