/* Stand-in for SmartRefreshHeader 1.1.x (com.scwang.smartrefresh.header), not served by any registry: only the members this app calls. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A header that draws a word in outlined letters. While the content is pulled the letters drop
 * into place one after another; while refreshing a light runs along them.
 */
public class StoreHouseHeader extends View implements RefreshHeader {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private String mText = "StoreHouse";
    private int mTextColor = 0xffffffff;
    private int mDropHeight;
    private int mLoadingAniDuration = 1000;
    private float mProgress;
    private boolean mRunning;
    private long mStartTime;

    public StoreHouseHeader(Context context) {
        this(context, null);
    }

    public StoreHouseHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs goes only to the View constructor, so the header's own XML attributes, such as its
     * text or line width, are not read here, while the library's header reads them.
     */
    public StoreHouseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mDropHeight = Math.round(40 * mDensity);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Math.max(1, Math.round(mDensity)));
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextSize(28 * mDensity);
        mPaint.setColor(mTextColor);
    }

    public StoreHouseHeader initWithString(String str) {
        mText = str == null ? "" : str;
        requestLayout();
        invalidate();
        return this;
    }

    public StoreHouseHeader setLineWidth(int width) {
        mPaint.setStrokeWidth(width);
        invalidate();
        return this;
    }

    public StoreHouseHeader setDropHeight(int height) {
        mDropHeight = height;
        invalidate();
        return this;
    }

    public StoreHouseHeader setTextColor(@ColorInt int color) {
        mTextColor = color;
        mPaint.setColor(color);
        invalidate();
        return this;
    }

    public StoreHouseHeader setLoadingAniDuration(int duration) {
        mLoadingAniDuration = Math.max(1, duration);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int height = textHeight + Math.round(40 * mDensity) + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mText.length();
        if (n == 0) {
            return;
        }
        // Each letter is drawn from the bold default font as outlined text, unlike the library's
        // header, which builds every character from its own line segments.
        float total = mPaint.measureText(mText);
        float x = (getWidth() - total) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = (getHeight() - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        float lit = mRunning
                ? ((System.currentTimeMillis() - mStartTime) % mLoadingAniDuration) / (float) mLoadingAniDuration * n
                : -1;
        for (int i = 0; i < n; i++) {
            String letter = mText.substring(i, i + 1);
            float alpha;
            float dy;
            if (mRunning) {
                float distance = Math.abs(lit - i - 0.5f);
                alpha = distance < 1 ? 1f - 0.6f * distance : 0.4f;
                dy = 0;
            } else {
                float start = 0.5f * i / n;
                float p = Math.max(0, Math.min(1, (mProgress - start) / (1 - start)));
                alpha = p;
                dy = -(1 - p) * mDropHeight;
            }
            mPaint.setAlpha(Math.round(255 * alpha * (mTextColor >>> 24) / 255f));
            canvas.drawText(letter, x, baseline + dy, mPaint);
            x += mPaint.measureText(letter);
        }
        mPaint.setAlpha(mTextColor >>> 24);
        if (mRunning) {
            postInvalidateOnAnimation();
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
            if (colors.length > 1) {
                setTextColor(colors[1]);
            }
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mProgress = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mRunning = true;
        mStartTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mRunning = false;
        mProgress = 1;
        invalidate();
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (newState == RefreshState.None) {
            mRunning = false;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mRunning = false;
        super.onDetachedFromWindow();
    }
}
