/*
 * A LinearLayout that shows comment beans as rows. Each row is a TextView with a clickable
 * user-name span, ": ", and the comment text passed through UrlUtils.linkify. setDatas replaces
 * the list and rebuilds every child. Each row gets its own CircleMovementMethod, which the row's
 * click and long-click handlers check, so a tap on a span does not also count as a row click. The
 * name and highlight colours come from the PraiseListView styleable attributes.
 */
package com.ym.butler.widget.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.butler.R;
import com.ym.butler.entity.ActiveEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private int highlightColor;

    private int itemColor;

    public int getItemColor() {
        return itemColor;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Null until setDatas is first called; after that it is never null, because setDatas swaps
     * null for an empty list.
     */
    private List<ActiveEntity.DataBeanX.DataBean.CommentListBean> datas;

    public void setDatas(List<ActiveEntity.DataBeanX.DataBean.CommentListBean> datas) {
        this.datas=datas==null?new ArrayList<>():datas;
        refreshItems();
    }

    private LayoutInflater inflater;

    public List<ActiveEntity.DataBeanX.DataBean.CommentListBean> getDatas() {
        return datas;
    }

    /**
     * This constructor reads no attributes, so itemColor and highlightColor stay 0.
     */
    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    protected void readAttributes(AttributeSet attributeSet) {
        // Index 0 is the user-name colour, defaulting to color_8290AF. Index 1 is the highlight
        // colour, defaulting to transparent.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.PraiseListView, 0, 0);
        try {

            itemColor = a.getColor(0, getResources().getColor(R.color.color_8290AF));
            highlightColor = a.getColor(1, getResources().getColor(android.R.color.transparent));
        } finally {
            a.recycle();
        }
    }

    public void refreshItems() {
        // All children are removed first so a rebuild does not stack new rows on old ones. An
        // empty list leaves the layout with no children.
        this.removeAllViews();
        if (datas == null || datas.size() == 0) return;
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        for (int i = 0; i < datas.size(); i++) {
            View view = createItemView(i);
            if (view == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            // Rows are added at their list index with full width and wrapped height. These layout
            // params are needed because the row was inflated without a parent.
            this.addView(view, i, lp);
        }
    }

    private View createItemView(final int position) {
        if (inflater == null)
            inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent and not attached; refreshItems adds it with its own layout
        // params.
        View view = inflater.inflate(R.layout.comment_layout_item, null, false);
        TextView textView = view.findViewById(R.id.comment_content_item);
        // The same colour serves as the span highlight and as the background for presses that miss
        // every span.
        CircleMovementMethod movementMethod = new CircleMovementMethod(highlightColor,highlightColor);
        ActiveEntity.DataBeanX.DataBean.CommentListBean commentListBean = datas.get(position);
        String userName = commentListBean.getUsername();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(buildUserSpan(userName,commentListBean.getId()));
        ssb.append(": ");
        ssb.append(UrlUtils.linkify(commentListBean.getContent()));
        textView.setText(ssb);
        textView.setMovementMethod(movementMethod);
        // isEnabled is false when the last press landed on a span, so tapping the user name does
        // not fire the row click listener.
        textView.setOnClickListener(v -> onItemClick(movementMethod,position,v));
        textView.setOnLongClickListener(v -> onItemLongClick(movementMethod,position,v));
        return view;
    }

    private void onItemClick(CircleMovementMethod method,int position,View view){
        if (!method.isEnabled())
            return;
        if (onItemClickListener !=null) {
            onItemClickListener.onItemClick(position);
        }
    }
    private boolean onItemLongClick(CircleMovementMethod method,int position,View view){
        if (!method.isEnabled())
            return false;
        if (onItemLongClickListener !=null) {
            onItemLongClickListener.onItemLongClick(position);
        }
        // Reports the long click as consumed even when no listener is set.
        return true;
    }

    private SpannableString buildUserSpan(String userName, final int userId) {
        SpannableString spannableString = new SpannableString(userName);
        // The span's onClick is empty, so a tap on the name only highlights it and blocks the row
        // click.
        SpannableClickable clickable = new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {

            }
        };
        // The span covers the whole name and nothing else, because the separator and content are
        // appended after it.
        spannableString.setSpan(clickable, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
