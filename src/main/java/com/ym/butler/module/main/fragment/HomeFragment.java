package com.ym.butler.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.DaoGouPddIndexPddEntity;
import com.ym.butler.module.main.fragment.adapter.HomeActivityAdapter;
import com.ym.butler.module.main.fragment.adapter.InnerPagerAdapter;
import com.ym.butler.module.main.presenter.HomeFragmentPresenter;
import com.ym.butler.module.main.presenter.HomeFragmentView;
import com.ym.butler.module.shoppingGuide.HotSellRankActivity;
import com.ym.butler.module.shoppingGuide.MyEarningActivity;
import com.ym.butler.module.shoppingGuide.SearchActivity;

import java.util.ArrayList;

/**
 * 首页（导购）
 * Shopping-guide home tab: a search box with the hot-sell rank and my earnings beside it, the
 * activity banners of the index, and below them a pager with the recommended goods and the whole
 * goods list. While it is shown, copied goods titles are looked up (BaseActivity's clipboard check).
 */
public class HomeFragment extends BaseFragment implements HomeFragmentView {

    private RecyclerView rvHomeActivity;

    private HomeActivityAdapter activityAdapter;
    private HomeFragmentPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void loadData() {
    }

    /**
     * BaseFragment calls this before it hands back the root view, so getView() is still null here;
     * the views are looked up in onViewCreated.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(this, view.findViewById(R.id.toolbar_title));
        rvHomeActivity = findView(view, R.id.rv_home_activity);
        TabLayout tabLayout = findView(view, R.id.tabLayout);
        ViewPager viewPager = findView(view, R.id.viewPager);
        // The clipboard lookup is switched on only when the host is a BaseActivity; other hosts
        // get no lookup.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setClipCheckEnabled(true);
        }
        view.findViewById(R.id.tv_home_search).setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchActivity.class)));
        view.findViewById(R.id.tv_hot_rank).setOnClickListener(v -> startActivity(new Intent(getActivity(), HotSellRankActivity.class)));
        view.findViewById(R.id.tv_my_earning).setOnClickListener(v -> startActivity(new Intent(getActivity(), MyEarningActivity.class)));

        // The activity banners scroll sideways in one row.
        rvHomeActivity.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        activityAdapter = new HomeActivityAdapter();
        activityAdapter.bindToRecyclerView(rvHomeActivity);

        // 推荐: the goods of the index; 全部: the goods list with no category.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeRecommendFragment());
        // An empty category id makes HomeCommClassFragment list all goods.
        fragments.add(HomeCommClassFragment.newInstance(""));
        // The child FragmentManager ties the two pages to this fragment. The titles are given in
        // the same order as the fragments.
        viewPager.setAdapter(new InnerPagerAdapter(getChildFragmentManager(), fragments, new String[]{"推荐", "全部"}));
        tabLayout.setupWithViewPager(viewPager);

        presenter = new HomeFragmentPresenter(getContext(), this);
        presenter.loadIndex(1);
    }

    @Override
    public void showIndex(DaoGouPddIndexPddEntity indexEntity) {
        // Of the index reply, only ad_center is used. A reply without data keeps the banners
        // already shown.
        if (indexEntity.getData() != null) {
            activityAdapter.setNewData(indexEntity.getData().getAd_center());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending requests so that no reply reaches views that are gone.
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
    }
}
