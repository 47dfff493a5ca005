/*
 * Renders each comment as one line "name：content", with the name as a colored clickable span and
 * links in the content turned into spans by UrlUtils.linkify. A CircleMovementMethod with
 * transparent highlight colors handles span taps. A plain tap on the line is passed, with the name
 * and id, to the listener set through setOnCommentItemListener. ActiveAdapter creates one of these
 * per feed row with that row's comment list.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.ActiveEntity;
import com.ym.butler.widget.comment.CircleMovementMethod;
import com.ym.butler.widget.comment.SpannableClickable;
import com.ym.butler.widget.comment.UrlUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<ActiveEntity.DataBeanX.DataBean.CommentListBean, BaseViewHolder> {

    CommentAdapter(List<ActiveEntity.DataBeanX.DataBean.CommentListBean> data) {
        super(R.layout.comment_layout_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveEntity.DataBeanX.DataBean.CommentListBean item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder holder, ActiveEntity.DataBeanX.DataBean.CommentListBean commentListBean) {
        // The comment's id is passed on as user_id and reaches the listener as item_id.
        bindContent(holder.getView(R.id.comment_content_item), commentListBean.getId(), commentListBean.getUsername(), commentListBean.getContent());
    }

    private int transparentColor;
    private int linkColor;

    private void bindContent(final TextView message, final int user_id, final String user_name, final String html) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A null or empty name becomes an empty span, so the line starts with the colon.
        ssb.append(buildSpannableContent(!TextUtils.isEmpty(user_name) ? user_name : "", user_id));
        ssb.append("：");
        ssb.append(UrlUtils.linkify(html));

        message.setText(ssb);
        // Both colors are transparent, so tapping a span shows no highlight.
        transparentColor = ContextCompat.getColor(mContext, android.R.color.transparent);
        CircleMovementMethod movementMethod = new CircleMovementMethod(transparentColor, transparentColor);
        message.setMovementMethod(movementMethod);
        // Each bind installs a new movement method and listener, so a recycled row never keeps the
        // previous comment's name or id.
        message.setOnClickListener(v -> onContentClick(movementMethod, user_name, user_id, v));
    }

    /**
     * Nothing reaches the listener when none is set.
     */
    private void onContentClick(CircleMovementMethod movementMethod, String user_name, int user_id, View v) {
        // only react when the click did not land on a clickable span
        if (movementMethod.isEnabled()) {
            if (commentItemListener != null) {
                commentItemListener.commentItemClick(user_name, user_id);
            }
        }
    }

    public interface OnCommentItemListener {
        void commentItemClick(String tol_name, int item_id);
    }

    public interface OnItemClickableSpanListener {
    }

    private OnItemClickableSpanListener spanListener;
    private OnCommentItemListener commentItemListener;

    private SpannableString buildSpannableContent(final String name, final int user_id) {
        final SpannableString spannableString = new SpannableString(name);
        // The name span uses the color resource color_8290AF and covers the whole name, from 0 to
        // its length.
        linkColor = ContextCompat.getColor(mContext, R.color.color_8290AF);
        SpannableClickable span1 = new SpannableClickable(linkColor) {
            @Override
            public void onClick(View widget) {
                if (spanListener != null) {
                }
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges,
        // such as the colon appended right after it.
        spannableString.setSpan(span1, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void setOnCommentItemListener(OnCommentItemListener commentItemListener) {
        this.commentItemListener = commentItemListener;
    }
}
