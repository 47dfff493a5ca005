/*
 * Shows one lease shop's profile and a paged, two-tab list of its comments, with like, dislike and
 * reply actions on each comment. initData wires the refresh layout, comment adapter, reply dialog
 * and keyboard listener, then creates the presenter and asks for the shop info with tab 0 and page
 * 1. The presenter answers through the ShopInfoView and PageView callbacks, which fill the header,
 * replace or append comment rows, patch single rows and end the refresh animations. The tab, page
 * and shop fields are shared state: click handlers and the refresh listener read them, and the
 * callbacks write them.
 */
package com.ym.butler.module.lease;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.LeaseShopCommentEntity;
import com.ym.butler.entity.LeaseShopEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.lease.adapter.ShopCommentAdapter;
import com.ym.butler.module.lease.presenter.ShopInfoPresenter;
import com.ym.butler.module.lease.presenter.ShopInfoView;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.SoftKeyboardStateHelper;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ZoomMediaUtil;
import com.ym.butler.widget.comment.CommentDialog;

import java.util.ArrayList;

public class ShopInfoActivity extends BaseActivity implements PageView, ShopInfoView {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_complaint)
    TextView tvShopComplaint;
    @BindView(R.id.srb)
    SimpleRatingBar srb;
    @BindView(R.id.tv_srb)
    TextView tvSrb;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.rb_tab1)
    RadioButton rbTab1;
    @BindView(R.id.rb_tab2)
    RadioButton rbTab2;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.cv_add_comment)
    CardView cvAddComment;
    @BindView(R.id.tv_shop_user)
    TextView tvShopUser;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private ShopInfoPresenter presenter;
    /**
     * 1-based page of the comment list; reset to 1 on refresh and on every tab switch, incremented
     * when a load-more page arrives.
     */
    private int page = 1;
    /**
     * Which comment tab is loaded: 0 for rb_tab1 and 1 for rb_tab2. Refresh and load-more reuse
     * it, so they stay on the current tab.
     */
    private int tabIndex = 0;
    private ShopCommentAdapter commentAdapter;
    private CommentDialog commentDialog;
    /**
     * The shop fields are copied from showShopInfo so the click handlers can use them; before that
     * callback runs they hold empty strings.
     */
    private String shopTel = "";
    private String shopLogo = "";
    private String shopName = "";
    private String shopRegion = "";
    /**
     * The parts of the shop's comma-separated coordinate string; it stays null while no non-empty
     * coordinate has arrived, and the address click then does nothing.
     */
    private String[] coordinates = null;

    @Override
    protected void initViews() {
        setTitleText("商户资料");
        initStatusBar();
    }

    @Override
    protected void initData() {
        // Both pull-to-refresh and load-more are on; the listener below keeps the current tabIndex
        // and only changes the page.
        ZoomMediaUtil.init();
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced only when the next page arrives, so a failed load-more asks
                // for the same page again.
                presenter.loadCommentPage("comment_list", tabIndex, page + 1, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1; showComments with page 1 then replaces the list
                // instead of appending.
                page = 1;
                presenter.loadCommentPage("comment_list", tabIndex, page, false);
            }
        });

        commentAdapter = new ShopCommentAdapter();
        commentAdapter.bindToRecyclerView(rvComments);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        commentDialog = CommentDialog.newInstance();
        // Row child clicks for like, dislike and reply all go through onCommentChildClick.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommentChildClick(adapter, view, position));

        new SoftKeyboardStateHelper(getRootView()).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                // While the soft keyboard is open the floating add-comment card is hidden so it
                // does not sit over the reply input.
                cvAddComment.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard also closes the reply dialog. The card comes back 600 ms
                // later, once the layout has settled.
                commentDialog.dismiss();
                cvAddComment.postDelayed(() -> showAddCommentButton(), 600);
            }

            private void showAddCommentButton() {
                cvAddComment.setVisibility(View.VISIBLE);
            }
        });
        // The presenter is created after every listener is set, and the first request uses
        // tabIndex 0 and page 1.
        presenter = new ShopInfoPresenter(this, this);
        presenter.loadShopInfo(tabIndex, page);
    }

    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The comment id is read from the adapter row at the tapped position; that position
        // travels with each request so a callback can patch just that row.
        int commentId = ((LeaseShopCommentEntity.DataBeanX.DataBean) adapter.getData().get(position)).getId();
        switch (view.getId()) {
            case R.id.ll_zan:
                presenter.loadCommentAction(position, "comment_like", commentId + "", "");
                break;
            case R.id.ll_cai:
                presenter.loadCommentAction(position, "comment_dislike", commentId + "", "");
                break;
            case R.id.ll_comment:
                // Reply opens the shared dialog, and the confirm listener captures this row's
                // position and id. The scroll waits 600 ms so the dialog's input has been laid out
                // before its position is read.
                commentDialog.show(getSupportFragmentManager(), "dialog");
                commentDialog.setOnConfirmListener(comment -> sendReply(position, commentId, comment));
                view.postDelayed(() -> scrollCommentAboveInput(view), 600);
                break;
        }
    }

    private void sendReply(int position, int commentId, String comment) {
        // The reply text is read from the dialog's input field, not from the comment argument. The
        // field is cleared before the empty check, so a blank reply still empties it and sends
        // nothing.
        String content = commentDialog.getCommentDialogText().getText().toString();
        commentDialog.getCommentDialogText().setText("");
        if (StringUtil.isEmpty(content)) return;
        //回复
        presenter.loadCommentAction(position, "comment_reply", commentId + "", content);
    }

    /**
     * Gets the tapped view's Y in window coordinates and the reply input's Y on screen, then
     * passes both to scrollToInput.
     */
    private void scrollCommentAboveInput(View view) {
        int[] srcViewRect = new int[2];
        view.getLocationInWindow(srcViewRect);
        LogUtil.log("评论", "srcViewRect.x = " + srcViewRect[0]);
        LogUtil.log("评论", "srcViewRect.Y = " + srcViewRect[1]);

        int[] inputEditSrcViewRect = new int[2];
        commentDialog.getCommentDialogText().getLocationOnScreen(inputEditSrcViewRect);
        LogUtil.log("评论", "srcViewRect.x = " + inputEditSrcViewRect[0]);
        LogUtil.log("评论", "srcViewRect.Y = " + inputEditSrcViewRect[1]);

        runOnUiThread(() -> scrollToInput(srcViewRect, inputEditSrcViewRect));
    }

    private void scrollToInput(int[] srcViewRect, int[] inputEditSrcViewRect) {
        // Target scroll is the tapped view's Y minus the space below the input. For example, with
        // a Y of 900, JUtils.getScreenHeight() giving 1920, the input at 1200 and 100 tall: 900 - (1920 - 1200 -
        // 100) = 280.
        int scroll = srcViewRect[1] - (JUtils.getScreenHeight() - inputEditSrcViewRect[1] - commentDialog.getCommentDialogText().getMeasuredHeight());
        scrollView.scrollTo(0, scroll);
        LogUtil.log("评论", "滚动到" + scrollView.getScrollY());
    }

    @OnClick({R.id.ll_call, R.id.ll_address, R.id.rb_tab1, R.id.rb_tab2, R.id.cv_add_comment, R.id.tv_shop_complaint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_complaint:
                // The complaint screen gets the shop name, which is an empty string until the shop
                // info has loaded.
                startActivity(new Intent(this, ComplaintsActivity.class)
                        .putExtra("shop_name", shopName));
                break;
            case R.id.ll_call:
                ConfirmDialogUtil.show(this, "系统提示", "是否拨打电话：" + shopTel, "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming with no phone number does nothing. ACTION_DIAL opens the
                        // dialer with the number filled in and does not place the call.
                        if (!StringUtil.isEmpty(shopTel)) {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopTel)));
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                }, "showCallDialog");
                break;
            case R.id.ll_address:
                if (coordinates == null) return;
                // Element 1 of the split coordinate is passed before element 0. For "a,b" the call
                // gets "b" and then "a".
                OpenLocalMapUtil.openLocalMap(this, coordinates[1], coordinates[0], shopName, shopRegion);
                break;
            case R.id.rb_tab1:
                // The active tab is shown at 16sp bold in ActiveColor and the inactive one at 12sp
                // in the default typeface. Switching resets the page to 1 and passes true where
                // refresh and load-more pass false.
                rbTab1.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
                rbTab1.setTextSize(16);
                rbTab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                rbTab2.setTextColor(ContextCompat.getColor(this, R.color.inActiveColor));
                rbTab2.setTextSize(12);
                rbTab2.setTypeface(Typeface.DEFAULT);

                page = 1;
                tabIndex = 0;
                presenter.loadCommentPage("comment_list", tabIndex, page, true);
                break;
            case R.id.rb_tab2:
                rbTab2.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
                rbTab2.setTextSize(16);
                rbTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                rbTab1.setTextColor(ContextCompat.getColor(this, R.color.inActiveColor));
                rbTab1.setTextSize(12);
                rbTab1.setTypeface(Typeface.DEFAULT);

                page = 1;
                tabIndex = 1;
                presenter.loadCommentPage("comment_list", tabIndex, page, true);
                break;
            case R.id.cv_add_comment:
                //跳转到发布评论界面
                startActivity(new Intent(this, SubmitCommentActivity.class)
                        .putExtra("img", shopLogo)
                        .putExtra("name", shopName));
                break;
        }
    }

    @Override
    public void showShopInfo(LeaseShopEntity entity) {
        // With no data the header stays as it was and the cached shop fields keep their earlier
        // values.
        if (entity.getData() == null) return;
        // Glide shows default_pic while the logo loads and also when it fails.
        Glide.with(this).load(entity.getData().getLogo())
                .placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivShopImg);
        shopTel = entity.getData().getTel();
        shopLogo = entity.getData().getLogo();
        shopName = entity.getData().getName();
        shopRegion = entity.getData().getRegion();
        if (!StringUtil.isEmpty(entity.getData().getCoordinate())) {
            // coordinates is replaced only when a non-empty coordinate string arrives.
            coordinates = entity.getData().getCoordinate().split(",");
        }
        tvShopName.setText(StringUtil.nullToEmpty(entity.getData().getName()));
        srb.setRating(entity.getData().getStar_nums());
        // The star count is drawn on the rating bar and also shown as text with the "分" suffix.
        tvSrb.setText(entity.getData().getStar_nums() + "分");
        tvShopName.setText(StringUtil.nullToEmpty(entity.getData().getName()));
        tvShopUser.setText(StringUtil.nullToEmpty(entity.getData().getTel()));
        tvAddress.setText(StringUtil.nullToEmpty(entity.getData().getRegion()));
    }

    @Override
    public void showComments(int page, LeaseShopCommentEntity leaseShopCommentEntity) {
        // The page comes from the response, which is how load-more moves forward: a page-2
        // response sets page to 2, so the next load-more asks for 3.
        this.page = page;
        if (page == 1) {
            // On page 1 the tab labels get the counts from tab_list entries 0 and 1, and the
            // adapter's rows are replaced. Later pages are appended.
            rbTab1.setText("评价（" + leaseShopCommentEntity.getData().getTab_list().get(0).getCount() + "）");
            rbTab2.setText("晒图（" + leaseShopCommentEntity.getData().getTab_list().get(1).getCount() + "）");
            commentAdapter.setNewData(leaseShopCommentEntity.getData().getData());
        } else {
            commentAdapter.addData(leaseShopCommentEntity.getData().getData());
        }
    }

    @Override
    public void showReplies(int position, ArrayList<LeaseShopCommentEntity.DataBeanX.DataBean.SonListBean> soncommentlist) {
        ((LeaseShopCommentEntity.DataBeanX.DataBean) commentAdapter.getItem(position)).setSon_list(soncommentlist);
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void showCommentUpdate(int position, LeaseShopCommentEntity.DataBeanX.DataBean dataBean) {
        // Copies only the like and dislike flags and counts onto the row already in the adapter,
        // so its other fields are kept, then redraws that one row.
        LeaseShopCommentEntity.DataBeanX.DataBean bean = (LeaseShopCommentEntity.DataBeanX.DataBean) commentAdapter.getItem(position);
        bean.setIs_like(dataBean.getIs_like());
        bean.setIs_dislike(dataBean.getIs_dislike());
        bean.setLike_num(dataBean.getLike_num());
        bean.setDislike_num(dataBean.getDislike_num());
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void showPageLoading() {
        // srl becomes null once the binding's unbind runs, so the null checks make later presenter
        // callbacks do nothing. This one ends the pull-to-refresh animation.
        if (srl != null) srl.finishRefresh();
    }

    @Override
    public void hidePageLoading() {
        // Ends the load-more animation.
        if (srl != null) srl.finishLoadMore();
    }

    @Override
    public void showPageEmpty() {
        // Ends load-more and marks the list as having no more data.
        if (srl != null) srl.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter after the base class has finished its destroy work.
        presenter.unsubscribeAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_shop_info_layout;
    }
}
