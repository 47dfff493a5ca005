/* Stand-in for FreeCropImageView (com.isseiaoki.simplecropview, from the ImagePicker fork), not served by any registry: only the members this app calls, with a working crop frame. */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image view that shows its picture whole (fit centre) under a crop frame. The frame is moved by
 * dragging inside it and resized by dragging a corner; in {@link CropMode#SQUARE} it stays square.
 * {@link #getCroppedBitmap()} cuts the framed part out of the picture at the picture's resolution.
 */
public class FreeCropImageView extends ImageView {

    public enum CropMode {
        FREE, SQUARE
    }

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT_TOP = 2;
    private static final int RIGHT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_BOTTOM = 5;

    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private final float density;

    private CropMode cropMode = CropMode.FREE;
    private int touchArea = NONE;
    private float lastX;
    private float lastY;
    private boolean frameReady;
    private Drawable framedDrawable;

    public FreeCropImageView(Context context) {
        this(context, null);
    }

    public FreeCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0xAA000000);
        overlayPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode == null ? CropMode.FREE : mode;
        frameReady = false;
        invalidate();
    }

    public CropMode getCropMode() {
        return cropMode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        frameReady = false;
    }

    /** The picture's rectangle in view coordinates, or false when there is no picture yet. */
    private boolean updateImageRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return false;
        }
        if (d != framedDrawable) {
            // A new picture gets a new frame.
            framedDrawable = d;
            frameReady = false;
        }
        imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        return imageRect.width() > 0 && imageRect.height() > 0;
    }

    private void resetFrame() {
        float inset = Math.min(imageRect.width(), imageRect.height()) * 0.1f;
        frameRect.set(imageRect);
        frameRect.inset(inset, inset);
        if (cropMode == CropMode.SQUARE) {
            float side = Math.min(frameRect.width(), frameRect.height());
            float cx = frameRect.centerX();
            float cy = frameRect.centerY();
            frameRect.set(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2);
        }
        frameReady = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateImageRect()) {
            return;
        }
        if (!frameReady) {
            resetFrame();
        }
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(imageRect, Path.Direction.CW);
        overlayPath.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
        float r = 4 * density;
        canvas.drawCircle(frameRect.left, frameRect.top, r, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.top, r, handlePaint);
        canvas.drawCircle(frameRect.left, frameRect.bottom, r, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.bottom, r, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!frameReady || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = hitTest(x, y);
                lastX = x;
                lastY = y;
                if (touchArea != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touchArea != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea != NONE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = NONE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    private int hitTest(float x, float y) {
        float slop = 24 * density;
        if (near(x, y, frameRect.left, frameRect.top, slop)) return LEFT_TOP;
        if (near(x, y, frameRect.right, frameRect.top, slop)) return RIGHT_TOP;
        if (near(x, y, frameRect.left, frameRect.bottom, slop)) return LEFT_BOTTOM;
        if (near(x, y, frameRect.right, frameRect.bottom, slop)) return RIGHT_BOTTOM;
        return frameRect.contains(x, y) ? MOVE : NONE;
    }

    private static boolean near(float x, float y, float px, float py, float slop) {
        return Math.abs(x - px) <= slop && Math.abs(y - py) <= slop;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frameRect.left, Math.min(dx, imageRect.right - frameRect.right));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(dy, imageRect.bottom - frameRect.bottom));
        frameRect.offset(dx, dy);
    }

    /** Moves the dragged corner to (x, y) within the picture, the opposite corner staying put. */
    private void resizeFrame(float x, float y) {
        float min = 32 * density;
        boolean left = touchArea == LEFT_TOP || touchArea == LEFT_BOTTOM;
        boolean top = touchArea == LEFT_TOP || touchArea == RIGHT_TOP;
        float fixedX = left ? frameRect.right : frameRect.left;
        float fixedY = top ? frameRect.bottom : frameRect.top;
        float maxW = left ? fixedX - imageRect.left : imageRect.right - fixedX;
        float maxH = top ? fixedY - imageRect.top : imageRect.bottom - fixedY;
        float w = Math.max(min, Math.min(Math.abs(x - fixedX), maxW));
        float h = Math.max(min, Math.min(Math.abs(y - fixedY), maxH));
        if (cropMode == CropMode.SQUARE) {
            float side = Math.min(Math.max(w, h), Math.min(maxW, maxH));
            w = side;
            h = side;
        }
        frameRect.left = left ? fixedX - w : fixedX;
        frameRect.right = left ? fixedX : fixedX + w;
        frameRect.top = top ? fixedY - h : fixedY;
        frameRect.bottom = top ? fixedY : fixedY + h;
    }

    /** The framed part of the picture at the picture's own resolution, or null when there is no picture. */
    public Bitmap getCroppedBitmap() {
        Bitmap source = sourceBitmap();
        if (source == null) {
            return null;
        }
        if (getWidth() == 0 || !updateImageRect()) {
            // Not laid out yet: there is no frame, so the whole picture is the crop.
            return source;
        }
        if (!frameReady) {
            resetFrame();
        }
        Matrix toBitmap = new Matrix();
        Matrix imageMatrix = new Matrix(getImageMatrix());
        imageMatrix.postTranslate(getPaddingLeft(), getPaddingTop());
        imageMatrix.invert(toBitmap);
        RectF crop = new RectF(frameRect);
        toBitmap.mapRect(crop);
        float sx = (float) source.getWidth() / getDrawable().getIntrinsicWidth();
        float sy = (float) source.getHeight() / getDrawable().getIntrinsicHeight();
        int left = clamp(Math.round(crop.left * sx), 0, source.getWidth() - 1);
        int top = clamp(Math.round(crop.top * sy), 0, source.getHeight() - 1);
        int right = clamp(Math.round(crop.right * sx), left + 1, source.getWidth());
        int bottom = clamp(Math.round(crop.bottom * sy), top + 1, source.getHeight());
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private Bitmap sourceBitmap() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            return ((BitmapDrawable) d).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable copy = d.getConstantState() != null ? d.getConstantState().newDrawable().mutate() : d;
        copy.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        copy.draw(canvas);
        return bitmap;
    }
}
