/* Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar), not served by any registry: only the members this app calls. */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars (five unless the layout says srb_numberOfStars) filled up to the rating. Tapping
 * or dragging across it sets the rating in whole steps (srb_stepSize, 1 unless the layout says
 * otherwise) unless srb_isIndicator is true; changes go to the OnRatingBarChangeListener.
 */
public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    /**
     * The fill color is fixed in this stub, while the library lets a layout set it through
     * srb_fillColor; the border color below is fixed the same way instead of following
     * srb_borderColor.
     */
    private static final int FILL_COLOR = 0xffffb300;
    private static final int BORDER_COLOR = 0xffffb300;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mDensity;

    private int mNumberOfStars = 5;
    private float mStepSize = 1f;
    private float mRating;
    private boolean mIsIndicator;
    private OnRatingBarChangeListener mListener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(FILL_COLOR);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeJoin(Paint.Join.ROUND);
        mBorderPaint.setStrokeWidth(Math.max(1f, 1.5f * mDensity));
        mBorderPaint.setColor(BORDER_COLOR);
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    /** Reads the library's srb_ attributes by name, as no styleable is compiled in. */
    private void readAttributes(AttributeSet attrs) {
        // Only four srb_ attributes are read here; others the library takes, such as srb_starSize
        // and srb_starsSeparation, are ignored, so each star's size comes only from the view's
        // measured size.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (name == null || value == null) {
                continue;
            }
            try {
                if (name.equals("srb_numberOfStars")) {
                    mNumberOfStars = Math.max(1, Integer.parseInt(value));
                } else if (name.equals("srb_stepSize")) {
                    mStepSize = Float.parseFloat(value);
                } else if (name.equals("srb_rating")) {
                    mRating = Float.parseFloat(value);
                } else if (name.equals("srb_isIndicator")) {
                    mIsIndicator = Boolean.parseBoolean(value);
                }
            } catch (NumberFormatException ignored) {
                // A value given through a reference keeps the default.
            }
        }
        mRating = clamp(mRating);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        mListener = listener;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        float value = clamp(rating);
        if (value == mRating) {
            return;
        }
        mRating = value;
        invalidate();
        if (mListener != null) {
            mListener.onRatingChanged(this, mRating, fromUser);
        }
    }

    private float clamp(float rating) {
        return Math.max(0, Math.min(mNumberOfStars, rating));
    }

    private float separation() {
        // The gap between stars is a fixed 4dp in this stub rather than the srb_starsSeparation
        // value the library reads.
        return 4 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float star = 24 * mDensity;
        int wanted = (int) Math.ceil(star * mNumberOfStars + separation() * (mNumberOfStars - 1))
                + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(wanted, widthMeasureSpec);
        int height = resolveSize((int) Math.ceil(star) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float starSize() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (w - separation() * (mNumberOfStars - 1)) / mNumberOfStars;
        return Math.max(0, Math.min(h, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        float left = getPaddingLeft();
        for (int i = 0; i < mNumberOfStars; i++) {
            buildStar(left, top, size);
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restore();
            }
            canvas.drawPath(mStarPath, mBorderPaint);
            left += size + separation();
        }
    }

    /** A five-pointed star inside the square at (left, top) with side size. */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float inset = mBorderPaint.getStrokeWidth();
        float cx = left + size / 2f;
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f - inset;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIndicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
                setRating(ratingAt(event.getX()), true);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The rating for a touch at x: the stars up to x, rounded up to the step. */
    private float ratingAt(float x) {
        float size = starSize();
        if (size <= 0) {
            return mRating;
        }
        float pos = x - getPaddingLeft();
        float raw = 0;
        for (int i = 0; i < mNumberOfStars; i++) {
            float start = i * (size + separation());
            if (pos >= start + size) {
                raw = i + 1;
            } else if (pos > start) {
                raw = i + (pos - start) / size;
                break;
            } else {
                break;
            }
        }
        if (mStepSize > 0) {
            raw = (float) Math.ceil(raw / mStepSize - 1e-4f) * mStepSize;
        }
        return clamp(raw);
    }
}
