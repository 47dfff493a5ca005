/*
 * Draws a column of letters, one equal-height slot each, and maps the finger's vertical position
 * to the letter under it. While the finger moves, each newly reached letter goes to the listener
 * and to the optional TextView. On lift or cancel the TextView is hidden and the selection is
 * cleared. With no letters it draws nothing and ignores touches.
 */
package com.ym.butler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧字母索引
 */
public class IndexSideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The array starts empty rather than null, so the length checks in onDraw and onTouchEvent
     * work before setDataResource is called.
     */
    private String[] letters = new String[0];
    private TextView textView;
    private OnTouchingLetterChangedListener listener;
    /**
     * Holds the index of the letter last reported, or -1 when no finger is down, so a letter is
     * not reported again on every move event.
     */
    private int choose = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public IndexSideBar(Context context) {
        this(context, null);
    }

    public IndexSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        // This is 12 sp in pixels, so the labels follow the user's font-size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataResource(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    /**
     * 触摸时显示选中字母的TextView
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.length == 0) {
            return;
        }
        float itemHeight = getHeight() / (float) letters.length;
        for (int i = 0; i < letters.length; i++) {
            // The baseline sits at 0.8 of the slot height to keep the text inside its slot: 26
            // letters on a 520 px bar give 20 px slots, and letter 2 has its baseline at 56 px.
            canvas.drawText(letters[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        // The finger's y is scaled to the letter count: y 130 on that 520 px bar gives 6.5,
        // truncated to 6. Below the bottom the index reaches letters.length or more, and the range
        // check skips it.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(INVISIBLE);
            }
            return true;
        }
        if (index != choose && index >= 0 && index < letters.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
            if (textView != null) {
                textView.setText(letters[index]);
                textView.setVisibility(VISIBLE);
            }
        }
        // Returning true keeps the rest of the gesture coming here, so move events are seen.
        return true;
    }
}
