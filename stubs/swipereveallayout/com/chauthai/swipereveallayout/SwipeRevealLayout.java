/* Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), not served by any registry: only the members this app calls. */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Row with two children: the first is the secondary view (kept behind, at the drag edge), the
 * last is the main view on top. Dragging the main view sideways, or {@link #open}, moves it
 * aside by the secondary view's width to reveal it; {@link #close} moves it back. The drag edge
 * is the left one unless the layout gives {@code dragEdge="right"}.
 */
public class SwipeRevealLayout extends FrameLayout {

    /**
     * Only the left and right edges exist in this stub, so only sideways swipes are possible. The
     * real library also defines top and bottom edges, DRAG_EDGE_TOP and DRAG_EDGE_BOTTOM, for
     * vertical swiping.
     */
    public static final int DRAG_EDGE_LEFT = 0x1;
    public static final int DRAG_EDGE_RIGHT = 0x1 << 1;

    private View mMainView;
    private View mSecondaryView;

    private int mDragEdge = DRAG_EDGE_LEFT;
    /** Current sideways offset of the main view: 0 when closed. */
    private int mOffset;
    private boolean mOpenAfterLayout;

    private final ViewDragHelper mDragHelper;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // No styleable of its own here: the attribute is looked up by name.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only dragEdge is read, and any value other than right leaves the edge at left.
                // The real library's other attributes, such as mode, are ignored here. The
                // secondary view therefore stays fixed while the main view slides over it.
                if ("dragEdge".equals(attrs.getAttributeName(i))) {
                    String value = attrs.getAttributeValue(i);
                    if ("right".equals(value) || String.valueOf(DRAG_EDGE_RIGHT).equals(value)) {
                        mDragEdge = DRAG_EDGE_RIGHT;
                    }
                }
            }
        }
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        int count = getChildCount();
        if (count >= 2) {
            mSecondaryView = getChildAt(0);
            mMainView = getChildAt(count - 1);
        } else if (count == 1) {
            mSecondaryView = null;
            mMainView = getChildAt(0);
        }
    }

    private int getRevealWidth() {
        return mSecondaryView == null ? 0 : mSecondaryView.getWidth();
    }

    private int getOpenOffset() {
        return mDragEdge == DRAG_EDGE_LEFT ? getRevealWidth() : -getRevealWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findChildren();
        if (mSecondaryView != null) {
            // The secondary view sits at the drag edge, under the main view.
            int width = mSecondaryView.getMeasuredWidth();
            int childLeft = mDragEdge == DRAG_EDGE_LEFT ? getPaddingLeft()
                    : getWidth() - getPaddingRight() - width;
            mSecondaryView.layout(childLeft, mSecondaryView.getTop(), childLeft + width, mSecondaryView.getBottom());
        }
        if (mOpenAfterLayout) {
            mOpenAfterLayout = false;
            mOffset = getOpenOffset();
        }
        if (mMainView != null) {
            mMainView.offsetLeftAndRight(mOffset);
        }
    }

    /** Reveals the secondary view. */
    public void open(boolean animation) {
        if (mMainView == null || getWidth() == 0) {
            mOpenAfterLayout = true;
            return;
        }
        moveMainView(getOpenOffset(), animation);
    }

    /** Hides the secondary view again. */
    public void close(boolean animation) {
        mOpenAfterLayout = false;
        if (mMainView == null || getWidth() == 0) {
            mOffset = 0;
            return;
        }
        moveMainView(0, animation);
    }

    public boolean isClosed() {
        return mOffset == 0;
    }

    private void moveMainView(int offset, boolean animation) {
        int closedLeft = mMainView.getLeft() - mOffset;
        if (animation) {
            if (mDragHelper.smoothSlideViewTo(mMainView, closedLeft + offset, mMainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            mDragHelper.abort();
            mMainView.offsetLeftAndRight(offset - mOffset);
            mOffset = offset;
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == mMainView && mSecondaryView != null;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getRevealWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int closedLeft = child.getLeft() - mOffset;
            int open = getOpenOffset();
            int min = Math.min(0, open);
            int max = Math.max(0, open);
            return closedLeft + Math.max(min, Math.min(max, left - closedLeft));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mOffset += dx;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int closedLeft = releasedChild.getLeft() - mOffset;
            int open = getOpenOffset();
            boolean toOpen;
            if (Math.abs(xvel) > mDragHelper.getMinVelocity()) {
                toOpen = (xvel > 0) == (open > 0);
            } else {
                toOpen = Math.abs(mOffset) > Math.abs(open) / 2;
            }
            if (mDragHelper.settleCapturedViewAt(closedLeft + (toOpen ? open : 0), releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
        }
    }
}
