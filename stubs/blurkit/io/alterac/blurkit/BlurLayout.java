/* Stand-in for BlurKit (io.alterac.blurkit), not served by any registry: only the members this app calls. */
package io.alterac.blurkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A frame that shows a blurred picture of what lies behind it. The picture is taken by drawing
 * the window's views under this frame into a small bitmap (downscaled), softened with a box blur,
 * and stretched back over the frame. While started it is renewed a few times a second; paused,
 * the last picture stays.
 */
public class BlurLayout extends FrameLayout {

    private static final float DOWNSCALE_FACTOR = 0.12f;
    private static final int BLUR_RADIUS = 2;
    private static final int FPS = 30;

    private final ImageView mImageView;
    private Bitmap mBitmap;
    private boolean mRunning;
    private boolean mCapturing;

    private final Runnable mFrameTask = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                updateBlur();
                postDelayed(this, 1000 / FPS);
            }
        }
    };

    public BlurLayout(Context context) {
        this(context, null);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are not read in this stub, so XML blur settings have no effect. BlurKit reads
     * its downscale factor, blur radius and frame rate from them.
     */
    public BlurLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mImageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts renewing the blurred picture. */
    public void startBlur() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        removeCallbacks(mFrameTask);
        post(mFrameTask);
    }

    /** Stops renewing the picture; the last one stays shown. */
    public void pauseBlur() {
        mRunning = false;
        removeCallbacks(mFrameTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBlur();
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseBlur();
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        // Left out of its own picture.
        if (!mCapturing) {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!mCapturing) {
            super.dispatchDraw(canvas);
        }
    }

    private void updateBlur() {
        View root = getRootView();
        int width = getWidth();
        int height = getHeight();
        if (root == null || root == this || width <= 0 || height <= 0) {
            return;
        }
        int smallWidth = Math.max(1, (int) (width * DOWNSCALE_FACTOR));
        int smallHeight = Math.max(1, (int) (height * DOWNSCALE_FACTOR));
        if (mBitmap == null || mBitmap.getWidth() != smallWidth || mBitmap.getHeight() != smallHeight) {
            mBitmap = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        }
        int[] self = new int[2];
        int[] rootLocation = new int[2];
        getLocationInWindow(self);
        root.getLocationInWindow(rootLocation);

        mBitmap.eraseColor(0);
        Canvas canvas = new Canvas(mBitmap);
        canvas.scale(smallWidth / (float) width, smallHeight / (float) height);
        canvas.translate(rootLocation[0] - self[0], rootLocation[1] - self[1]);
        mCapturing = true;
        try {
            root.draw(canvas);
        } finally {
            mCapturing = false;
        }
        // This stub uses a box blur on the CPU, while BlurKit blurs with RenderScript.
        boxBlur(mBitmap, BLUR_RADIUS);
        mImageView.setImageBitmap(mBitmap);
        mImageView.invalidate();
    }

    /** One horizontal and one vertical box-blur pass over the bitmap's pixels. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        blurPass(src, tmp, w, h, radius, true);
        blurPass(tmp, src, w, h, radius, false);
        bitmap.setPixels(src, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int value = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }
}
