/*
 * Shows the rental home screen: a pull-to-refresh list of rental packages, with a header holding a
 * banner carousel, a credit area and a summary of the user's current rental order, and a footer of
 * help links. The presenter is asked for data at start-up, on pull-to-refresh and after a
 * credit-certification-success event. It answers through showIndexRent, showMyIndexRent and
 * finishRefresh. showIndexRent stores bannerList, orderSn and rentType for the banner and
 * pay-button handlers to read later, and showMyIndexRent stores the auth flag and mobile number
 * that decide where the credit area leads.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.IndexRentEntity;
import com.ym.butler.entity.IndexRentMyEntity;
import com.ym.butler.module.ymzc.adapter.IndexRentAdapter;
import com.ym.butler.module.ymzc.presenter.IndexRentPresenter;
import com.ym.butler.module.ymzc.presenter.IndexRentView;
import com.ym.butler.module.ymzw.CreditCertificationActivity;
import com.ym.butler.utils.BannerImageLoader;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexRentActivity extends BaseActivity implements IndexRentView {

    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;

    private BannerLayout bannerLayout;
    /**
     * Page number sent with both load calls; this class only ever sets it to 1.
     */
    private int pageNum = 1;
    private IndexRentPresenter presenter;
    private IndexRentAdapter adapter;
    /**
     * Kept in the same order as bannerUrls, so a carousel position indexes the matching banner
     * here.
     */
    private List<IndexRentEntity.DataBean.BannerBean> bannerList;
    private View headerView;
    /**
     * Stays false until showMyIndexRent reports an is_auth of 1.
     */
    private boolean authenticated;
    private String mobile;
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * orderSn and rentType are copied from the first rent_date entry in showIndexRent and read by
     * the pay button when it is clicked, so they hold the latest loaded values.
     */
    private String orderSn = "";
    private int rentType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.index_rent_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("星途出行");
        initStatusBar();
        // Registration lets onEvent receive certification results; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new IndexRentPresenter(this, this);
    }

    @Override
    protected void initData() {
        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IndexRentAdapter();
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        // The header takes adapter position 0, which shifts every package row down by one (see
        // onItemClick).
        adapter.setHeaderView(createHeaderView());
        adapter.setFooterView(createFooterView());
        adapter.setOnItemClickListener(this::onItemClick);
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is switched off, so only pull-to-refresh triggers reloads and finishRefresh
        // normally sees the Refreshing state.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        loadFirstPage();
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // getItem takes the data index, which does not count the header.
        IndexRentEntity.DataBean.PackagelistBean packageBean = (IndexRentEntity.DataBean.PackagelistBean) adapter.getItem(position);
        if (packageBean == null) {
            return;
        }
        String name = packageBean.getName();
        int packageId = packageBean.getPackage_id();
        Intent intent = new Intent(this, RentInfoActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("package_id", packageId);
        // getViewByPosition takes the adapter position, which includes the header, so data item 0
        // sits at position 1; the image found there is the shared element named goods_img for the
        // transition to RentInfoActivity.
        View goodsImg = adapter.getViewByPosition(position + 1, R.id.activity_main_pic_item);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, goodsImg, "goods_img");
        startActivity(intent, options.toBundle());
    }

    /**
     * Resets to the first page, then goes through the presenter's refreshIndexRent path rather
     * than the loadIndexRent path used on start-up.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        loadMoreData();
    }

    private void loadFirstPage() {
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadIndexRent(uid, shopId, pageNum);
    }

    private void loadMoreData() {
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.refreshIndexRent(uid, shopId, pageNum);
    }

    private View createHeaderView() {
        // Inflated against the RecyclerView's parent without attaching (false), so layout params
        // resolve while the adapter adds the view itself.
        headerView = getLayoutInflater().inflate(R.layout.index_rent_head_layout, (ViewGroup) appRefreshRecyclerView.getParent(), false);
        bannerLayout = findView(headerView, R.id.banner);
        bannerLayout.setImageLoader(new BannerImageLoader());
        bannerLayout.setOnBannerItemClickListener(this::onBannerClick);
        findView(headerView, R.id.credit_layout).setOnClickListener(this::onCreditClick);
        return headerView;
    }

    private void onBannerClick(int position) {
        // The carousel position indexes bannerList, filled in showIndexRent in the same order as
        // the image URLs. A banner with an empty URL opens nothing.
        IndexRentEntity.DataBean.BannerBean banner = bannerList.get(position);
        if (banner == null) {
            return;
        }
        String targetUrl = banner.getUrl();
        if (!TextUtils.isEmpty(targetUrl)) {
            Intent intent = new Intent(this, LeaseBannerInfoActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("target_url", targetUrl);
            startActivity(intent);
        }
    }

    private void onCreditClick(View view) {
        // authenticated and mobile come from showMyIndexRent. Until that reply arrives, the
        // default false sends the user to certification with no mobile number.
        if (authenticated) {
            // 已认证过，跳转租车流程说明
            openWebPage("租车流程说明", "https://docs.rental.example/content?alias=zuche");
        } else {
            Intent intent = new Intent(this, CreditCertificationActivity.class);
            intent.putExtra("mobile", mobile);
            intent.putExtra("is_form_user_independent", true);
            startActivity(intent);
        }
    }

    private View createFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.index_rent_foot_layout, (ViewGroup) appRefreshRecyclerView.getParent(), false);
        findView(footerView, R.id.credit_rent).setOnClickListener(this::onCreditRentClick);
        findView(footerView, R.id.rent_process).setOnClickListener(this::openRentProcess);
        findView(footerView, R.id.break_faith).setOnClickListener(this::openBreakFaith);
        return footerView;
    }

    /**
     * 信用租车
     */
    private void onCreditRentClick(View v) {
        openWebPage("信用租车", "https://docs.rental.example/content?alias=creditcar");
    }

    /**
     * 租车流程说明
     */
    private void openRentProcess(View v) {
        openWebPage("租车流程说明", "https://docs.rental.example/content?alias=zuche");
    }

    /**
     * 失信危害
     */
    private void openBreakFaith(View v) {
        openWebPage("失信危害", "https://docs.rental.example/content?alias=breakfaith");
    }

    @Override
    public void finishRefresh() {
        // Stops whichever indicator is active; in any other state nothing happens.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            } else if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showIndexRent(IndexRentEntity entity) {
        IndexRentEntity.DataBean data = entity.getData();
        if (data != null) {
            // Stored so onBannerClick can resolve a clicked position back to its banner.
            bannerList = data.getBanner();
            List<IndexRentEntity.DataBean.PackagelistBean> packageList = data.getPackagelist();
            // Emptied before refilling so images from an earlier load are not kept alongside the
            // new ones.
            if (!bannerUrls.isEmpty()) {
                bannerUrls.clear();
            }
            if (null != bannerList) {
                for (IndexRentEntity.DataBean.BannerBean banner : bannerList) {
                    bannerUrls.add(banner.getImg());
                }
            }
            bannerLayout.setViewUrls(bannerUrls);
            adapter.setNewData(packageList);
            final View llOrder = findView(headerView, R.id.ll_order);
            // The order summary is hidden when rent_date is null or empty; otherwise only its
            // first entry is shown.
            llOrder.setVisibility(entity.getData().getRent_date() == null || entity.getData().getRent_date().size() <= 0 ? View.GONE : View.VISIBLE);

            if (headerView != null && entity.getData().getRent_date() != null && entity.getData().getRent_date().size() > 0) {
                IndexRentEntity.DataBean.RentDateBean rentDateBean = entity.getData().getRent_date().get(0);
                String pName = rentDateBean.getP_name();
                // 商品名字
                TextView tvGoodsName = findView(headerView, R.id.tv_goods_name);
                tvGoodsName.setText(StringUtil.nullToEmpty(pName));
                TextView tvOrderStatus = findView(headerView, R.id.tv_order_status);
                tvOrderStatus.setText(StringUtil.nullToEmpty(rentDateBean.getStatus_txt()));
                // 当前期数
                TextView tvRentNum = findView(headerView, R.id.tv_rent_num);
                tvRentNum.setText("当前期数：".concat(StringUtil.nullToEmpty(rentDateBean.getRent_num())));
                // 本期租金
                TextView tvRentMoney = findView(headerView, R.id.tv_rent_money);
                tvRentMoney.setText("本期租金：".concat(StringUtil.nullToEmpty(rentDateBean.getRent_money())));
                // 到期时间
                TextView tvEndDate = findView(headerView, R.id.tv_end_date);
                tvEndDate.setText("到期时间：".concat(StringUtil.nullToEmpty(rentDateBean.getEnd_time())));
                // 续租时间
                TextView tvRepayDate = findView(headerView, R.id.tv_repay_date);
                tvRepayDate.setText("续租时间：".concat(StringUtil.nullToEmpty(rentDateBean.getEnd_pay_time())));
                orderSn = rentDateBean.getOrder_sn();
                rentType = rentDateBean.getRent_type();
                final View llBottom = findView(headerView, R.id.ll_bottom);
                // The bottom bar is hidden only when the tip is empty and stat is neither 0 nor 3.
                // For example, stat 1 with no tip hides it, while stat 3 shows it even with no
                // tip.
                llBottom.setVisibility(StringUtil.isEmpty(rentDateBean.getTip()) && rentDateBean.getStat() != 0 && rentDateBean.getStat() != 3 ? View.GONE : View.VISIBLE);
                final TextView tvTip = findView(headerView, R.id.tv_tip);
                tvTip.setText(StringUtil.nullToEmpty(rentDateBean.getTip()));
                final View btnPay = findView(headerView, R.id.btn_pay);
                // The pay button appears only for stat 0 or 3, the same states that force the
                // bottom bar visible.
                btnPay.setVisibility(rentDateBean.getStat() == 0 || rentDateBean.getStat() == 3 ? View.VISIBLE : View.GONE);
                // Reads the orderSn and rentType fields at click time, not the values captured
                // here, and does nothing when orderSn is empty.
                btnPay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isEmpty(orderSn)) {
                            Intent intent = new Intent(IndexRentActivity.this, MyOrderRentListActivity.class);
                            intent.putExtra("order_sn", orderSn);
                            intent.putExtra("rent_type", rentType);
                            startActivity(intent);
                        }
                    }
                });
                // The lambda captures this response and its first entry, so a later reload sets a
                // new listener with fresh values.
                llOrder.setOnClickListener(v -> onOrderClick(entity, rentDateBean, v));
            }
        }
    }

    private void onOrderClick(IndexRentEntity entity, IndexRentEntity.DataBean.RentDateBean rentDateBean, View v) {
        // With two or more rent_date entries the user goes to the order list; with exactly one,
        // the detail page opens for that order's order_sn.
        if (entity.getData().getRent_date().size() > 1) {
            startActivity(new Intent(this, MyOrderListActivity.class));
        } else {
            Intent intent = new Intent(IndexRentActivity.this, MyOrderDetailActivity.class);
            intent.putExtra("order_sn", rentDateBean.getOrder_sn());
            startActivity(intent);
        }
    }

    @Override
    public void showMyIndexRent(IndexRentMyEntity entity) {
        IndexRentMyEntity.DataBean dataBean = entity.getData();
        if (dataBean != null) {
            // Only an is_auth of 1 counts as authenticated. When data is null, the previous auth
            // flag and mobile number are kept.
            authenticated = dataBean.getIs_auth() == 1;
            mobile = dataBean.getMobile();
        }
    }

    @OnClick(R.id.iv_right)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_right) {
            startActivity(new Intent(this, UserMsgActivity.class));
        }
    }

    private void openWebPage(String title, String targetUrl) {
        Intent intent = new Intent(this, LeaseBannerInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("target_url", targetUrl);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread. It reloads the page so the header reflects the new
     * certification state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.CreditCertificationSuccess event) {
        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are dropped and the EventBus registration removed before the
        // base teardown, so no reply or event reaches a destroyed screen.
        presenter.unsubscribeAll();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
