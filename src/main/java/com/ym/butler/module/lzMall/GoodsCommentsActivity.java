/*
 * Shows a paged list of comments for one goods id, and two radio buttons switch between all
 * comments and comments with images. The page field holds the last page the presenter delivered.
 * Load-more asks for the page after it, and showComments stores the page only when data arrives.
 * Refreshing or switching tabs starts again at page 1. Page-1 replies replace the list and refresh
 * the counts on both buttons, and later pages are appended.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallGoodsCommentsEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.lzMall.adapter.GoodsCommentAdapter;
import com.ym.butler.module.lzMall.presenter.GoodsCommentsPresenter;
import com.ym.butler.module.lzMall.presenter.GoodsCommentsView;
import com.ym.butler.utils.ZoomMediaUtil;

public class GoodsCommentsActivity extends BaseActivity implements PageView, GoodsCommentsView {
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_have_img)
    RadioButton rbHaveImg;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private GoodsCommentAdapter adapter;
    private GoodsCommentsPresenter presenter;
    private int goodsId = 0;
    /**
     * Sent to the presenter as the filter: "comment" for the all tab, "comment_img" for the images
     * tab.
     */
    private String commentType = "comment";
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_goods_comments_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("用户评价");
        if (getIntent() != null) {
            goodsId = getIntent().getIntExtra("goods_id", 0);
        }
    }

    @Override
    protected void initData() {
        ZoomMediaUtil.init();
        srl.setOnRefreshLoadMoreListener((new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is not changed here. After page 2 is shown this asks for page 3, and
                // page becomes 3 only when showComments receives that reply.
                presenter.loadComments(goodsId, commentType, page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadComments(goodsId, commentType, page);
            }
        }));
        adapter = new GoodsCommentAdapter(false);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(createTitleView("暂无评论~"));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        presenter = new GoodsCommentsPresenter(this, this);
        presenter.loadComments(goodsId, commentType, page);
    }

    @OnClick({R.id.rb_all, R.id.rb_have_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_all:
                rbAll.setChecked(true);
                commentType = "comment";
                // Resetting to page 1 makes the reply replace the current list instead of
                // appending to the other tab's rows.
                page = 1;
                presenter.loadComments(goodsId, commentType, page);
                break;
            case R.id.rb_have_img:
                rbHaveImg.setChecked(true);
                commentType = "comment_img";
                page = 1;
                presenter.loadComments(goodsId, commentType, page);
                break;
        }
    }

    @Override
    public void showPageLoading() {
        srl.finishRefresh();
    }

    @Override
    public void hidePageLoading() {
        srl.finishLoadMore();
    }

    @Override
    public void showPageEmpty() {
        srl.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showComments(EMallGoodsCommentsEntity entity, int page) {
        if (entity.getData() != null) {
            // The field is set only when data arrives, so a reply without data leaves the next
            // load-more asking for the same page.
            this.page = page;
            if (page == 1) {
                // Totals come only with page-1 replies, so the button labels update on the first
                // load, on refresh and on tab switches.
                rbAll.setText("全部(" + entity.getData().getTotal_all() + ")");
                rbHaveImg.setText("有图(" + entity.getData().getTotal_img() + ")");
                adapter.setNewData(entity.getData().getData());
            } else {
                adapter.addData(entity.getData().getData());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
