/*
 * Shows text that collapses to a set number of lines, with a toggle label beneath it. The
 * constructors read maxLines from attributes before inflating. The click handler on the label
 * switches the line limit and the expanded flag, then notifies the listener. setText waits until
 * layout has produced a line count before deciding whether the label is needed. The click handler
 * and setText share the expanded flag, so a list can restore each item's state by calling
 * setExpand before setText.
 */
package com.ym.butler.widget.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.butler.R;

/**
 * 文本可展开组件
 */

public class ExpandTextView extends LinearLayout {
    /**
     * Collapsed line limit, read from the first styleable attribute with a default of 3. It stays
     * 0 with the single-argument constructor, and any value of 0 or less skips both the initial
     * limit and the label.
     */
    private int maxLines;
    private TextView contentText;
    private TextView plusText;
    private ExpandStatusListener statusListener;
    /**
     * Last requested state; setText reads it to pick the limit, so it must be set before setText
     * to apply to that text.
     */
    private boolean expanded;

    public interface ExpandStatusListener {
        void onExpandChanged(boolean isExpanded);
    }

    public ExpandTextView(Context context) {
        super(context);
        initViews();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        initViews();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = findViewById(R.id.contentText);
        if (maxLines > 0) {
            contentText.setMaxLines(maxLines);
        }

        plusText = findViewById(R.id.textPlus);
        // The toggle decides by the label's current text rather than by expanded, so the two must
        // stay in step; expanding lifts the limit to Integer.MAX_VALUE and collapsing restores
        // maxLines.
        plusText.setOnClickListener(v -> {
            if ("全文".equals(plusText.getText().toString().trim())) {
                contentText.setMaxLines(Integer.MAX_VALUE);
                plusText.setText("收起");
                setExpand(true);
            } else {
                contentText.setMaxLines(maxLines);
                plusText.setText("全文");
                setExpand(false);
            }
            // The listener gets the new state only after both the flag and the label have changed.
            if (statusListener != null) {
                statusListener.onExpandChanged(isExpanded());
            }
        });

    }


    private void loadAttributes(AttributeSet attrs) {
        final TypedArray ar = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            maxLines = ar.getInt(0, 3);
        } finally {
            ar.recycle(); // should be called before the method return, regardless whether the method succeeds or fails
        }
    }


    /**
     * 显示文字
     *
     * @param text 文字信息
     */
    public void setText(CharSequence text) {
        // A one-shot pre-draw listener is registered before the text is set, so it runs after the
        // new text is laid out and getLineCount reflects it. It removes itself first so later
        // redraws don't reapply the limit.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: with maxLines 3 and text laying out to 5 lines, the label shows;
                // collapsed gives 3 lines and 全文, expanded gives every line and 收起. Text of 3
                // lines or fewer hides the label.
                if (maxLines > 0 && contentText.getLineCount() > maxLines) {
                    if (expanded) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        plusText.setText("收起");
                    } else {
                        contentText.setMaxLines(maxLines);
                        plusText.setText("全文");
                    }

                    plusText.setVisibility(VISIBLE);
                } else {
                    plusText.setVisibility(GONE);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });

        contentText.setText(text);
        contentText.setMovementMethod(new CircleMovementMethod(getResources().getColor(R.color.praise_item_selector_default)));
    }

    /**
     * 设置是否展开
     */
    public void setExpand(boolean expanded) {
        // Only stores the flag; the visible limit changes on the next setText or label click.
        this.expanded = expanded;
    }

    /**
     * 判断是否展开
     */
    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * 设置展开监听
     */
    public void setExpandStatusListener(ExpandStatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
