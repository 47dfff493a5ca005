/* Stand-in for BannerLayout (com.yyydjk.library), not served by any registry: only the members this app calls. */
package com.yyydjk.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: a pager over the given image URLs that wraps around, advances by itself every
 * few seconds (unless auto play is off or the user is touching it), shows one dot per image, and
 * reports taps with the tapped image's index. Images are loaded by the app's ImageLoader.
 */
public class BannerLayout extends RelativeLayout {

    private static final int AUTO_PLAY_DURATION = 4000;

    private final ViewPager mPager;
    private final LinearLayout mIndicatorContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mUrls = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerItemClickListener mOnBannerItemClickListener;
    private boolean mAutoPlay = true;
    private boolean mTouching;
    private boolean mPlaying;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            mPlaying = false;
            if (canPlay()) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                schedule();
            }
        }
    };

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;

        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = Math.round(10 * density);
        addView(mIndicatorContainer, indicatorParams);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        if (mPager.getAdapter() != null) {
            mPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        mOnBannerItemClickListener = onBannerItemClickListener;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (autoPlay) {
            schedule();
        } else {
            stop();
        }
    }

    public void setViewUrls(List<String> urls) {
        stop();
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        buildIndicators();
        mPager.setAdapter(new BannerAdapter());
        int count = mUrls.size();
        if (count > 1) {
            // Starts in the middle of the virtual range on the first image, so both directions wrap.
            int middle = Integer.MAX_VALUE / 2;
            mPager.setCurrentItem(middle - middle % count, false);
        }
        updateIndicators();
        schedule();
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        int count = mUrls.size();
        if (count <= 1) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(6 * density);
        int margin = Math.round(4 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setSize(size, size);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            mIndicatorContainer.addView(dot, lp);
        }
    }

    private void updateIndicators() {
        int count = mUrls.size();
        if (count <= 1) {
            return;
        }
        int current = mPager.getCurrentItem() % count;
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            GradientDrawable shape = (GradientDrawable) mIndicatorContainer.getChildAt(i).getBackground();
            shape.setColor(i == current ? 0xffffffff : 0x88888888);
        }
    }

    private boolean canPlay() {
        return mAutoPlay && !mTouching && mUrls.size() > 1 && getWindowToken() != null
                && getWindowVisibility() == VISIBLE;
    }

    private void schedule() {
        if (!mPlaying && canPlay()) {
            mPlaying = true;
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_DURATION);
        }
    }

    private void stop() {
        mHandler.removeCallbacks(mAutoPlayTask);
        mPlaying = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                schedule();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            schedule();
        } else {
            stop();
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = mUrls.size();
            return count > 1 ? Integer.MAX_VALUE : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int index = position % mUrls.size();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerItemClickListener != null) {
                        mOnBannerItemClickListener.onItemClick(index);
                    }
                }
            });
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mUrls.get(index), imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rebuilds the pages when the loader changes, so they load with the new one.
            return POSITION_NONE;
        }
    }
}
