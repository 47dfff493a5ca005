/*
 * Draws a bar in the _F44528 colour resource whose width is progress percent of the view's width,
 * redrawn on each setProgress call.
 */
package com.ym.butler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.ym.butler.R;

/**
 * 网页加载进度条
 */
public class WebViewProgressBar extends android.view.View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WebViewProgressBar(Context context) {
        super(context);
        paint.setColor(ContextCompat.getColor(context, R.color._F44528));
    }

    /**
     * @param progress 0-100
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The float division keeps fractions: progress 50 on a 333 px wide view fills 166.5 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
