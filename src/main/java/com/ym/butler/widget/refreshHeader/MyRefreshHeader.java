/*
 * Pull-to-refresh header for the SmartRefresh layout that plays a Lottie animation. The
 * constructors inflate the loading layout and load the animation from assets. While the user
 * drags, onMoving scales the animation with the pull, and onStartAnimator plays it once refreshing
 * starts. A return to the None state rewinds and stops it. onFinish holds the header in place for
 * a fixed time before it retracts.
 */
package com.ym.butler.widget.refreshHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.ym.butler.R;
import com.ym.butler.utils.LogUtil;

public class MyRefreshHeader extends LinearLayout implements RefreshHeader {
    private LottieAnimationView animationView;
    private View headerView;

    public MyRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Inflated without a parent and added afterwards, so it becomes a child of this
        // LinearLayout, centered by the gravity set above.
        headerView = LayoutInflater.from(context).inflate(R.layout.header_loading_layout, null);
        animationView = headerView.findViewById(R.id.animation_view);
        // Loaded synchronously from the assets folder on the constructing thread, then played at
        // 1.5x speed.
        LottieResult<LottieComposition> composition = LottieCompositionFactory.fromAssetSync(context, "loading15.json");
        animationView.setComposition(composition.getValue());
        animationView.setSpeed(1.5f);
        addView(headerView);
        // 80dp is converted to pixels to give the header a floor height.
        setMinimumHeight(JUtils.dip2px(80));
    }

    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }


    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // 下拉比例限制在1以内作为动画缩放
        float scale = percent > 1.0f ? 1 : percent;
        LogUtil.log("刷新",scale+"");
        // Example: percent 0.5 draws at half size, and an overdrag of 1.4 stays at full size.
        animationView.setScale(scale);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not used, so onHorizontalDrag stays empty.
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 1000;//延迟1000毫秒之后再弹回
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        animationView.playAnimation();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None falls through to the next cases, so after the rewind the header is also made
        // visible; states not listed change nothing.
        switch (newState) {
            case None:
                animationView.setProgress(0f);
                animationView.cancelAnimation();
            case PullDownToRefresh:
            case Refreshing:
                headerView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Theme colors from the refresh layout are ignored.
     */
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

}
