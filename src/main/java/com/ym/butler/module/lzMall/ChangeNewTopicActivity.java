/*
 * Shows one mall topic page. The "tag" string from the intent goes to TopicPresenter. When
 * showTopic receives the result, it fills in the title, the banner image, the rule text and a
 * one-column goods list. The adapter and presenter are created in initData before loading starts,
 * and the presenter's subscriptions are released in onDestroy.
 */
package com.ym.butler.module.lzMall;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallTopicEntity;
import com.ym.butler.module.lzMall.adapter.ChangeNewTopicGoodsAdapter;
import com.ym.butler.module.lzMall.presenter.TopicPresenter;
import com.ym.butler.module.lzMall.presenter.TopicView;
import com.ym.butler.utils.GridSpacingItemDecoration;
import com.ym.butler.utils.StringUtil;

/**
 * 电池199置换专题
 */
public class ChangeNewTopicActivity extends BaseActivity implements TopicView {
    @BindView(R.id.rv_lsit)
    RecyclerView   rvLsit;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    private   ChangeNewTopicGoodsAdapter goodsAdapter;
    /**
     * Stays empty when the intent carries no extra. getStringExtra returns null when the key is
     * absent, so null can also reach loadTopic.
     */
    private String                       topicTag = "";
    private   TopicPresenter             topicPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_change_new_topic_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("电池199换新");
        if (getIntent() != null) {
            topicTag = getIntent().getStringExtra("tag");
        }
    }

    @Override
    protected void initData() {
        goodsAdapter = new ChangeNewTopicGoodsAdapter();
        goodsAdapter.bindToRecyclerView(rvLsit);
        // Shown by the adapter while the goods list is empty, before data arrives or when the
        // topic has no goods.
        goodsAdapter.setEmptyView(createTitleView("无商品~"));
        rvLsit.setLayoutManager(new LinearLayoutManager(this));
        // One span with a 15dp gap between goods rows.
        rvLsit.addItemDecoration(new GridSpacingItemDecoration(1, JUtils.dip2px(15.0F), false));
        topicPresenter = new TopicPresenter(this, this);
        // The second argument is passed as an empty string.
        topicPresenter.loadTopic(topicTag, "");
    }

    @Override
    public void showTopic(EMallTopicEntity entity) {
        // With no data the screen keeps its initial title and stays empty. getSpecial() is
        // dereferenced without a null check.
        if (entity.getData() != null) {
            setTitleText(StringUtil.nullToEmpty(entity.getData().getSpecial().getTitle()));
            Glide.with(this).load(entity.getData().getSpecial().getBanner_img()).into(ivBg);
            goodsAdapter.setNewData(entity.getData().getGoods_list());
            tvRole.setText(entity.getData().getSpecial().getDescription());
        }
    }

    /**
     * Left empty; none of the views bound here reacts to the end of loading.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), so pending presenter callbacks are dropped once the
        // activity is gone.
        topicPresenter.unsubscribeAll();
    }
}
