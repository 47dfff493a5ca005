/*
 * Shows a topic page made of an ad list and a goods list, loaded through TopicPresenter for the
 * topic tag passed in the launching intent and the currently chosen sort key. initViews reads the
 * title and tag, then initData wires pull-to-refresh, the scroll listener that slides the
 * invitation image, and both adapters, and finally creates the presenter and requests the first
 * load. Sort-tab clicks update sortKey and a per-tab cycle state, then call updateSortStyles,
 * which restyles the tabs and reloads. showTopic and finishRefresh are the TopicView callbacks
 * that fill the lists and stop the refresh indicator. The presenter exists only after initData, so
 * refresh, sorting and onDestroy all depend on initData having run.
 */
package com.ym.butler.module.lzMall;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallTopicEntity;
import com.ym.butler.module.lzMall.adapter.TopicAdAdapter;
import com.ym.butler.module.lzMall.adapter.TopicGoodsAdapter;
import com.ym.butler.module.lzMall.presenter.TopicPresenter;
import com.ym.butler.module.lzMall.presenter.TopicView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;

/**
 * 专题页面
 */
public class TopicActivity extends BaseActivity implements TopicView {
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.iv_type2_up)
    ImageView ivType2Up;
    @BindView(R.id.iv_type2_down)
    ImageView ivType2Down;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.iv_type3_up)
    ImageView ivType3Up;
    @BindView(R.id.iv_type3_down)
    ImageView ivType3Down;
    @BindView(R.id.tv_type4)
    TextView tvType4;
    @BindView(R.id.iv_type4_up)
    ImageView ivType4Up;
    @BindView(R.id.iv_type4_down)
    ImageView ivType4Down;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.cv_top_activity)
    RecyclerView cvTopActivity;
    @BindView(R.id.iv_mall_invitation)
    ImageView ivMallInvitation;
    @BindView(R.id.scrollView)
    com.ym.butler.widget.ObservableScrollView scrollView;
    @BindView(R.id.ll_page)
    LinearLayout llPage;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private TopicPresenter topicPresenter;

    /**
     * Topic identifier sent with every load; initViews replaces it with the "tag" intent extra,
     * which getStringExtra returns as null when that extra is absent.
     */
    private String tag = "";
    /**
     * Sort key sent to the presenter; the empty string requests the default order, and
     * onViewClicked sets values such as "price_asc" or "comment_desc".
     */
    private String sortKey = "";
    private TopicAdAdapter adAdapter;
    private TopicGoodsAdapter goodsAdapter;
    /**
     * Each of these three counters cycles 0 → 1 → 2 → 0 on clicks of its own tab and records the
     * order now applied: 1 ascending, 2 descending, 0 none. Switching to another tab leaves them
     * unchanged, so with price at 1, clicking sales and then price again requests "price_desc".
     */
    private int priceSortState = 0;
    private int salesSortState = 0;
    private int commentSortState = 0;

    /**
     * 判断折叠状态
     */
    private boolean scrollCollapsed = false;

    @Override
    protected void initViews() {
        initStatusBar();
        // Falls back to "专题页" when the extra is missing or empty; showTopic may later replace this
        // with the title from the server.
        setTitleText(StringUtil.isEmpty(getIntent().getStringExtra("title")) ? "专题页" : getIntent().getStringExtra("title"));
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    protected void initData() {
        // Only pull-to-refresh is enabled, with no paging; a refresh reloads using the current tag
        // and sortKey.
        srl.setEnableLoadMore(false);
        srl.setEnableRefresh(true);
        srl.setOnRefreshListener(refreshLayout -> refreshTopic(refreshLayout));
        //监听滚动事件
        scrollView.setOnScrollStatusListener(new com.ym.butler.widget.ObservableScrollView.OnScrollStatusListener() {
            // Unlike onScrolling, this has no guard: each stop event starts an expand animation.
            @Override
            public void onScrollStopped() {
                //展开状态
                scrollCollapsed = false;
                LogUtil.log("首页", "展开");
                // Posting defers the animation to the scroll view's message queue instead of
                // starting it inside the listener callback.
                scrollView.post(this::runExpandAnimation);
            }

            private void runExpandAnimation() {
                // Moves translationX from 72 dp back to 0 over 400 ms at constant speed, reversing
                // the collapse animation.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(JUtils.dip2px(72), 0);
                valueAnimator.addUpdateListener(this::onExpandUpdate);
                valueAnimator.setDuration(400L);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.start();
            }

            private void onExpandUpdate(ValueAnimator animation) {
                // unbind in TopicActivity_ViewBinding sets this field to null, so animation frames
                // that arrive after unbinding skip the view.
                if (ivMallInvitation == null) return;
                ivMallInvitation.setTranslationX((float) animation.getAnimatedValue());
            }

            @Override
            public void onScrolling() {
                // The first scroll event of a gesture sets the flag and starts the slide, and
                // later events return here until onScrollStopped clears the flag.
                if (scrollCollapsed) return;
                //收缩状态
                scrollCollapsed = true;
                LogUtil.log("首页", "收缩");
                scrollView.post(this::runCollapseAnimation);
            }

            private void runCollapseAnimation() {
                // Slides the image from 0 to 72 dp to the right over 400 ms, so part of it leaves
                // the screen while the user scrolls.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, JUtils.dip2px(72));
                valueAnimator.addUpdateListener(this::onCollapseUpdate);
                valueAnimator.setDuration(400L);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.start();
            }

            private void onCollapseUpdate(ValueAnimator animation) {
                if (ivMallInvitation == null) return;
                ivMallInvitation.setTranslationX((float) animation.getAnimatedValue());
            }

        });

        adAdapter = new TopicAdAdapter();
        // The cast expects the RecyclerView's default item animator to be a SimpleItemAnimator;
        // turning off change animations makes updated rows redraw without a cross-fade.
        adAdapter.bindToRecyclerView(cvTopActivity);
        ((SimpleItemAnimator) cvTopActivity.getItemAnimator()).setSupportsChangeAnimations(false);
        cvTopActivity.setLayoutManager(new LinearLayoutManager(this));
        // A tapped ad opens either goods or a topic, chosen by its target's flag, val and title.
        adAdapter.setOnItemClickListener((adapter, view, position) -> onAdItemClick(adapter, view, position));


        goodsAdapter = new TopicGoodsAdapter();
        goodsAdapter.bindToRecyclerView(rvGoodsList);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsItemClick(adapter, view, position));
        // The first load uses the empty sortKey, so the default order is applied until a sort tab
        // is clicked.
        topicPresenter = new TopicPresenter(this, this);
        topicPresenter.loadTopic(tag, sortKey);
    }

    /**
     * The refreshLayout argument is not used; the reload keeps the current sort, and finishRefresh
     * ends the indicator.
     */
    private void refreshTopic(RefreshLayout refreshLayout) {
        topicPresenter.loadTopic(tag, sortKey);
    }

    /**
     * 广告栏适配器item点击事件
     */
    private void onAdItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on this adapter holding only AdBean items, which showTopic supplies from
        // getAd_lists.
        EMallTopicEntity.DataBean.AdBean adBean = (EMallTopicEntity.DataBean.AdBean) adapter.getData().get(position);
        CommUtil.getInstance().openGoodsOrTopic(this, adBean.getTarget().getFlag(), adBean.getTarget().getVal(), adBean.getTarget().getTitle());
    }

    /**
     * 商品列表适配器item点击事件
     */
    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the goods detail screen with the tapped item's goods_id as the "goods_id" extra.
        startActivity(new Intent(this, GoodsDetailActivity.class).putExtra("goods_id", goodsAdapter.getItem(position).getGoods_id()));
    }

    @OnClick({R.id.ll_type1, R.id.ll_type2, R.id.ll_type3, R.id.ll_type4,R.id.iv_mall_invitation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mall_invitation:
                //邀请有礼
                if (!CommUtil.getInstance().isLogin()) {
                    CommUtil.getInstance().startLoginActivity(this);
                } else {
                    startActivity(new Intent(this, InviteFriendsActivity.class));
                }
                break;
            case R.id.ll_type1:
                // Returns to the default order but leaves the three cycle counters as they are.
                sortKey = "";
                updateSortStyles(0);
                break;
            case R.id.ll_type2:
                // The key comes from the state before the click, and the state then advances. From
                // 0 this gives "price_asc" and state 1; the next click gives "price_desc" and
                // state 2; the third gives "" and state 0.
                sortKey = priceSortState == 0 ? "price_asc" : priceSortState == 1 ? "price_desc" : "";
                priceSortState = priceSortState == 0 ? 1 : priceSortState == 1 ? 2 : 0;
                updateSortStyles(1);
                break;
            case R.id.ll_type3:
                sortKey = salesSortState == 0 ? "sell_asc" : salesSortState == 1 ? "sell_desc" : "";
                salesSortState = salesSortState == 0 ? 1 : salesSortState == 1 ? 2 : 0;
                updateSortStyles(2);
                break;
            case R.id.ll_type4:
                sortKey = commentSortState == 0 ? "comment_asc" : commentSortState == 1 ? "comment_desc" : "";
                commentSortState = commentSortState == 0 ? 1 : commentSortState == 1 ? 2 : 0;
                updateSortStyles(3);
                break;
        }
    }

    /**
     * type is the index of the active tab, 0 to 3. The active tab is shown bold in ActiveColor and
     * the others plain and gray. An arrow is highlighted only for the active tab and only when its
     * state matches; for example, type 1 with priceSortState 2 selects icon_filter_down_s for
     * ivType2Down and plain icons everywhere else. Each call ends with a reload, so every tab
     * click fetches data again.
     */
    private void updateSortStyles(int type) {
        tvType1.setTypeface(type == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.DEFAULT);
        tvType2.setTypeface(type == 1 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.DEFAULT);
        tvType3.setTypeface(type == 2 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.DEFAULT);
        tvType4.setTypeface(type == 3 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.DEFAULT);

        tvType1.setTextColor(ContextCompat.getColor(this, type == 0 ? R.color.ActiveColor : R.color.order_gray_text_color));
        tvType2.setTextColor(ContextCompat.getColor(this, type == 1 ? R.color.ActiveColor : R.color.order_gray_text_color));
        tvType3.setTextColor(ContextCompat.getColor(this, type == 2 ? R.color.ActiveColor : R.color.order_gray_text_color));
        tvType4.setTextColor(ContextCompat.getColor(this, type == 3 ? R.color.ActiveColor : R.color.order_gray_text_color));

        ivType2Up.setImageResource(priceSortState == 1 && type == 1 ? R.drawable.icon_filter_up_s : R.drawable.icon_filter_up);
        ivType3Up.setImageResource(salesSortState == 1 && type == 2 ? R.drawable.icon_filter_up_s : R.drawable.icon_filter_up);
        ivType4Up.setImageResource(commentSortState == 1 && type == 3 ? R.drawable.icon_filter_up_s : R.drawable.icon_filter_up);

        ivType2Down.setImageResource(priceSortState == 2 && type == 1 ? R.drawable.icon_filter_down_s : R.drawable.icon_filter_down);
        ivType3Down.setImageResource(salesSortState == 2 && type == 2 ? R.drawable.icon_filter_down_s : R.drawable.icon_filter_down);
        ivType4Down.setImageResource(commentSortState == 2 && type == 3 ? R.drawable.icon_filter_down_s : R.drawable.icon_filter_down);
        // Reloads with the sortKey that onViewClicked set just before this call.
        topicPresenter.loadTopic(tag, sortKey);
    }

    /**
     * Title, lists and background are applied in that order. The server title overrides the intent
     * title, becoming empty when null, and setNewData replaces the contents of both lists.
     */
    @Override
    public void showTopic(EMallTopicEntity entity) {
        // Data and its topic section are null-checked; an unusable bgcolor keeps the current background.
        if (entity.getData() != null) {
            if (entity.getData().getSpecial() != null) {
                setTitleText(StringUtil.nullToEmpty(entity.getData().getSpecial().getTitle()));
            }
            adAdapter.setNewData(entity.getData().getAd_lists());
            goodsAdapter.setNewData(entity.getData().getGoods_list());
            if (entity.getData().getSpecial() != null && !StringUtil.isEmpty(entity.getData().getSpecial().getBgcolor())) {
                try {
                    // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color
                    // name, and throws IllegalArgumentException for anything else.
                    llPage.setBackgroundColor(Color.parseColor(entity.getData().getSpecial().getBgcolor()));
                } catch (IllegalArgumentException e) {
                    LogUtil.log("专题页", "bgcolor: " + entity.getData().getSpecial().getBgcolor());
                }
            }
        }
    }

    @Override
    public void finishRefresh() {
        // Ends the pull-to-refresh indicator.
        srl.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions once the activity is destroyed.
        topicPresenter.unsubscribeAll();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that TopicActivity_ViewBinding looks up.
        return R.layout.activity_lzmall_new_user_layout;
    }

}
