/*
 * Shows a shop's posts in a refreshable list and lets a logged-in user like, comment on and share
 * posts and delete their own comments. onViewCreated wires the list and the presenter, then loads
 * the first page. The presenter answers through the ActiveFragmentView callbacks: showActive fills
 * the list, and every reply to an action loads page 1 again. All handlers share the paging pair
 * page/requestPage and the shop id of the last load, so each action goes to the shop whose posts
 * are on screen. The presenter's subscriptions end with the view.
 */
package com.ym.butler.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.ActiveEntity;
import com.ym.butler.entity.CommentEntity;
import com.ym.butler.entity.ZanEntity;
import com.ym.butler.module.main.fragment.adapter.ActiveAdapter;
import com.ym.butler.module.main.presenter.ActiveFragmentPresenter;
import com.ym.butler.module.main.presenter.ActiveFragmentView;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.module.shop.ActiveInfoActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.ZoomMediaUtil;
import com.ym.butler.widget.comment.CommentDialog;

import java.util.List;

/**
 * 店铺动态
 * The shop's posts page by page from 1, for the current default shop. A post opens its detail;
 * like, comment and share need a logged-in user, and tapping one's own comment offers to delete it.
 */
public class ActiveFragment extends BaseFragment implements ActiveFragmentView {

    private SmartRefreshLayout srlList;

    /**
     * Last page shown in the list. It only moves when a reply arrives in showActive, so a load
     * that never answers leaves it as it was, and the next load more asks for the same page again.
     */
    private int page = 1;
    /**
     * Page asked for by the current load; showActive copies it into page. Example: with page 2
     * shown, load more sets this to 3, and a reply with posts makes page 3.
     */
    private int requestPage = 1;
    /**
     * Default shop id read at the last load. Opening a post, liking, commenting, deleting and
     * sharing all use this value rather than a fresh read.
     */
    private int shopId;
    /**
     * The post whose share button was tapped, kept while the storage permission is asked.
     */
    private ActiveEntity.DataBeanX.DataBean sharePost;
    private ActiveAdapter adapter;
    private ActiveFragmentPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_active_layout;
    }

    @Override
    protected void loadData() {
    }

    /**
     * BaseFragment calls this before it hands back the root view; the views are looked up in
     * onViewCreated.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(this, view.findViewById(R.id.toolbar_title));
        // The image grid of a post opens the preview, which needs the image loader.
        ZoomMediaUtil.init();
        srlList = findView(view, R.id.srl_list);
        RecyclerView rvList = findView(view, R.id.rv_list);

        srlList.setEnableRefresh(true);
        srlList.setEnableLoadMore(true);
        // The presenter reports no failure to this view, so both indicators end right away.
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                srlList.finishLoadMore();
                requestPage = page + 1;
                loadActive();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                srlList.finishRefresh();
                srlList.setNoMoreData(false);
                page = requestPage = 1;
                loadActive();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActiveAdapter();
        adapter.bindToRecyclerView(rvList);
        // Shown when the first page holds no posts. The cast means the host has to be a
        // BaseActivity.
        adapter.setEmptyView(((BaseActivity) getActivity()).createFullHeightTitleView("暂无动态"));
        // A null item makes openPost and onPostChildClick return at once, so a click with no post
        // behind it does nothing.
        adapter.setOnItemClickListener((adapter1, view1, position) -> openPost(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> onPostChildClick(view1, adapter.getItem(position)));
        // Only the commenter name and the comment id reach the handler; the row position is not
        // used.
        adapter.setOnCommentItemListener((tol_name, pos, item_id) -> onCommentClick(tol_name, item_id));

        presenter = new ActiveFragmentPresenter(getContext(), this);
        // The first load asks for page 1, the initial value of both counters.
        loadActive();
    }

    /**
     * ApiModel.getActiveList takes uid, shop id and page in this order. The shop is read on every
     * load, as the other tabs do, so a shop picked after MainActivity opened is the one shown.
     */
    private void loadActive() {
        shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadActive(CommUtil.getInstance().getUid(), shopId, requestPage);
    }

    private void openPost(ActiveEntity.DataBeanX.DataBean post) {
        if (post == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ActiveInfoActivity.class);
        // The detail screen gets the shop of the last load and the post id.
        intent.putExtra("shopid", shopId);
        intent.putExtra("id", post.getId());
        startActivity(intent);
    }

    private void onPostChildClick(View view, ActiveEntity.DataBeanX.DataBean post) {
        if (post == null) {
            return;
        }
        // Any child button, share included, sends a guest to login and does nothing else.
        if (!CommUtil.getInstance().isLogin()) {
            CommUtil.getInstance().startLoginActivity(getContext());
            return;
        }
        String uid = CommUtil.getInstance().getUid();
        switch (view.getId()) {
            case R.id.active_fragment_zan_item:
                presenter.zanActive(uid, shopId, post.getId());
                break;
            case R.id.active_fragment_comment_item:
                CommentDialog dialog = CommentDialog.newInstance();
                dialog.show(getChildFragmentManager(), "dialog");
                // The listener reads the uid again when the comment is sent. The reply lands in
                // showComment, which reloads the list.
                dialog.setOnConfirmListener(value -> presenter.postComment(CommUtil.getInstance().getUid(), shopId, post.getId(), value));
                break;
            case R.id.active_fragment_share_item:
                // Kept because the share itself runs later, in onStoragePermissionGranted, after
                // the presenter has asked for the permission.
                sharePost = post;
                presenter.requestStoragePermission();
                break;
        }
    }

    /**
     * Only the user's own comments (by user name) can be deleted.
     */
    private void onCommentClick(String tolName, int commentId) {
        // A guest, or a tap on a comment under another name, is ignored without any message.
        if (!CommUtil.getInstance().isLogin() || !CommUtil.getInstance().getUsername().equals(tolName)) {
            return;
        }
        ConfirmDialogUtil.show(getContext(), "提示", "确定删除该评论？", "取消", "删除", new ConfirmDialogUtil.OnClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                presenter.deleteComment(CommUtil.getInstance().getUid(), shopId, commentId);
            }
        }, "deleteCommentDialog");
    }

    @Override
    public void showActive(ActiveEntity active) {
        // A reply with no data block is treated like an empty page.
        List<ActiveEntity.DataBeanX.DataBean> posts = active.getData() != null ? active.getData().getData() : null;
        page = requestPage;
        // Page 1 replaces the rows; an empty later page means there are no more posts.
        if (page == 1) {
            // Page 1 is set even when it is null or empty, which clears any earlier rows.
            adapter.setNewData(posts);
        } else if (posts == null || posts.isEmpty()) {
            // Puts page back to the last page that had posts. Example: with page 2 shown, load
            // more asks for 3; the empty reply makes page 3 and then 2 again, and the footer shows
            // no more data.
            page--;
            srlList.setNoMoreData(true);
        } else {
            adapter.addData(posts);
        }
    }

    /**
     * The replies of comment, like and delete carry nothing to show; page 1 is loaded again to show
     * the change.
     */
    @Override
    public void showComment(CommentEntity comment) {
        reload();
    }

    @Override
    public void showZan(ZanEntity zan) {
        reload();
    }

    @Override
    public void showNomal() {
        reload();
    }

    private void reload() {
        // Drops every page after the first and lifts the no-more-data flag, so load more works
        // again after an earlier empty page.
        page = requestPage = 1;
        srlList.setNoMoreData(false);
        loadActive();
    }

    /**
     * Shares the post's shop to WeChat as the shop's mini-program page, as StoreFragment shares a
     * shop.
     */
    @Override
    public void onStoragePermissionGranted() {
        if (sharePost == null) {
            return;
        }
        String uid = CommUtil.getInstance().getUid();
        // The link carries the shop of the last load and the sharing user's uid; only the title
        // comes from the post itself.
        String path = "pages/ui/storeIndex/storeIndex?shopid=" + shopId + "&shareuid=" + uid;
        String title = "您的好友向您推荐了\"" + sharePost.getDname() + "\",快来看看吧！";
        WxPayHelper.getInstance().shareMiniProgram(title, path);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Stops pending replies from reaching the callbacks after the views are gone.
            presenter.unsubscribeAll();
        }
    }
}
