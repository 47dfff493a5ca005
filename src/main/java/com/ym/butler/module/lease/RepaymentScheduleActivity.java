/*
 * Shows a repayment schedule list whose rows expand and collapse when tapped. A tap flips the
 * row's tag, turns its arrow to 90 or 0 degrees, and animates the height of the ll_ext_info
 * details between 0 and their measured height over 300 ms. While the last row expands, the
 * enclosing NestedScrollView scrolls on each frame to follow it. The list is filled with twelve
 * items of value 1.
 */
package com.ym.butler.module.lease;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.lease.adapter.RepaymentScheduleAdapter;
import com.ym.butler.utils.LogUtil;

public class RepaymentScheduleActivity extends BaseActivity {

    private RepaymentScheduleAdapter scheduleAdapter;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("还款计划");
    }

    @Override
    protected void initData() {
        scheduleAdapter = new RepaymentScheduleAdapter();
        scheduleAdapter.bindToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Change and move animations use the same 300 ms as the expand and collapse animations.
        rvList.getItemAnimator().setChangeDuration(300);
        rvList.getItemAnimator().setMoveDuration(300);
        // Shown whenever the adapter has no items.
        scheduleAdapter.setEmptyView(createTitleView("暂无计划~"));
        scheduleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_item) {
                // tag "1" marks an expanded item
                if ("1".equals(view.getTag())) {
                    view.setTag("0");
                    // Collapse: the arrow turns back to 0 degrees.
                    adapter.getViewByPosition(position, R.id.iv_left)
                            .animate().rotation(0).setDuration(300).start();
                    final View extInfo = adapter.getViewByPosition(position, R.id.ll_ext_info);
                    // Measuring with UNSPECIFIED gives the details' full natural height; for
                    // example, 240 px animates from 240 down to 0.
                    extInfo.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    ValueAnimator animator = ValueAnimator.ofInt(extInfo.getMeasuredHeight(), 0);
                    animator.setDuration(300);
                    animator.addUpdateListener(animation -> applyAnimatedHeight(extInfo, adapter, position, animation));
                    animator.start();
                } else {
                    view.setTag("1");
                    adapter.getViewByPosition(position, R.id.iv_left)
                            .animate().rotation(90).setDuration(300).start();
                    final View extInfo = adapter.getViewByPosition(position, R.id.ll_ext_info);
                    // Made visible before measuring and animating, so the height growth can be
                    // seen from the first frame.
                    extInfo.setVisibility(View.VISIBLE);
                    extInfo.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    // Expand animates from 0 up to the measured height.
                    ValueAnimator animator = ValueAnimator.ofInt(0, extInfo.getMeasuredHeight());
                    animator.setDuration(300);
                    animator.addUpdateListener(animation -> applyAnimatedHeightAndScroll(extInfo, position, adapter, animation));
                    animator.start();
                }
            }
        });

        // Adds twelve items, one call each.
        for (int i = 0; i < 12; i++) {
            scheduleAdapter.addData(1);
        }
    }

    /**
     * Applies the animator's current value as the view's layout height on each frame.
     */
    private static void applyAnimatedHeight(View view, BaseQuickAdapter adapter, int position, ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) valueAnimator.getAnimatedValue();
        view.setLayoutParams(layoutParams);

        if ((int) valueAnimator.getAnimatedValue() == 0)
            adapter.getViewByPosition(position, R.id.ll_ext_info).setVisibility(View.VISIBLE);
    }

    // keeps the last item's expanding details in view while they grow
    private void applyAnimatedHeightAndScroll(View view, int position, BaseQuickAdapter adapter, ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) valueAnimator.getAnimatedValue();
        view.setLayoutParams(layoutParams);

        // Only the last row scrolls. Each frame adds the current animated height, not the change
        // since the last frame, to scrollY; for example, frames at 50 and 100 move the scroll by
        // 50 and then by 100.
        if (position == adapter.getItemCount() - 1) {
            LogUtil.log("移动", rvList.getScrollY() + "," + (int) valueAnimator.getAnimatedValue());
            scrollView.scrollTo(0, scrollView.getScrollY() + (int) valueAnimator.getAnimatedValue());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_repayment_schedule_layout;
    }
}
