/*
 * Screen with a collapsing app bar above a list. initData pads the top block below the status bar
 * and toolbar, fills the list with 24 entries of value 1, and registers an app bar offset
 * listener. On each offset change the listener switches the toolbar between a transparent style
 * with white icons and a white style with dark icons. Back is handled only through the custom
 * ivBack view.
 */
package com.ym.butler.module.lease;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.lease.adapter.InstallmentPreviewAdapter;
import com.ym.butler.utils.LogUtil;

public class InstallmentPreviewActivity extends BaseActivity {
    private InstallmentPreviewAdapter adapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.activity_title_tv)
    TextView activityTitleTv;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_installment_preview_layout;
    }

    @Override
    protected void initViews() {
        // titleBar(toolbar) lets ImmersionBar offset the toolbar below a transparent status bar.
        // statusBarDarkFont(false) keeps light status bar icons for the expanded, dark-backed
        // header.
        ImmersionBar.with(this).titleBar(toolbar).statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
        // The navigation icon and home-as-up arrow are removed because ivBack provides the back
        // button.
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void initData() {
        // Top padding equals the value from JUtils.getStatusBarHeight() plus the app bar height, so llTop's content
        // starts below both the status bar and the toolbar.
        llTop.setPadding(0, (int) (JUtils.getStatusBarHeight() + getResources().getDimension(R.dimen.app_bar_height)), 0, 0);

        // The listener runs on every offset change, so the toolbar style is re-applied
        // continuously while the user scrolls.
        appbarlayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> updateToolbarStyle(appBarLayout, verticalOffset));
        adapter = new InstallmentPreviewAdapter();
        adapter.bindToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Each call appends one entry with value 1, 24 calls in all. The list contents come only
        // from these calls.
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
        adapter.addData(1);
    }

    /**
     * 动态更改toolbar的样式
     */
    private void updateToolbarStyle(AppBarLayout appBarLayout, int verticalOffset) {
        // Logs the current offset next to the collapse threshold that the if statement below
        // compares against.
        LogUtil.log(verticalOffset + "", (llTop.getMeasuredHeight() - JUtils.getStatusBarHeight() - getResources().getDimension(R.dimen.app_bar_height)) + "");
        // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
        // collapses. The threshold is llTop's measured height minus the status bar height and app
        // bar height. For example, llTop at 600px with a 60px status bar and a 140px app bar gives
        // 400, so the white style applies from offset -400 onward.
        if (Math.abs(verticalOffset) >= llTop.getMeasuredHeight() - JUtils.getStatusBarHeight() - getResources().getDimension(R.dimen.app_bar_height)) {
            //代表是collapse状态
            ivBack.setImageResource(R.drawable.icon_back);
            activityTitleTv.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
            toolbar.setBackgroundResource(R.color.whiteColor);
            // Dark status bar icons are needed against the white toolbar. 0.2f is the extra alpha
            // argument ImmersionBar accepts with the dark-font flag.
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } else {
            ivBack.setImageResource(R.drawable.icon_back_white);
            activityTitleTv.setTextColor(ContextCompat.getColor(this, R.color.whiteColor));
            toolbar.setBackgroundResource(R.color.transparent);
            ImmersionBar.with(this).statusBarDarkFont(false).init();
        }
    }


    /**
     * Only iv_back is routed here, and it performs the normal back action.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
