/* Stand-in for Skeleton (com.ethanhua.skeleton), not served by any registry: only the members this app calls. */
package com.ethanhua.skeleton;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;

/**
 * Swaps the bound view for a view inflated from the placeholder layout (same place in the
 * parent, same layout params) and back. The real library runs a shimmer across the placeholder
 * in the given colour and angle; this plain version only fades the placeholder in and out over
 * the given duration, and keeps colour and angle unused.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private static final String TAG = ViewSkeletonScreen.class.getName();

    private final View mActualView;
    private final int mSkeletonResID;
    private final int mShimmerDuration;
    private final boolean mShimmer;

    private View mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        mSkeletonResID = builder.mSkeletonLayoutResID;
        mShimmerDuration = builder.mShimmerDuration;
        mShimmer = builder.mShimmer;
    }

    @Override
    public void show() {
        if (mSkeletonView != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        if (parent == null) {
            Log.e(TAG, "the source view have not attach to any view");
            return;
        }
        int index = parent.indexOfChild(mActualView);
        ViewGroup.LayoutParams params = mActualView.getLayoutParams();
        mSkeletonView = LayoutInflater.from(mActualView.getContext()).inflate(mSkeletonResID, parent, false);
        parent.removeView(mActualView);
        parent.addView(mSkeletonView, index, params);
        if (mShimmer) {
            AlphaAnimation animation = new AlphaAnimation(1f, 0.4f);
            animation.setDuration(mShimmerDuration);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            mSkeletonView.startAnimation(animation);
        }
    }

    @Override
    public void hide() {
        if (mSkeletonView == null) {
            return;
        }
        mSkeletonView.clearAnimation();
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(mSkeletonView);
            parent.removeView(mSkeletonView);
            parent.addView(mActualView, index, mActualView.getLayoutParams());
        }
        mSkeletonView = null;
    }

    public static class Builder {

        private final View mView;
        private int mSkeletonLayoutResID;
        private boolean mShimmer = true;
        private int mShimmerColor;
        private int mShimmerDuration = 1000;
        private int mShimmerAngle = 20;

        public Builder(View view) {
            this.mView = view;
        }

        /** @param skeletonLayoutResID the placeholder layout */
        public Builder load(@LayoutRes int skeletonLayoutResID) {
            this.mSkeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        /** @param shimmerColor colour resource of the shimmer (unused by this stand-in) */
        public Builder color(@ColorRes int shimmerColor) {
            this.mShimmerColor = shimmerColor;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            this.mShimmerDuration = shimmerDuration;
            return this;
        }

        /** @param shimmerAngle angle of the shimmer, 0 to 30 (unused by this stand-in) */
        public Builder angle(@IntRange(from = 0, to = 30) int shimmerAngle) {
            this.mShimmerAngle = shimmerAngle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen skeletonScreen = new ViewSkeletonScreen(this);
            skeletonScreen.show();
            return skeletonScreen;
        }
    }
}
