/*
 * Builds the hot-sell category tabs from the first response and lets the user switch the rank
 * type. initData asks the presenter, which answers through showHotSellRank. That method builds
 * titles and fragments once and gives the same lists to the pager adapter and the tab layout.
 * sortType is shared with the fragments: they read it through getSortType, and switchSortType
 * pushes a change only to the page on screen.
 */
package com.ym.butler.module.shoppingGuide;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.DaoGouPddHotSellRankEntity;
import com.ym.butler.module.main.fragment.adapter.ViewPagerFragmentAdapter;
import com.ym.butler.module.shoppingGuide.fragment.HotSellRankFragment;
import com.ym.butler.module.shoppingGuide.presenter.HotSellRankActivityPresenter;
import com.ym.butler.module.shoppingGuide.presenter.HotSellRankActivityView;

import java.util.ArrayList;

/**
 * 导购-热销榜
 * One HotSellRankFragment per category tab. The rank type (sent as isday) is chosen here and read
 * by the fragments through getSortType.
 */
public class HotSellRankActivity extends BaseActivity implements HotSellRankActivityView {

    private TextView tvRankRealtime;
    private TextView tvRankDay;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Parallel to fragments: the title at index i labels the fragment at index i.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPagerFragmentAdapter pagerAdapter;
    private HotSellRankActivityPresenter presenter;
    /**
     * 0 实时榜, 1 今日榜.
     */
    private int sortType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_hot_sell_rank_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("热销榜");
        initStatusBar();
        tvRankRealtime = findViewById(R.id.tv_rank_realtime);
        tvRankDay = findViewById(R.id.tv_rank_day);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp);
        tvRankRealtime.setOnClickListener(v -> switchSortType(0));
        tvRankDay.setOnClickListener(v -> switchSortType(1));
    }

    @Override
    protected void initData() {
        presenter = new HotSellRankActivityPresenter(this, this);
        // The first page only supplies the category tabs; each tab loads its own goods.
        presenter.loadHotSellRank();
    }

    @Override
    public void showHotSellRank(DaoGouPddHotSellRankEntity entity) {
        // The tabs are built once.
        if (!fragments.isEmpty()) {
            return;
        }
        titles.clear();
        // Missing data or a missing cat_list skips the loop and leads to the single tab below.
        if (entity.getData() != null && entity.getData().getCat_list() != null) {
            for (DaoGouPddHotSellRankEntity.DataBeanX.CatListBean cat : entity.getData().getCat_list()) {
                titles.add(cat.getCat_name());
                fragments.add(HotSellRankFragment.newInstance(cat.getCat_id(), cat.getCat_name()));
            }
        }
        // Without categories the rank is shown as one tab over all goods.
        if (fragments.isEmpty()) {
            titles.add("全部");
            fragments.add(HotSellRankFragment.newInstance("", "全部"));
        }
        // Sized to the titles, so toArray fills it in place.
        String[] tabTitles = new String[titles.size()];
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), this, titles.toArray(tabTitles), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles.toArray(tabTitles), this, fragments);
    }

    /**
     * The current rank type; HotSellRankFragment reloads when its own one differs.
     */
    public int getSortType() {
        return sortType;
    }

    /**
     * The page on screen reloads at once; the other pages reload when they become visible.
     */
    private void switchSortType(int type) {
        // Tapping the type that is already selected does nothing.
        if (type == sortType) {
            return;
        }
        sortType = type;
        // The selected label gets ActiveColor and the other one gets the gray color.
        tvRankRealtime.setTextColor(ContextCompat.getColor(this, type == 0 ? R.color.ActiveColor : R.color.order_gray_text_color));
        tvRankDay.setTextColor(ContextCompat.getColor(this, type == 1 ? R.color.ActiveColor : R.color.order_gray_text_color));
        if (!fragments.isEmpty()) {
            // The pager's current item indexes the same list the adapter was built from. Every
            // page added is a HotSellRankFragment, so the cast holds.
            HotSellRankFragment current = (HotSellRankFragment) fragments.get(viewPager.getCurrentItem());
            // Its presenter exists only once its view is created.
            if (current.getView() != null) {
                current.changeSortType(sortType);
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
