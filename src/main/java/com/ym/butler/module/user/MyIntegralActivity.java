/*
 * Shows the user's points balance above a two-column grid of paged products, using a presenter
 * that calls back into showIntegralScore and showProducts. The first load asks for both the score
 * and product page 1. Pull-to-refresh and load-more then ask only for products. The isRefreshing
 * and isLoadingMore flags record which gesture is pending, so the callback knows whether to
 * advance page and which indicator to close. The header buttons open other screens and pass on the
 * shop id this screen received.
 */
package com.ym.butler.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.AllProductEntity;
import com.ym.butler.entity.IntegralListEntity;
import com.ym.butler.entity.IntegralScoreEntity;
import com.ym.butler.module.shop.AllProductActivity;
import com.ym.butler.module.shop.ProductInfoActivity;
import com.ym.butler.module.shop.ShopMaterActivity;
import com.ym.butler.module.user.adapter.MyIntegralAdapter;
import com.ym.butler.module.user.presenter.MyIntegralPresenter;
import com.ym.butler.module.user.presenter.MyIntegralView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的积分
 */

public class MyIntegralActivity extends BaseActivity implements MyIntegralView{
    @BindView(R.id.rv_my_integral_goods)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.srl_my_integral)
    SmartRefreshLayout appRefreshRefreshLayout;
    @BindView(R.id.my_integral_num)
    TextView myIntegralNum;
    /**
     * Set by the refresh and load-more handlers and cleared in stopRefreshing; both are false on
     * the first load, so that response is treated as page 1.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * Last page that was shown successfully; loadNextPage asks for page + 1 and only showProducts
     * advances it, so a failed request leaves it unchanged.
     */
    private int page = 1;
    private final int initialPage = 1;
    private MyIntegralAdapter productAdapter;
    private int shopId;
    /**
     * Collects every loaded page; the same list instance is handed to the adapter each time.
     */
    private List<AllProductEntity.DataBeanX.ListBean.DataBean> products = new ArrayList<>();
    private MyIntegralPresenter myIntegralPresenter;

    @Override
    protected void initViews() {
        setTitleText("我的积分");
        initStatusBar();
        // Stays -1 when the starting intent has no shop_id, and that value is still passed to the
        // presenter and to the screens opened from here.
        shopId = getIntent().getIntExtra("shop_id",-1);
    }

    @Override
    protected void initData() {
        // Load-more runs only when the user pulls up, never automatically at the end of the list.
        appRefreshRefreshLayout.setEnableAutoLoadMore(false);
        appRefreshRefreshLayout.setOnRefreshListener(this::refreshFirstPage);
        appRefreshRefreshLayout.setOnLoadMoreListener(this::loadNextPage);

        appRefreshRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        productAdapter = new MyIntegralAdapter();
        productAdapter.bindToRecyclerView(appRefreshRecyclerView);
        appRefreshRecyclerView.addItemDecoration(new GridSpacingItemDecoration(JUtils.dip2px(10.0F), true, true, false));

        // 空数据视图
        productAdapter.setEmptyView(createTitleView("暂无商品"));

        productAdapter.setOnItemClickListener(this::openProductInfo);
        myIntegralPresenter = new MyIntegralPresenter(this,this);
        String uid = CommUtil.getInstance().getUid();
        // page is 1 here, so showProducts clears the list before adding the first results.
        myIntegralPresenter.loadIntegralAndProducts(uid,shopId,page,1);
    }

    /**
     * 刷新首页
     */
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        isRefreshing = true;
        isLoadingMore = false;
        // Resetting before the request makes showProducts take the page == initialPage branch and
        // replace the grid rather than append to it.
        page = initialPage;
        //刷新
        String uid = CommUtil.getInstance().getUid();
        myIntegralPresenter.loadProducts(uid,shopId,page,1);
    }

    /**
     * 下一页
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        isRefreshing = false;
        isLoadingMore = true;
        String uid = CommUtil.getInstance().getUid();
        // page itself is not changed here; showProducts increments it when the response arrives
        // while isLoadingMore is still set.
        myIntegralPresenter.loadProducts(uid,shopId,page + 1,1);
    }

    private void openProductInfo(BaseQuickAdapter adapter, View view, int position){
        Intent intent = new Intent(this, ProductInfoActivity.class);
        // The clicked item is read back from the adapter's data, which is the products list.
        intent.putExtra("product_id", ((AllProductEntity.DataBeanX.ListBean.DataBean) adapter.getData().get(position)).getGspe_id());
        // Uses the default shop id from CommUtil, not the shopId this screen was opened with.
        intent.putExtra("shop_id", CommUtil.getInstance().getDefaultShopId());
        startActivity(intent);
    }


    /**
     * 结束刷新
     */
    public void stopRefreshing() {
        // Only the indicator of the gesture in progress is closed; on the first load both flags
        // are false and nothing is finished.
        if (isRefreshing) {
            appRefreshRefreshLayout.finishRefresh();
            isRefreshing = false;
        }
        if (isLoadingMore) {
            appRefreshRefreshLayout.finishLoadMore();
            isLoadingMore = false;
        }
    }

    @Override
    public void showProducts(AllProductEntity data) {
        // Must run before stopRefreshing, which clears isLoadingMore; for example, page 2 with a
        // load-more pending becomes 3, the page that was just requested.
        if (isLoadingMore)
            page++;
        stopRefreshing();
        AllProductEntity.DataBeanX dataX = data.getData();
        if (dataX != null) {
            AllProductEntity.DataBeanX.ListBean list = dataX.getList();
            if (list != null) {
                int lastPage = list.getLast_page();
                List<AllProductEntity.DataBeanX.ListBean.DataBean> newList = list.getData();
                boolean isEmptyList = newList == null || newList.isEmpty();
                // On page 1 the old items are dropped, so a refresh replaces the grid instead of
                // duplicating it.
                if (page == initialPage) {
                    products.clear();
                }
                // Example: with last_page 3 and page now 3, further load-more is disabled; a
                // result with last_page 0 or 1 does this on the first page.
                if (page >= lastPage) {
                    appRefreshRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (!isEmptyList) {
                    products.addAll(newList);
                }
                // Called even when the page was empty, so a cleared list falls back to the empty
                // view.
                productAdapter.setNewData(products);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_integral_layout;
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, so presenter work is released while the activity is still
        // alive.
        myIntegralPresenter.unsubscribeAll();
        super.onDestroy();
    }

    @OnClick({R.id.my_integral_log,R.id.my_integral_buy_product,R.id.my_integral_shop_share,R.id.my_integral_look_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_integral_log:
                //积分记录
                openActivityWithShopId(IntegralLogActivity.class);
                break;
            case R.id.my_integral_buy_product:
                //购买积分商品
                openActivityWithShopId(AllProductActivity.class);
                break;
            case R.id.my_integral_shop_share:
                //积分分享
                openActivityWithShopId(ShopMaterActivity.class);
                break;
            case R.id.my_integral_look_product:
                //查看所有产品
                openActivityWithShopId(AllProductActivity.class);
                break;
        }
    }

    private void openActivityWithShopId(Class<? extends BaseActivity> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("shop_id",shopId);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once the base onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void showIntegralScore(IntegralScoreEntity data) {
        IntegralScoreEntity.DataBean scoreEntityData = data.getData();
        if (scoreEntityData !=null){
            int score = scoreEntityData.getScore();
            // Guards against the score arriving while the view field is not bound.
            if (myIntegralNum!=null){
                myIntegralNum.setText(String.valueOf(score));
            }
        }
    }


    @Override
    public void showIntegralList(IntegralListEntity data) {
    }
}
