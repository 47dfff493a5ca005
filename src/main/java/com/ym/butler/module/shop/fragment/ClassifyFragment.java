/*
 * Shows one category's products in a two-column grid with pull-to-refresh and manual load-more,
 * fetching pages through AllProductPresenter and receiving them through the ClassifyProductView
 * callbacks. Requests read the shop id and the search box from the host, which must be an
 * AllProductActivity. page and the refreshing/loadingMore flags are shared between the request
 * methods and showProducts: loadData, search and filterByClassify reset page to 1, load-more asks
 * for page + 1, and the response advances page and stops the indicators. loadData only runs once
 * the views are ready and the fragment is visible.
 */
package com.ym.butler.module.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.AllProductEntity;
import com.ym.butler.module.shop.AllProductActivity;
import com.ym.butler.module.shop.ProductInfoActivity;
import com.ym.butler.module.shop.adapter.ClassifyAdapter;
import com.ym.butler.module.shop.presenter.AllProductPresenter;
import com.ym.butler.module.shop.presenter.ClassifyProductView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment implements ClassifyProductView {
    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout appRefreshRefreshLayout;

    private AllProductPresenter presenter;
    /**
     * Category id sent with every request; read from the arguments or replaced by
     * filterByClassify.
     */
    private String classify;
    /**
     * Record which request is pending, so showProducts and showError know which indicator to
     * finish and whether to advance page.
     */
    private boolean refreshing, loadingMore;
    /**
     * Last page already shown; 1 after any fresh query.
     */
    private int page = 1;
    /**
     * The adapter is given this same list, so a position in onItemClick indexes the row on screen.
     */
    private List<AllProductEntity.DataBeanX.ListBean.DataBean> products = new ArrayList<>();
    private ClassifyAdapter classifyAdapter;
    /**
     * Set at the end of initView, so loadData does nothing before the views and the presenter
     * exist.
     */
    private boolean ready;
    private int shopId;

    @Override
    protected void loadData() {
        // When either check fails, nothing is requested and page keeps its old value.
        if (!ready || !userVisible) {
            return;
        }
        page = 1;
        String uid = CommUtil.getInstance().getUid();
        String search = CommUtil.getInstance().getTextWithoutSpaces(((AllProductActivity) getActivity()).searchEditText);
        presenter.loadAllProducts(shopId, uid, search, classify, page);
    }

    /**
     * catId is stored under the "classify" key that initView and onRefresh read back.
     */
    public static ClassifyFragment newInstance(String catId) {

        ClassifyFragment fragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classify", catId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // The cast fails unless the host is an AllProductActivity; shopId is read only here.
        shopId = ((AllProductActivity) getActivity()).shopId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_refresh_list_layout;
    }


    @Override
    protected void initView() {
        if (getArguments() != null) {
            classify = getArguments().getString("classify");
        }
        // With auto load-more off, the next page is fetched only when the user pulls up.
        appRefreshRefreshLayout.setEnableAutoLoadMore(false);
        appRefreshRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> ClassifyFragment.this.onRefresh(refreshLayout));
        appRefreshRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> ClassifyFragment.this.onLoadMore(refreshLayout));

        appRefreshRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        classifyAdapter = new ClassifyAdapter();
        classifyAdapter.bindToRecyclerView(appRefreshRecyclerView);
        appRefreshRecyclerView.addItemDecoration(new GridSpacingItemDecoration
                (JUtils.dip2px(1.0F), false, true, false));
        classifyAdapter.setEmptyView(((BaseActivity) getActivity()).createFullHeightTitleView("暂无商品"));
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> ClassifyFragment.this.onItemClick(adapter, view, position));
        presenter = new AllProductPresenter(getActivity(), this);
        ready = true;
        // ready is set first because loadData returns early otherwise; an empty category skips the
        // first fetch until a refresh or filterByClassify supplies one.
        if (!TextUtils.isEmpty(classify)) {
            loadData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        loadingMore = false;
        // If the category is still empty it is read from the arguments again, then loadData
        // restarts from page 1.
        if (getArguments() != null && TextUtils.isEmpty(classify)) {
            classify = getArguments().getString("classify");
        }
        loadData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        loadingMore = true;
        // page is advanced only when the response arrives, so a failed load-more asks for the
        // same page again next time.
        String uid = CommUtil.getInstance().getUid();
        String search = CommUtil.getInstance().getTextWithoutSpaces(((AllProductActivity) getActivity()).searchEditText);
        presenter.loadAllProducts(shopId, uid, search, classify, page + 1);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
        // The shop id extra comes from CommUtil's default shop, not from the shopId this fragment
        // sends with its requests.
        intent.putExtra("product_id", products.get(position).getGspe_id());
        intent.putExtra("shop_id", CommUtil.getInstance().getDefaultShopId());
        getActivity().startActivity(intent);
    }


    @Override
    public void showProducts(AllProductEntity entity) {
        // page must advance before showError, because showError clears loadingMore. Example: three
        // pages with page at 1; load-more asks for 2, the response makes page 2, 2 < 3 keeps
        // load-more open and the rows are appended; the next one makes page 3, and 3 >= 3 ends
        // load-more.
        if (loadingMore) {
            page++;
        }
        // Stops whichever indicator is running, even when the response carries no data.
        showError();
        AllProductEntity.DataBeanX data = entity.getData();
        if (data == null) {
            return;
        }
        AllProductEntity.DataBeanX.ListBean listBean = data.getList();
        if (listBean == null) {
            return;
        }

        int lastPage = listBean.getLast_page();
        List<AllProductEntity.DataBeanX.ListBean.DataBean> datas = listBean.getData();
        boolean empty = datas == null || datas.isEmpty();

        // A fresh query replaces the list; later pages append to it.
        if (page == 1) {
            products.clear();
        }

        if (page >= lastPage) {
            appRefreshRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        if (!empty) {
            products.addAll(datas);
        }
        classifyAdapter.setNewData(products);
    }

    @Override
    public void showError() {
        if (refreshing) {
            appRefreshRefreshLayout.finishRefresh();
            refreshing = false;
        }
        if (loadingMore) {
            appRefreshRefreshLayout.finishLoadMore();
            loadingMore = false;
        }
    }

    /**
     * Same list handling as the end of showProducts, but it neither advances page nor stops the
     * refresh or load-more indicators.
     */
    public void showList(AllProductEntity.DataBeanX.ListBean listBean) {
        if (listBean == null) {
            return;
        }
        int lastPage = listBean.getLast_page();
        List<AllProductEntity.DataBeanX.ListBean.DataBean> datas = listBean.getData();
        boolean empty = datas == null || datas.isEmpty();

        if (page == 1) {
            products.clear();
        }

        if (page >= lastPage) {
            appRefreshRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        if (!empty) {
            products.addAll(datas);
        }
        classifyAdapter.setNewData(products);
    }

    /**
     * Uses the given keyword rather than the search box; a later refresh or load-more reads the
     * box again.
     */
    public void search(String keyword) {
        page = 1;
        String uid = CommUtil.getInstance().getUid();
        presenter.loadAllProducts(shopId, uid, keyword, classify, page);
    }

    /**
     * Uses the search box text, the same text that later refresh and load-more requests read.
     */
    public void filterByClassify(int classify) {
        // Storing the new category keeps later refresh and load-more requests within it.
        this.classify = String.valueOf(classify);
        page = 1;
        String uid = CommUtil.getInstance().getUid();
        String search = CommUtil.getInstance().getTextWithoutSpaces(((AllProductActivity) getActivity()).searchEditText);
        presenter.loadAllProducts(shopId, uid, search, this.classify, page);
    }

    @Override
    public void onDestroyView() {
        // presenter is created in initView, so this relies on initView having run.
        presenter.unsubscribeAll();
        super.onDestroyView();
    }
}
