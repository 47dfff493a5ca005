/*
 * Drives the lease home screen, which shows the user's verification state, the serving shop, the
 * newest order and a goods list. initViews styles the toolbar and registers for bus events.
 * initData wires pull-to-refresh, the scroll listener and the three list adapters, then asks
 * IndexPresenter for the first load. The presenter answers through showIndex and finishRefresh,
 * and pull-to-refresh and two bus events each trigger a reload. When no orders come back, or the
 * user taps the shop card, the shop service panel is revealed and the order list's height is
 * animated. onDestroy releases the presenter and the bus registration.
 */
package com.ym.butler.module.lease;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.LeaseIndexEntity;
import com.ym.butler.module.lease.adapter.IndexOrderAdapter;
import com.ym.butler.module.lease.adapter.IndexProductAdapter;
import com.ym.butler.module.lease.adapter.IndexZdAdapter;
import com.ym.butler.module.lease.presenter.IndexPresenter;
import com.ym.butler.module.lease.presenter.IndexView;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.GridSpacingItemDecoration;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexActivity extends BaseActivity implements IndexView {
    //返回键
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    //标题
    @BindView(R.id.activity_title_tv)
    TextView activityTitleTv;
    //头部背景
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    //滚动试图
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    //头部信息
    @BindView(R.id.ll_top_content)
    LinearLayout llTopContent;
    //申请状态
    @BindView(R.id.ll_no_auth)
    LinearLayout llNoAuth;
    //用户名称
    @BindView(R.id.tv_name)
    TextView tvName;
    //头像
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    //九宫格
    @BindView(R.id.ll_grid)
    LinearLayout llGrid;
    //订单路轴
    @BindView(R.id.rv_zd_list)
    RecyclerView rvZdList;
    //订单列表
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    //商品列表
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    //商家图片
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    //商家名称
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    //商家状态
    @BindView(R.id.tv_shop_status)
    TextView tvShopStatus;
    //商家评分
    @BindView(R.id.srb_shop)
    SimpleRatingBar srbShop;
    //商家评分数字
    @BindView(R.id.tv_shop_score)
    TextView tvShopScore;
    @BindView(R.id.ll_service_shop)
    LinearLayout llServiceShop;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    //工具栏
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cv_look_shop_goods)
    CardView cvLookShopGoods;


    private int pageNo = 0;

    /**
     * Replaced on every showIndex by the list from the response; onItemClick indexes it by adapter
     * position, so it must stay the same list productAdapter shows.
     */
    private ArrayList<LeaseIndexEntity.DataBean.GoodsBean> goodsList = new ArrayList<>();
    /**
     * Holds at most one element, the current order's progress entry, because the timeline adapter
     * takes a list.
     */
    private ArrayList<LeaseIndexEntity.DataBean.OrderSubBean> orderSubList = new ArrayList<>();
    /**
     * Holds at most the first order of the response; the adapter's list mode signals that more
     * exist.
     */
    private ArrayList<LeaseIndexEntity.DataBean.OrderBean> orderList = new ArrayList<>();

    private IndexPresenter presenter;
    private IndexZdAdapter zdAdapter;
    private IndexOrderAdapter orderAdapter;
    private IndexProductAdapter productAdapter;

    /**
     * Shop contact data filled in by showIndex for the call and navigation buttons; shopCoordinate
     * stays null until a non-empty coordinate arrives, and navigation does nothing while it is
     * null.
     */
    private String shopPhone = "";
    private String[] shopCoordinate = null;
    private String shopName = "";
    private String shopAddress = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_index_layout;
    }

    @Override
    protected void initViews() {
        // Makes the status bar transparent with light icons over the header image and pads the
        // toolbar below it; onScrollChanged later switches the icons to dark.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
        initToolbar(toolbar);
        // The default up arrow and navigation icon are removed because the layout supplies its own
        // back ImageView.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(null);
        // The registration must be paired with the unregister in onDestroy; the events arrive at
        // the two onEvent methods.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {
        //刷新加载控件
        srl.setEnableRefresh(true);
        // Only pull-to-refresh is enabled, because the whole screen reloads at once and has no
        // paging.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(layout -> {
            refreshData(layout);
        });
        //监听滚动控件
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        //修改头部背景的高度,根据头部的高度调整
        llTopContent.measure(0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTopBg.getLayoutParams();
        // Makes the background cover header, app bar, status bar and a 50dp margin; for example a
        // 300px header, a 168px app bar, a 72px status bar and 50dp at density 3 (150px) give
        // 690px.
        layoutParams.height = llTopContent.getMeasuredHeight() + (int) (getResources().getDimension(R.dimen.app_bar_height) + JUtils.getStatusBarHeight()) + JUtils.dip2px(50);
        ivTopBg.setLayoutParams(layoutParams);
        //订单路轴
        zdAdapter = new IndexZdAdapter();
        // bindToRecyclerView attaches each adapter to its list; all three start with vertical
        // linear layouts, and the goods list may switch to a grid in showIndex.
        zdAdapter.bindToRecyclerView(rvZdList);
        rvZdList.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new IndexOrderAdapter();
        orderAdapter.bindToRecyclerView(rvOrderList);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new IndexProductAdapter();
        productAdapter.bindToRecyclerView(rvGoodsList);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        // The empty view shows the "no goods" text whenever the goods adapter has no items.
        productAdapter.setEmptyView(createTitleView("无商品~"));
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        //链接服务器
        presenter = new IndexPresenter(this, this);
        // The first load passes true, while pull-to-refresh passes false.
        presenter.loadIndex(true);
    }

    /**
     * The layout argument is not used; the refresh spinner is stopped when the presenter calls
     * finishRefresh.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        presenter.loadIndex(false);
    }

    /**
     * The threshold is the bottom edge of the grid block; with a grid top of 400 and a height of
     * 300, a scrollY of 700 or more gives a white toolbar, dark title, dark back icon and dark
     * status icons, and anything less restores the transparent style, reapplied on every scroll
     * event.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY >= (llGrid.getTop() + llGrid.getMeasuredHeight())) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
            activityTitleTv.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
            ivBack.setImageResource(R.drawable.icon_back);
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteColor));
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
            activityTitleTv.setTextColor(ContextCompat.getColor(this, R.color.whiteColor));
            ivBack.setImageResource(R.drawable.icon_back_white);
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    /**
     * Opens the detail screen for the tapped goods id and animates the product picture as a shared
     * element named "goods_img", which the detail screen must also use for the transition to
     * match.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("id", goodsList.get(position).getId());
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, adapter.getViewByPosition(position, R.id.index_product_pic), "goods_img").toBundle());
    }

    @OnClick({R.id.iv_back, R.id.cv_to_auth, R.id.cv_shop_info, R.id.cv_my_order, R.id.cv_my_loan, R.id.ll_call_shop,
            R.id.ll_nav_shop, R.id.cv_look_shop_goods})
    public void onViewClicked(View view) {
        // One handler serves every clickable view bound by the annotation, choosing the action by
        // view id.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.cv_to_auth://去认证
                Intent intent = new Intent(this, RealNameCertificationActivity.class);
                // The isFromUserClick extra is set true so the verification screen can tell it was
                // opened from this button.
                intent.putExtra("isFromUserClick", true);
                startActivity(intent);
                break;
            case R.id.cv_shop_info://商家信息
                startActivity(new Intent(this, ShopInfoActivity.class));
                break;
            case R.id.cv_my_order://我的订单
                startActivity(new Intent(this, OrderListActivity.class));
                break;
            case R.id.cv_my_loan://我的贷款
                startActivity(new Intent(this, MyLoanActivity.class));
                break;
            case R.id.ll_call_shop://拨打电话
                // The confirmation shows the stored number; on confirm, ACTION_DIAL only opens the
                // dialer with the number filled in, and nothing happens if no number has been
                // loaded yet.
                ConfirmDialogUtil.show(this, "系统提示", "是否拨打电话：" + shopPhone, "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        if (!StringUtil.isEmpty(shopPhone)) {
                            Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopPhone));
                            startActivity(intent1);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "showCallDialog");
                break;
            case R.id.ll_nav_shop:
                // Needs a coordinate split into at least two comma-separated parts; the second
                // part is passed before the first to the map helper.
                if (shopCoordinate == null) {
                    return;
                } else {
                    OpenLocalMapUtil.openLocalMap(this, shopCoordinate[1], shopCoordinate[0], shopName, shopAddress);
                }
                break;
            case R.id.cv_look_shop_goods://查看店铺商品
                showShopServicePanel();
                break;
        }
    }

    @Override
    public void showIndex(LeaseIndexEntity entity) {
        // A response without data leaves the whole screen unchanged.
        if (entity.getData() != null) {
            // An is_auth of 1 shows the name and avatar and hides the verification prompt; any
            // other value shows the prompt with the default avatar.
            if (entity.getData().getIs_auth() == 1) {
                llNoAuth.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(StringUtil.nullToEmpty(entity.getData().getTrue_name()));
                Glide.with(this).load(StringUtil.nullToEmpty(entity.getData().getAvatar()))
                        .placeholder(R.drawable.icon_avatar_def_blue)
                        .error(R.drawable.icon_avatar_def_blue)
                        .into(ivAvatar);

            } else {
                llNoAuth.setVisibility(View.VISIBLE);

                tvName.setVisibility(View.GONE);
                ivAvatar.setImageResource(R.drawable.icon_avatr_def);
            }
            //商家信息
            Glide.with(this).load(entity.getData().getDeptinfo().getThumb())
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .into(ivShopPhoto);
            tvShopName.setText(entity.getData().getDeptinfo().getName());
            tvShopStatus.setText(entity.getData().getDeptinfo().getIs_business_open() == 1 ? "营业中" : "休息中");
            // The score is rounded to one decimal, half up, for the label, while the rating bar
            // gets the raw value; a score of 4.25 shows as "4.3分".
            BigDecimal b = new BigDecimal(entity.getData().getDeptinfo().getScore());
            tvShopScore.setText(b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "分");
            srbShop.setRating(entity.getData().getDeptinfo().getScore());
            //存储车商手机号完善电话的拨打
            shopPhone = entity.getData().getDeptinfo().getTel();
            // An empty coordinate keeps the previous value instead of clearing it.
            if (!StringUtil.isEmpty(entity.getData().getDeptinfo().getCoordinate())) {
                shopCoordinate = entity.getData().getDeptinfo().getCoordinate().split(",");
            }
            shopName = entity.getData().getDeptinfo().getName();
            shopAddress = entity.getData().getDeptinfo().getAddress();
            //赋值给订单路轴
            if (entity.getData().getOrder_sub() != null && entity.getData().getOrder_sub().getOrder_sn() != null) {
                orderSubList.clear();
                orderSubList.add(entity.getData().getOrder_sub());
                zdAdapter.setNewData(orderSubList);
            }
            //赋值给订单列表
            if (entity.getData().getOrder_list() == null || entity.getData().getOrder_list().size() == 0) {
                showShopServicePanel();
            } else {
                //只显示第一条订单
                orderList.clear();
                orderList.add(entity.getData().getOrder_list().get(0));
                orderAdapter.setNewData(orderList);
                orderAdapter.setListMode(entity.getData().getOrder_list().size() <= 1 ? false : true);
            }
            // The old list is cleared before the reference is replaced, and the cast requires the
            // response to hold an ArrayList or null.
            if (goodsList != null) {
                goodsList.clear();
            }
            goodsList = (ArrayList<LeaseIndexEntity.DataBean.GoodsBean>) entity.getData().getGoods();
            productAdapter.setNewData(goodsList);
            if (goodsList != null) {
                //商品列表两列展示
                if (goodsList != null && goodsList.size() > 0) {
                    rvGoodsList.removeAllViews();
                    rvGoodsList.setLayoutManager(new GridLayoutManager(this, 2));
                    if (rvGoodsList.getItemDecorationCount() == 0) {
                        rvGoodsList.addItemDecoration(new GridSpacingItemDecoration(2, JUtils.dip2px(15), false));
                    }
                } else {
                    rvGoodsList.removeAllViews();
                    rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
                }
                productAdapter.setNewData(goodsList);
            }
        }
    }

    @Override
    public void finishRefresh() {
        srl.finishRefresh();
    }

    /**
     * Reveals the shop panel once; later calls return early after re-enabling refresh because the
     * panel is already visible.
     */
    private void showShopServicePanel() {
        srl.setEnableRefresh(true);
        if (llServiceShop.getVisibility() == View.VISIBLE) {
            return;
        }
        // Slides the "look at shop goods" card down 74dp over 600ms, then removes it from layout
        // when the animation ends.
        cvLookShopGoods.animate().translationY(JUtils.dip2px(74)).setInterpolator(new LinearInterpolator()).setDuration(600).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cvLookShopGoods.setVisibility(View.GONE);
            }
        }).start();
        // Screen height left for the order list after the status bar, app bar, header and a 25dp
        // margin; for example 2000px minus 72, 168, 300 and 75 leaves 1385px.
        int viewHeight = (int) (JUtils.getScreenHeight() - JUtils.getStatusBarHeight() - getResources().getDimension(R.dimen.app_bar_height) - llTopContent.getMeasuredHeight() - JUtils.dip2px(25));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvOrderList.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rvOrderList.setLayoutParams(layoutParams);
        // setLayoutParams only requests a new layout, so this reads the height from the list's
        // last measure pass, not the wrap-content height.
        int measuredHeight = rvOrderList.getMeasuredHeight();
        llServiceShop.setVisibility(View.VISIBLE);
        // Only when the list is shorter than the space, its height is animated from viewHeight to
        // its measured height over 600ms.
        if (measuredHeight < viewHeight) {
            animateHeight(rvOrderList, viewHeight, measuredHeight, 600);
        }
    }

    /**
     * 改变View高度
     *
     * @param startHeight 初始高度
     * @param endHeight   结束高度
     * @param duration    时间
     */
    public static void animateHeight(View view, int startHeight, int endHeight, int duration) {
        // Does nothing for a null view or a negative height.
        if (view == null || startHeight < 0 || endHeight < 0) {
            return;
        }
        // ofInt produces integer heights between the two values, each passed to
        // applyAnimatedHeight per frame, using the animator's default interpolator.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.addUpdateListener(animation -> applyAnimatedHeight(view, animation));
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    private static void applyAnimatedHeight(View view, ValueAnimator animation) {
        // Logs each frame's value, then writes it as the view's height; setLayoutParams triggers
        // the relayout that makes the change visible.
        LogUtil.log("变化", animation.getAnimatedValue() + "");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) animation.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }

    /*
    * 人脸认证成功后刷新
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.FaceCheckSuccess faceCheckSuccess) {
        // Reloads the screen after face verification succeeds so the verified name and avatar
        // replace the prompt; MAIN delivery lets the handler touch views.
        presenter.loadIndex(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.LeaseIndexRefresh leaseIndexRefresh) {
        // Reload requested by another screen through the bus, using the same path as the first
        // load.
        presenter.loadIndex(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions and the bus registration made in initViews so no
        // reload or event reaches the destroyed screen.
        presenter.unsubscribeAll();
        EventBus.getDefault().unregister(this);
    }

}
