/*
 * Renders a like list as one run of spannable text: a like icon, then each user's name separated
 * by commas. setDatas stores the list and rebuilds the text. Each name becomes a clickable span
 * that reports its index in the list to the item click listener. Colors for the names and the
 * press highlight come from styled attributes read by the two- and three-argument constructors.
 */
package com.ym.butler.widget.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.entity.ActiveEntity;

import java.util.List;

/**
 * 评论点赞信息控件
 */

public class PraiseListView extends AppCompatTextView {

    /**
     * Name text color from attribute index 0, defaulting to color_8290AF. Both colors stay 0 with
     * the single-argument constructor, which reads no attributes.
     */
    private int spanColor;
    /**
     * Press highlight handed to the movement method, from attribute index 1, defaulting to
     * transparent.
     */
    private int highlightColor;

    private List<ActiveEntity.DataBeanX.DataBean.ZhanListBean> items;

    //当某点赞列表点击事件监听
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    private OnItemClickListener itemClickListener;

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }


    private void loadAttributes(AttributeSet attrs) {
        final TypedArray ar = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            spanColor = ar.getColor(0, getResources().getColor(R.color.color_8290AF));
            highlightColor = ar.getColor(1, getResources().getColor(android.R.color.transparent));

        } finally {
            ar.recycle(); // should be called before the method return, regardless whether the method succeeds or fails
        }

        // Size is in scaled pixels through TextView.setTextSize(float), and is applied only when
        // attributes are loaded.
        setTextSize(14);
        setGravity(Gravity.CENTER_VERTICAL);
    }


    public List<ActiveEntity.DataBeanX.DataBean.ZhanListBean> getDatas() {
        return items;
    }

    public void setDatas(List<ActiveEntity.DataBeanX.DataBean.ZhanListBean> items) {
        this.items = items;
        rebuildText();
    }

    public void rebuildText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A null or empty list leaves the builder empty, which clears any earlier text.
        if (items != null && items.size() > 0) {
            spannableStringBuilder.append(createLikeIcon());
            // Example: [A, B, C] yields the icon then "A, B, C". A null entry adds no name but
            // keeps its index, so positions reported on click still match the list.
            for (int i = 0; i < items.size(); i++) {
                ActiveEntity.DataBeanX.DataBean.ZhanListBean item = items.get(i);
                if (item != null) {
                    spannableStringBuilder.append(createNameSpan(item.getUsername(), i));
                    // The separator follows every index except the last.
                    if (i!=items.size()-1) {
                        spannableStringBuilder.append(", ");
                    }
                }
            }
        }
        setText(spannableStringBuilder);
        // A new movement method is installed on each rebuild so the name spans receive taps.
        setMovementMethod(new CircleMovementMethod(highlightColor));
    }

    /**
     * 创建点赞图标
     */
    private SpannableString createLikeIcon() {
        // Two spaces: the image replaces only the first, leaving the second as a gap before the
        // first name.
        SpannableString likeIconSpan = new SpannableString("  ");
        // Loaded with the application context and aligned to the text baseline.
        likeIconSpan.setSpan(new ImageSpan(MyApplication.appInstance, R.drawable.zan_gray, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return likeIconSpan;
    }

    /**
     * 创建点赞人名字的span
     *
     * @param name   显示的人名
     * @param position 被点击时的下标
     */
    private SpannableString createNameSpan(String name, final int position) {
        SpannableString nameSpan = new SpannableString(name);
        // The span covers the whole name and captures position at build time, so changing the list
        // without calling rebuildText leaves stale indices.
        nameSpan.setSpan(new SpannableClickable(spanColor) {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        }, 0, nameSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return nameSpan;
    }


}
