/*
 * Lists the shops matching the kwd keyword, asking SearchShopPresenter for page 1 and showing that
 * answer without paging or refresh. A tap on a shop's child view records its position and passes
 * the token and shop id to the presenter's onSearchTextChanged. The class shares the
 * SearchShopView callbacks with SearchResultActivity but fills in only showShops.
 */
package com.ym.butler.module.shop;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.SearchProductEntity;
import com.ym.butler.entity.SearchShopEntity;
import com.ym.butler.module.shop.adapter.SearchShopAdapter;
import com.ym.butler.module.shop.presenter.SearchShopPresenter;
import com.ym.butler.module.shop.presenter.SearchShopView;
import com.ym.butler.utils.CommUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class SearchShopActivity extends BaseActivity implements SearchShopView {

    @BindView(R.id.search_shop_Recy)
    RecyclerView searchShopRecy;
    private SearchShopPresenter presenter;
    private SearchShopAdapter shopAdapter;
    private String keyword;
    private int selectedPosition;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.search_shop_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("搜索");
        initStatusBar();
        keyword = getIntent().getStringExtra("kwd");
    }

    @Override
    protected void initData() {
        searchShopRecy.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by 5-pixel dividers in the window background color.
        searchShopRecy.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.windowbgColor)).size(5).build());
        shopAdapter = new SearchShopAdapter();
        shopAdapter.bindToRecyclerView(searchShopRecy);
        shopAdapter.setEmptyView(createFullHeightTitleView("暂无门店"));
        // Only clicks on child views of a row reach the handler, not clicks on the whole row.
        shopAdapter.setOnItemChildClickListener(this::onItemChildClick);
        presenter = new SearchShopPresenter(this, this);
        // The keyword comes in as "kwd", as on SearchResultActivity; the uid is sent as the token.
        token = CommUtil.getInstance().getUid();
        // Only the first page is ever requested here.
        presenter.loadShops(token, keyword, 1);
    }

    /**
     * Does nothing when the adapter has no item at position; otherwise it remembers the position
     * before calling the presenter.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SearchShopEntity.DataBeanX.DataBean item = (SearchShopEntity.DataBeanX.DataBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        selectedPosition = position;
        int shopId = item.getId();
        presenter.onSearchTextChanged(token, shopId);
    }


    @Override
    public void showShops(SearchShopEntity entity) {
        // Null data keeps the rows already shown; otherwise this page replaces them outright,
        // since nothing is appended here.
        SearchShopEntity.DataBeanX data = entity.getData();
        if (data != null) {
            List<SearchShopEntity.DataBeanX.DataBean> list = data.getData();
            shopAdapter.setNewData(list);
        }
    }

    @Override
    public void showProducts(SearchProductEntity entity) {

    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
