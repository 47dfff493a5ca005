/*
 * Shows a two-column grid of goods in a scroll view, with an invitation image that slides in once
 * the page is scrolled down. initData connects the scroll listener to onScrollChanged, binds the
 * adapter to the RecyclerView with a grid layout and spacing, then adds ten entries of the value
 * 1.
 */
package com.ym.butler.module.lzMall;

import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.lzMall.adapter.ShoppingTopicGoodsAdapter;
import com.ym.butler.utils.GridSpacingItemDecoration;

/**
 * 购物享大礼
 */
public class ShoppingTopicActivity extends BaseActivity {


    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_mall_invitation)
    ImageView ivMallInvitation;
    private ShoppingTopicGoodsAdapter goodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_shopping_topic_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("购物享大礼");
    }

    @Override
    protected void initData() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        goodsAdapter = new ShoppingTopicGoodsAdapter();
        goodsAdapter.bindToRecyclerView(rvGoodsList);
        // Two columns, matching the span count given to the spacing decoration.
        rvGoodsList.setLayoutManager(new GridLayoutManager(this, 2));
        rvGoodsList.addItemDecoration(new GridSpacingItemDecoration(2, JUtils.dip2px(10.0F), false));
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Past 100 px of scroll the image slides back to its layout position; at 100 px or less it
        // moves 60 dp to the right, e.g. scrollY 100 keeps it offset. Every scroll event starts a
        // new animation toward one of the two positions.
        if (scrollY > 100) {
            ivMallInvitation.animate()
                    .translationX(0)
                    .start();
        } else {
            ivMallInvitation.animate()
                    .translationX(JUtils.dip2px(60.0F))
                    .start();
        }
    }
}
