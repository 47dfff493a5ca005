/*
 * A FrameLayout that clips its children with a 10 dp radius on only the corners chosen through
 * setRoundCorners; all corners start square.
 */
package com.ym.butler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可分别设置四个圆角的布局
 */
public class RoundCornerLayout extends FrameLayout {
    private final Path path = new Path();
    private final float radius;
    private boolean topLeft;
    private boolean topRight;
    private boolean bottomRight;
    private boolean bottomLeft;

    public RoundCornerLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setRoundCorners(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        // invalidate makes dispatchDraw run again with the new choice of corners.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float tl = topLeft ? radius : 0;
        float tr = topRight ? radius : 0;
        float br = bottomRight ? radius : 0;
        float bl = bottomLeft ? radius : 0;
        path.reset();
        // The radii array takes an x,y pair per corner, in the order top-left, top-right,
        // bottom-right, bottom-left; repeating each value makes the corners circular.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        // Clipping inside dispatchDraw affects the children only; the layout's own background is
        // drawn before this and keeps square corners.
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
