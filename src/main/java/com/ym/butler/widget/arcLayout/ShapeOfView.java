/*
 * A FrameLayout that clips its children to a path from a ClipPathManager. The path is rebuilt
 * lazily: a new creator or a size change only sets a flag and requests a redraw. The next
 * dispatchDraw then has the manager rebuild the path for the current width and height before
 * clipping. When the manager reports clipping off, the children draw unclipped.
 */
package com.ym.butler.widget.arcLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ym.butler.widget.arcLayout.manager.ClipPathManager;

/**
 * 按ClipPathManager给出的路径裁剪子视图的FrameLayout
 */
public class ShapeOfView extends FrameLayout {
    private final ClipPathManager clipManager = new ClipPathManager();
    /**
     * Starts true so the first draw builds the path; it is cleared only after updateClipPath runs.
     */
    private boolean requiresShapeUpdate = true;

    public ShapeOfView(Context context) {
        super(context);
        // Clears the will-not-draw flag that a ViewGroup sets by default, so this view's own draw
        // pass runs.
        setWillNotDraw(false);
    }

    public ShapeOfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public ShapeOfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setClipPathCreator(ClipPathManager.ClipPathCreator creator) {
        clipManager.setClipPathCreator(creator);
        requestShapeUpdate();
    }

    public void requestShapeUpdate() {
        requiresShapeUpdate = true;
        // postInvalidate is used instead of invalidate, so this can be called from a thread other
        // than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path depends on the size, so a new size needs a rebuild before the next draw.
        requestShapeUpdate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (requiresShapeUpdate) {
            clipManager.updateClipPath(getWidth(), getHeight());
            requiresShapeUpdate = false;
        }
        if (clipManager.isClipEnabled()) {
            Path path = clipManager.getClipPath();
            canvas.save();
            canvas.clipPath(path);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
