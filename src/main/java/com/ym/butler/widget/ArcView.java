/*
 * Fills the view with a shape that has a straight top and a bottom edge curving downward, painted
 * with the _F44528 colour resource; the path is rebuilt from the current size on each draw.
 */
package com.ym.butler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ym.butler.R;

/**
 * 顶部的弧形背景
 */
public class ArcView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color._F44528));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, height * 0.8f);
        // The control point sits at 1.2 of the height, so the curve's middle reaches 0.25·0.8 +
        // 0.5·1.2 + 0.25·0.8 = 1.0 of it: on a 100 px view the sides end at 80 px and the centre
        // touches the bottom.
        path.quadTo(width / 2f, height * 1.2f, width, height * 0.8f);
        path.lineTo(width, 0);
        path.close();
        canvas.drawPath(path, paint);
    }
}
