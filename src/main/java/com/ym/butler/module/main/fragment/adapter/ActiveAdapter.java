/*
 * Binds each activity post in a feed list: the shop name, time and logo, a body shaped by the post
 * type, the like icon, and the like and comment area beneath. The type chooses the body: "image"
 * shows the title over a picture grid whose taps open a zoomable preview, "article" shows the
 * content with a separate title line, and any other type shows the content or falls back to the
 * title. Each row builds a fresh CommentAdapter for its comments and forwards comment taps, with
 * the row position added, to the listener set through setOnCommentItemListener. Like, comment and
 * share taps are registered as child clicks for the host to handle.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.ActiveEntity;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.utils.ZoomMediaUtil;
import com.ym.butler.widget.NineGridView;
import com.ym.butler.widget.NineGridViewAdapter;
import com.ym.butler.widget.comment.ExpandTextView;
import com.ym.butler.widget.comment.PraiseListView;

import java.util.ArrayList;
import java.util.List;

public class ActiveAdapter extends BaseQuickAdapter<ActiveEntity.DataBeanX.DataBean, BaseViewHolder> {

    public ActiveAdapter() {
        super(R.layout.active_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveEntity.DataBeanX.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ActiveEntity.DataBeanX.DataBean item) {
        // An empty or missing type becomes "text", which lands in the default case below.
        String type = TextUtils.isEmpty(item.getType()) ? "text" : item.getType();
        String title = item.getTitle();
        String content = item.getContent();
        List<ActiveEntity.DataBeanX.DataBean.ImagesBean> images = item.getImages();
        //店铺名称
        helper.setText(R.id.active_fragment_shopName_item, item.getDname());
        //时间
        helper.setText(R.id.active_fragment_time_item, item.getAdd_time());
        //动态内容//文章标题
        ExpandTextView contentTv = helper.getView(R.id.active_fragment_content_item);
        NineGridView nineGridView = helper.getView(R.id.active_fragment_nineGridView_item);
        TextView article_item = helper.getView(R.id.active_fragment_article_item);
        // A null or empty type is treated as a plain post, so every row resets the grid, the
        // article title and the content.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "image":
                    article_item.setVisibility(View.GONE);
                    nineGridView.setVisibility(images != null && !images.isEmpty() ? View.VISIBLE : View.GONE);
                    // mPreLists and imageUrls are filled in the same loop, so entry i in one
                    // matches entry i in the other and grid child i.
                    ArrayList<PreViewInfo> mPreLists = new ArrayList<>();
                    // With no images the grid is hidden, so a recycled row's pictures are not shown.
                    if (images != null && !images.isEmpty()) {
                        ArrayList<String> imageUrls = new ArrayList<>();
                        for (ActiveEntity.DataBeanX.DataBean.ImagesBean imagesBean : images) {
                            PreViewInfo preViewInfo = new PreViewInfo(imagesBean.getUrl());
                            imageUrls.add(imagesBean.getUrl());
                            mPreLists.add(preViewInfo);
                        }
                        // The grid gets its own adapter on each bind; this anonymous subclass
                        // overrides nothing and uses the base behavior as is.
                        NineGridViewAdapter mAdapter = new NineGridViewAdapter(mContext, imageUrls) {

                        };
                        nineGridView.setAdapter(mAdapter);
                        // The lambda captures this row's mPreLists, so a tap previews the images
                        // of the post most recently bound to this row.
                        nineGridView.setImageItemClickListener((context, imageView, index, list) -> openImagePreview(nineGridView, mPreLists, context, imageView, index, list));
                    }
                    // For image posts the title, not the content, goes into the expandable text.
                    contentTv.setText(title);
                    break;
                case "article":
                    article_item.setVisibility(View.VISIBLE);
                    nineGridView.setVisibility(View.GONE);
                    contentTv.setText(content);
                    article_item.setText(title);
                    break;
                default:
                    article_item.setVisibility(View.GONE);
                    nineGridView.setVisibility(View.GONE);
                    // Falls back to the title when the content is empty; for example, content ""
                    // and title "Sale" shows "Sale".
                    contentTv.setText(TextUtils.isEmpty(content) ? title : content);
                    break;

            }
        }
        //zan

        helper.setImageResource(R.id.iv_zan, (item.getIs_zhan() == 1) ? R.drawable.zan_active : R.drawable.zan_gray);
        List<ActiveEntity.DataBeanX.DataBean.CommentListBean> commentListBeans = item.getComment_list();
        List<ActiveEntity.DataBeanX.DataBean.ZhanListBean> zhanLists = item.getZhan_list();

        // These two flags decide the bubble layout: the triangle and the whole like/comment box
        // show if either list has entries, and the divider only if both do. For example, two likes
        // and no comments shows the box and the like list but no divider.
        boolean isComment = commentListBeans != null && !commentListBeans.isEmpty();
        boolean isZan = zhanLists != null && !zhanLists.isEmpty();
        //三角形
        helper.setGone(R.id.active_fragment_triangle_item, isComment || isZan);
        //点赞列表
        helper.setGone(R.id.active_fragment_praiseListView_item, isZan);
        //分割线
        helper.setGone(R.id.active_fragment_line_item, isComment && isZan);
        //评论
        helper.setGone(R.id.active_fragment_zan_comment_item, isComment || isZan);
        //点赞
        PraiseListView praiseListView = helper.getView(R.id.active_fragment_praiseListView_item);
        // setDatas runs even with a null or empty list, so the like list is reset on every bind.
        praiseListView.setDatas(zhanLists);
        RecyclerView commentListView = helper.getView(R.id.active_fragment_commentList_item);
        // Vertical scrolling is turned off so the comment list does not scroll on its own inside
        // the feed row.
        commentListView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //评论列表
        CommentAdapter commentAdapter = new CommentAdapter(commentListBeans);
        commentAdapter.bindToRecyclerView(commentListView);
        // The comment adapter reports only the name and the id; onCommentClick adds this row's
        // position.
        commentAdapter.setOnCommentItemListener((tol_name, item_id) -> {
            onCommentClick(helper, tol_name, item_id);
        });
        //点赞
        helper.addOnClickListener(R.id.active_fragment_zan_item);
        // Registering these as child clicks sends taps on like, comment and share to the adapter's
        // item child click listener, which the host sets.
        helper.addOnClickListener(R.id.active_fragment_comment_item);
        helper.addOnClickListener(R.id.active_fragment_share_item);
        //店铺logo
        Glide.with(mContext).load(item.getDlogo()).placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .override(160, 160)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(((ImageView) helper.getView(R.id.active_fragment_pic_item)));
    }

    /**
     * Before the preview opens, each grid child's on-screen rectangle is stored in the matching
     * PreViewInfo, so the preview can start from the thumbnail's position. Child j pairs with
     * mPreLists entry j.
     */
    private void openImagePreview(NineGridView nineGridView, ArrayList<PreViewInfo> mPreLists, Context context, NineGridView imageView, int index, List<String> list) {
        for (int j = 0; j < nineGridView.getChildCount(); j++) {
            //给previewinfo设置view的坐标位置
            View view = nineGridView.getChildAt(j);
            Rect bounds = new Rect();
            // A null child leaves an empty Rect, so its entry still gets bounds.
            if (view != null) {
                ImageView thumView = (ImageView) view;
                thumView.getGlobalVisibleRect(bounds);
            }
            mPreLists.get(j).setBounds(bounds);

            mPreLists.get(j).setUrl(mPreLists.get(j).getUrl());
        }
        // The cast needs this adapter's context to be a MainActivity; index is the tapped position
        // in the grid.
        ZoomMediaUtil.preview(((MainActivity) mContext), mPreLists, index);
    }

    /**
     * getAdapterPosition is read at tap time, so the position reflects the row's current place in
     * the list; with no listener set, the tap is dropped.
     */
    private void onCommentClick(BaseViewHolder helper, String tol_name, int item_id) {
        if (commentItemListener != null) {
            commentItemListener.commentItemClick(tol_name, helper.getAdapterPosition(), item_id);
        }
    }

    public interface OnCommentItemListener {
        void commentItemClick(String tol_name, int pos, int item_id);
    }

    private OnCommentItemListener commentItemListener;

    public void setOnCommentItemListener(OnCommentItemListener commentItemListener) {
        this.commentItemListener = commentItemListener;
    }
}
