/*
 * Drives a product detail screen whose data comes from GoodsDetailActivityPresenter on every
 * resume; showGoodsDetail then fills the image banner, price, coupon, shop, detail-image and
 * recommendation sections. A scroll listener maps the scroll offset onto three tabs and fades the
 * toolbar in over the banner height, while tab taps animate the scroll and set autoScrolling so
 * the listener does not override the tapped tab. The scroll thresholds stay zero until
 * onWindowFocusChanged measures the layout. Bottom buttons branch on showType: they open login or
 * invitation-code screens, or request share data. They can also submit an action whose code waits
 * in pendingAction until the next detail load, and showShareInfo turns the share response into a
 * scheme link, a web page or a share screen.
 */
package com.ym.butler.module.shoppingGuide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.DaoGouPddGoodsDetailEntity;
import com.ym.butler.entity.DaoGouPddGoodsListItemEntity;
import com.ym.butler.entity.DaoGouPddGoodsShareEntity;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.main.fragment.adapter.HomeRecommendGoodsAdapter;
import com.ym.butler.module.shoppingGuide.adapter.GoodsDetailImageAdapter;
import com.ym.butler.module.shoppingGuide.presenter.GoodsDetailActivityPresenter;
import com.ym.butler.module.shoppingGuide.presenter.GoodsDetailActivityView;
import com.ym.butler.module.user.LoginActivity;
import com.ym.butler.module.web.WebActivity;
import com.ym.butler.utils.CenterAlignImageSpan;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.PddUtils;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.utils.ZoomMediaUtil;
import com.ym.butler.widget.SpaceItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GoodsDetailActivity extends BaseActivity implements GoodsDetailActivityView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_description_score)
    TextView tvShopDescriptionScore;
    @BindView(R.id.tv_shop_service_score)
    TextView tvShopServiceScore;
    @BindView(R.id.tv_shop_logistics_score)
    TextView tvShopLogisticsScore;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.fab_to_top)
    FloatingActionButton fabToTop;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.root_scroll_view)
    NestedScrollView rootScrollView;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rv_img_detail)
    RecyclerView rvImgDetail;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.cv_coupon)
    CardView cvCoupon;
    @BindView(R.id.cv_all_coupon)
    CardView cvAllCoupon;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_tip)
    TextView tvMoneyTip;
    @BindView(R.id.tv_goods_old_money)
    TextView tvGoodsOldMoney;
    @BindView(R.id.tv_goods_sales_num)
    TextView tvGoodsSalesNum;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_coupon_date)
    TextView tvCouponDate;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.tv_banner_number)
    TextView tvBannerNumber;
    @BindView(R.id.tv_share_tip)
    TextView tvShareTip;
    @BindView(R.id.tv_buy_tip)
    TextView tvBuyTip;
    @BindView(R.id.tv_coupon_receive)
    TextView tvCouponReceive;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_goods_city)
    TextView tvGoodsCity;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @BindView(R.id.ll_sc)
    LinearLayout llSc;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;

    /**
     * Created at the end of initData; onResume, the click handlers and onDestroy all dereference
     * it.
     */
    private GoodsDetailActivityPresenter presenter;
    /**
     * Taken from the "id" extra in initViews and replaced in onNewIntent; each onResume reloads
     * whichever id it holds.
     */
    private String goodsId = "";
    /**
     * Stays -1 until a detail arrives, so the buy, share and coupon buttons match no branch and do
     * nothing before then.
     */
    private int showType = -1;
    /**
     * Set once the first non-null detail is shown, so onResume passes true to loadGoodsDetail only
     * until then.
     */
    private boolean dataLoaded = false;
    /**
     * Kept so showShareInfo can hand the current goods to GoodsShareActivity as a serializable
     * extra.
     */
    private DaoGouPddGoodsDetailEntity.DataBeanX.GoodsBean goods;
    private HomeRecommendGoodsAdapter recommendAdapter;
    private GoodsDetailImageAdapter detailImageAdapter;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Replaced by setupBanner; the page counter reads its size.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * One entry per banner image, all sharing the banner's on-screen rect, indexed by banner
     * position for previews.
     */
    private ArrayList<PreViewInfo> bannerPreviewInfos = new ArrayList<>();
    /**
     * Rebuilt from the detail adapter's data, so a clicked position indexes the matching entry.
     */
    private ArrayList<PreViewInfo> detailPreviewInfos = new ArrayList<>();

    /**
     * Scroll distance over which the toolbar fades in: banner height minus toolbar height.
     */
    int bannerScrollRange = 0;
    int goodsInfoHeight = 0;
    //第一二个tab切换的滚动阈值
    int firstTabThreshold = 0;
    int secondTabThreshold = 0;
    /**
     * 0, 1 or 2, matching the order of the tabs built in initTabs.
     */
    private int currentTabIndex = 0;
    // 避免程序触发tab滚动
    private boolean autoScrolling = false;
    // 待处理的自动操作
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_goods_detail_layout;
    }

    @Override
    protected void initViews() {
        setStatusBarTransparentWidthTitleView(toolbar);
        goodsId = getIntent().getStringExtra("id");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        goodsId = intent.getStringExtra("id");
    }


    @Override
    protected void initData() {
        // Prepares the zoom preview helper before any click can open a preview.
        ZoomMediaUtil.init();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(null);
        // Measures with unspecified width and height so the info block has a measured height
        // before the first layout pass.
        llGoodsInfo.measure(0, 0);//提前测量
        //设置滚动监听
        rootScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //滚动变色和tab切换
            if (scrollY >= 0 && scrollY < firstTabThreshold) {
                currentTabIndex = 0;
            } else if (scrollY >= firstTabThreshold && scrollY < secondTabThreshold) {
                currentTabIndex = 1;
            } else {
                currentTabIndex = 2;
            }

            //板块切换
            //如果不是tab触发的滑动则设置比价切换上方tab
            if (!autoScrolling) {
                tabLayout.setCurrentTab(currentTabIndex);
            }
            tabLayout.setVisibility(scrollY <= 0 ? View.INVISIBLE : View.VISIBLE);
            // Clamping to 0..bannerScrollRange keeps ratio within 0..1; with a range of 600 and
            // scrollY 300, ratio is 0.5 and the tabs are half opaque.
            if (scrollY >= bannerScrollRange) scrollY = bannerScrollRange;
            if (scrollY < 0) scrollY = 0;
            float ratio = scrollY * 1.0f / bannerScrollRange;
            LogUtil.log("比例", String.valueOf(ratio));
            // Past the banner the toolbar is opaque, so the status bar gets dark icons, banner
            // autoplay stops and the back-to-top button slides in; above it, all three revert.
            if (scrollY >= bannerScrollRange) {
                ImmersionBar.with(this).titleBar(toolbar).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
                banner.stop();
                showFab(fabToTop);
            } else {
                ImmersionBar.with(this).titleBar(toolbar).transparentStatusBar().statusBarDarkFont(false).init();
                banner.start();
                hideFab(fabToTop);
            }
            tabLayout.setAlpha(ratio);
            //颜色变化
            ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            // 0 is fully transparent and -1 is opaque white, so the toolbar background moves from
            // transparent to white as ratio goes from 0 to 1.
            int intValue = (int) argbEvaluator.evaluate(ratio, 0, -1);
            toolbar.setBackgroundColor(intValue);
            LogUtil.log(scrollY + "", firstTabThreshold + " , " + secondTabThreshold);
        });
        //初始化锚点监听
        initTabs();
        //初始化推荐列表
        recommendAdapter = new HomeRecommendGoodsAdapter();
        recommendAdapter.bindToRecyclerView(rvRecommend);
        rvRecommend.addItemDecoration(new SpaceItemDecoration(2, JUtils.dip2px(10)));
        recommendAdapter.setEmptyView(createTitleView("暂无推荐~"));
        // Opens another instance of this screen for the tapped goods id; if an existing instance
        // is reused, onNewIntent swaps the id instead.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("id", ((DaoGouPddGoodsListItemEntity) adapter.getData().get(position)).getGoods_id());
            startActivity(intent);
        });

        //初始化详情图列表
        detailImageAdapter = new GoodsDetailImageAdapter();
        detailImageAdapter.bindToRecyclerView(rvImgDetail);
        rvImgDetail.setLayoutManager(new LinearLayoutManager(this));
        detailImageAdapter.setEmptyView(createTitleView("暂无数据~"));
        detailImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked view's visible rect is the origin the preview zooms from.
            Rect bounds = new Rect();
            if (banner != null) {
                view.getGlobalVisibleRect(bounds);
            }
            detailPreviewInfos.get(position).setBounds(bounds);
            ZoomMediaUtil.preview(this, detailPreviewInfos, position);
        });

        presenter = new GoodsDetailActivityPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so login state and showType are fresh after returning from
        // LoginActivity or another screen.
        presenter.loadGoodsDetail(goodsId, !dataLoaded);
        // Logged-in users see the share-earn and self-buy saving amounts; otherwise the labels are
        // plain and the amounts are hidden.
        if (CommUtil.getInstance().isLogin()) {
            tvShareTip.setText("分享赚");
            tvShareMoney.setVisibility(View.VISIBLE);
            tvBuyTip.setText("自购省");
            tvBuyMoney.setVisibility(View.VISIBLE);
        } else {
            tvShareTip.setText("分享");
            tvShareMoney.setVisibility(View.GONE);
            tvBuyTip.setText("自购");
            tvBuyMoney.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the three anchor tabs in the same order as the scroll ranges, so a tab index and
     * currentTabIndex always mean the same section.
     */
    private void initTabs() {
        String[] tabName = {"宝贝", "推荐", "详情"};   //显示的tab标题
        for (String title : tabName) {
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    // Returning 0 for both icons leaves the tabs text-only.
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });  //不需要图片
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //点击tab  nestScrollView移动到相应的位置
                switch (position) {
                    case 0:
                        animateScrollTo(rootScrollView, 0, 0);
                        break;
                    case 1:
                        animateScrollTo(rootScrollView, 0, firstTabThreshold);
                        break;
                    case 2:
                        animateScrollTo(rootScrollView, 0, secondTabThreshold);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Called on each detail load with a non-null image list; clearing the preview list first stops
     * reloads from appending duplicates.
     */
    private void setupBanner(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        bannerPreviewInfos.clear();
        for (String i : imageUrls) {
            PreViewInfo previewInfo = new PreViewInfo(i);
            Rect bounds = new Rect();
            if (banner != null) {
                // Every banner image is previewed from the same place, so each entry gets the
                // banner's own rect.
                banner.getGlobalVisibleRect(bounds);
            }
            previewInfo.setBounds(bounds);
            bannerPreviewInfos.add(previewInfo);
        }
        banner.setAdapter(new BannerImageAdapter<String>(imageUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                bindImage(holder, data, position, size);
            }

            public void bindImage(BannerImageHolder holder, String data, int position, int size) {
                //根据需求自行替换加载图片的框架
                Glide.with(GoodsDetailActivity.this)
                        .load(data)
                        .into(holder.imageView);
            }
        }).setOnBannerListener((data, position) -> {
            // The banner position indexes bannerPreviewInfos, which is built in the same order as
            // imageUrls.
            ZoomMediaUtil.preview(GoodsDetailActivity.this, bannerPreviewInfos, position);
        }).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index is 0-based, so "position + 1" shows 1-based counts such as "2/5". The
                // size is read from the field so it follows the latest setupBanner list.
                tvBannerNumber.setText((position + 1) + "/" + GoodsDetailActivity.this.imageUrls.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new RectangleIndicator(this), false);

        // Shows the first page's count before any page-change callback fires.
        tvBannerNumber.setText(1 + "/" + imageUrls.size());

    }

    @OnClick({R.id.fab_to_top, R.id.ib_back, R.id.tv_my_buy, R.id.ll_home, R.id.tv_share_buy, R.id.tv_coupon_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_to_top:
                // Posting queues the scroll on the scroll view's message queue instead of running
                // it inside the click.
                rootScrollView.post(() -> scrollToTop());
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ll_home:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.tv_my_buy:
            case R.id.tv_share_buy:
            case R.id.tv_coupon_receive:
                // Both action codes map buttons the same way: coupon receive is 1, self-buy is 2
                // and share-buy is 3; showShareInfo reads 1 and 2 as purchase links and 3 as the
                // share screen.
                if (showType == 2) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (showType == 4) {
                    // The code is stored as well as submitted, because showActionResult reloads
                    // the detail and showGoodsDetail then runs shareGoods with it.
                    if (view.getId() == R.id.tv_coupon_receive) {
                        pendingAction = 1;
                    } else if (view.getId() == R.id.tv_share_buy) {
                        pendingAction = 3;
                    } else if (view.getId() == R.id.tv_my_buy) {
                        pendingAction = 2;
                    }
                    presenter.submitGoodsAction(pendingAction);
                } else if (showType == 5) {
                    startActivity(new Intent(this, BindInvitationCodeActivity.class));
                } else if (showType == 1) {
                    if (view.getId() == R.id.tv_coupon_receive) {
                        presenter.shareGoods(goodsId, 1);
                    } else if (view.getId() == R.id.tv_share_buy) {
                        presenter.shareGoods(goodsId, 3);
                    } else if (view.getId() == R.id.tv_my_buy) {
                        presenter.shareGoods(goodsId, 2);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void scrollToTop() {
        rootScrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //获取滚动阈值信息
        bannerScrollRange = banner.getMeasuredHeight() - toolbar.getMeasuredHeight();
        goodsInfoHeight = llGoodsInfo.getMeasuredHeight();
        // With an info block of 1400, a toolbar of 150 at top 0 and 6dp of 18 px, the first tab
        // starts at 1268; a 900 px recommendation list puts the second at 2300.
        firstTabThreshold = goodsInfoHeight - toolbar.getMeasuredHeight() - toolbar.getTop() + JUtils.dip2px(6);
        secondTabThreshold = goodsInfoHeight + rvRecommend.getMeasuredHeight();

    }

    /**
     * 通过属性动画实现视图平滑移动
     */
    public void animateScrollTo(NestedScrollView target, int x, int y) {
        ObjectAnimator xTranslate = ObjectAnimator.ofInt(target, "scrollX", x);
        ObjectAnimator yTranslate = ObjectAnimator.ofInt(target, "scrollY", y);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(600);
        animatorSet.playTogether(xTranslate, yTranslate);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                autoScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                autoScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                autoScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    /**
     * 隐藏 FAB
     */
    private void hideFab(FloatingActionButton fab) {
        // The cast assumes the button sits in a FrameLayout; other layout params throw
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fab.getLayoutParams();
        int fabMargin = layoutParams.rightMargin;

        // Sliding right by the button width plus its right margin moves it fully past the screen
        // edge.
        fab.animate().translationX(fab.getWidth() + fabMargin).setInterpolator(new LinearInterpolator()).start();
    }

    /**
     * 显示 FAB
     */
    private void showFab(FloatingActionButton fab) {
        // Returning the translation to 0 puts the button back in its laid-out spot.
        fab.animate().translationX(0).setInterpolator(new LinearInterpolator()).start();
    }

    @Override
    public void showGoodsDetail(DaoGouPddGoodsDetailEntity entity) {
        // A response without data leaves the screen and dataLoaded as they were.
        if (entity.getData() == null) {
            return;
        }
        dataLoaded = true;
        if (entity.getData().getGoods() != null) {
            DaoGouPddGoodsDetailEntity.DataBeanX.GoodsBean bean = entity.getData().getGoods();
            goods = bean;
            // Read before any other field so the bottom buttons branch on the latest type.
            showType = bean.getZhuan_info().getShow_type();
            //轮播图
            if (entity.getData().getGoods().getGoods_imgs() != null)
                setupBanner((ArrayList<String>) entity.getData().getGoods().getGoods_imgs());
            //价格
            tvMoneyTip.setVisibility(bean.getHas_coupon() == 1 ? View.VISIBLE : View.GONE);
            tvMoney.setText("￥".concat(bean.getEnd_price()));
            tvGoodsOldMoney.setVisibility(bean.getHas_coupon() == 1 ? View.VISIBLE : View.GONE);
            tvGoodsOldMoney.setText("￥".concat(bean.getGoods_price()));
            tvGoodsSalesNum.setText("销量".concat(bean.getSales_tip()));
            llCity.setVisibility(StringUtil.isEmpty(bean.getProvcity()) ? View.GONE : View.VISIBLE);
            if (!StringUtil.isEmpty(bean.getProvcity())) {
                tvGoodsCity.setText(bean.getProvcity());
            }


            tvGoodsOldMoney.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            //商品名称前加平台图标
            SpannableString spannable = new SpannableString("logo ".concat(bean.getGoods_name()));
            tvGoodsName.setText(bean.getGoods_name());
            Glide.with(GoodsDetailActivity.this)
                    .load(bean.getPlatform_img())
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                            //处理获取到的drawable对象
                            resource.setBounds(0, 0, JUtils.dip2px(15), JUtils.dip2px(15));
                            CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(resource);
                            // The span covers indexes 0 to 3, exactly the "logo" placeholder.
                            spannable.setSpan(centerAlignImageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvGoodsName.setLineSpacing(12f, 1f);
                            tvGoodsName.setText(spannable);
                        }
                    });
            //优惠券
            cvCoupon.setVisibility(bean.getHas_coupon() == 1 ? View.VISIBLE : View.GONE);
            if (bean.getHas_coupon() == 1) {
                tvCouponMoney.setText(bean.getCoupon_money().concat("元优惠券"));
                if (!StringUtil.isEmpty(bean.getCoupon_start_time()) && !StringUtil.isEmpty(bean.getCoupon_end_time())) {
                    // Characters 5 to 9 of a yyyy-MM-dd style string give its MM-dd part; a string
                    // shorter than 10 characters throws StringIndexOutOfBoundsException.
                    String start = bean.getCoupon_start_time().substring(5, 10);
                    String end = bean.getCoupon_end_time().substring(5, 10);
                    tvCouponDate.setText("有效日期".concat(start.concat("至").concat(end)));
                }
            }

            //店铺信息
            ivShopImg.setVisibility(StringUtil.isEmpty(bean.getShop_img()) ? View.GONE : View.VISIBLE);
            if (!StringUtil.isEmpty(bean.getShop_img())) {
                Glide.with(this)
                        .load(bean.getShop_img())
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivShopImg);
            }
            tvShopName.setText(bean.getShop_name());
            tvShopDescriptionScore.setText("宝贝描述：".concat(bean.getDesc_txt()));
            tvShopServiceScore.setText("卖家服务：".concat(bean.getServ_txt()));
            tvShopLogisticsScore.setText("物流服务：".concat(bean.getLgst_txt()));

            //详情
            detailImageAdapter.setNewData(null);
            detailImageAdapter.addData(bean.getDetail_imgs());
            detailPreviewInfos.clear();
            // Built from the adapter's data after it is filled, so preview indexes match item
            // positions.
            for (String i : detailImageAdapter.getData()) {
                PreViewInfo previewInfo = new PreViewInfo(i);
                detailPreviewInfos.add(previewInfo);
            }
            //底部价格展示
            if (bean.getZhuan_info().getShow_type() == 0 || bean.getZhuan_info().getShow_type() == 2) {
                tvShareMoney.setText(bean.getZhuan_info().getShow_txt());
            } else {
                tvShareMoney.setText(bean.getZhuan_info().getShow_txt().concat("元"));
                float coupon = 0;
                if (!StringUtil.isEmpty(bean.getCoupon_money()))
                    coupon = Float.parseFloat(bean.getCoupon_money());
                float zhuan_info = 0;
                if (bean.getZhuan_info() != null && !StringUtil.isEmpty(bean.getZhuan_info().getShow_txt()))
                    zhuan_info = Float.parseFloat(bean.getZhuan_info().getShow_txt());
                // The buy saving is coupon plus show_txt, rounded half-up to two places; coupon 10
                // and show_txt 2.5 give 12.50, and floatValue prints it as "12.5元".
                BigDecimal result = new BigDecimal(coupon + zhuan_info).setScale(2, BigDecimal.ROUND_HALF_UP);
                float mf2 = result.floatValue();
                tvBuyMoney.setText(String.valueOf(mf2).concat("元"));
            }

        }

        //推荐
        recommendAdapter.setNewData(null);

        // A two-column grid is used only when there are recommendations; otherwise a linear
        // manager lays out the empty view in a single column.
        if (entity.getData().getLike_list() != null && entity.getData().getLike_list().getData() != null && entity.getData().getLike_list().getData().size() > 0) {
            rvRecommend.setLayoutManager(new GridLayoutManager(this, 2));
            // Items go straight into the adapter's backing list, which is why notifyDataSetChanged
            // is called next.
            recommendAdapter.getData().addAll(entity.getData().getLike_list().getData());
        } else {
            rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        }
        recommendAdapter.notifyDataSetChanged();
        // Runs a showType-4 action stored before the authorization reload, then clears it so a
        // later reload does not repeat it.
        if (pendingAction > -1) {
            presenter.shareGoods(goodsId, pendingAction);
            //消费后销毁
            pendingAction = -1;
        }
    }

    @Override
    public void showShareInfo(DaoGouPddGoodsShareEntity entity, int shareType) {
        if (entity.getData() == null) {
            return;
        }
        // Types 1 and 2 open the scheme URL when the package checked by PddUtils.isAppInstalled is
        // present, and a web page with the short URL when it is not.
        switch (shareType) {
            case 1:
            case 2:
                if (PddUtils.isAppInstalled(this, "com.xunmeng.pinduoduo")) {
                    PddUtils.openSchemeUrl(this, entity.getData().getSchema_url());
                } else {
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("TITLE_H5", "授权登录");
                    intent.putExtra("URL_H5", entity.getData().getShort_url());
                    startActivity(intent);
                }
                break;

            case 3:
                // The share screen gets the cached goods in a bundle plus the share text, yqm and
                // ewm values from the response.
                Intent intent = new Intent(this, GoodsShareActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", goods);
                intent.putExtra("bundle", bundle);
                intent.putExtra("share_txt", entity.getData().getShare_txt());
                intent.putExtra("share_code", entity.getData().getYqm());
                intent.putExtra("ewm", entity.getData().getEwm());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showActionResult(int resultCode) {
        ToastUtils.show("授权成功");
        // Reloading with false lets showGoodsDetail pick up the new showType and run any stored
        // pendingAction.
        presenter.loadGoodsDetail(goodsId, false);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are released before super.onDestroy so no callback reaches this screen
        // while it is being torn down.
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
