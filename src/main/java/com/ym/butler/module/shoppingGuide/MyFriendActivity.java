/*
 * Shows a user's friend list as three tabbed pages, each a MyFriendFragment in a ViewPager. Above
 * the list is a collapsing header of counts, a search box, three sort columns, a "more sort" popup
 * and a status filter popup. The chosen keyword, sort orders and filters are kept in fields of
 * this activity. Every change to them reloads only the page currently shown, through
 * refreshCurrentFragment. Public getters expose that state to other code, and public setters let
 * other code fill the header and footer texts. The app bar listener swaps the toolbar and status
 * bar between a red expanded style and a white collapsed style.
 */
package com.ym.butler.module.shoppingGuide;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CheckEntity;
import com.ym.butler.module.main.fragment.adapter.ViewPagerFragmentAdapter;
import com.ym.butler.module.shoppingGuide.adapter.FilterAdapter;
import com.ym.butler.module.shoppingGuide.fragment.MyFriendFragment;
import com.ym.butler.utils.AppBarStateChangeListener;
import com.ym.butler.utils.CustomPopupWindow;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.widget.EditTextView;

import java.util.ArrayList;

//导购-我的好友
public class MyFriendActivity extends BaseActivity {

    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.et_search)
    EditTextView etSearch;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_today_add)
    TextView tvTodayAdd;
    @BindView(R.id.tv_yesterday_add)
    TextView tvYesterdayAdd;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_no_auth)
    TextView tvNoAuth;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.iv_type1_up)
    ImageView ivType1Up;
    @BindView(R.id.iv_type1_down)
    ImageView ivType1Down;
    @BindView(R.id.ll_type1)
    LinearLayout llType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.iv_type2_up)
    ImageView ivType2Up;
    @BindView(R.id.iv_type2_down)
    ImageView ivType2Down;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.iv_type3_up)
    ImageView ivType3Up;
    @BindView(R.id.iv_type3_down)
    ImageView ivType3Down;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    @BindView(R.id.tv_type4)
    TextView tvType4;
    @BindView(R.id.ll_type4)
    LinearLayout llType4;
    @BindView(R.id.ll_type5)
    LinearLayout llType5;
    @BindView(R.id.tv_type5)
    TextView tvType5;
    @BindView(R.id.tv_bottom_total)
    TextView tvBottomTotal;

    /**
     * Adapter for the ViewPager, built in initTabsAndFilters from tabTitles and fragments.
     */
    private ViewPagerFragmentAdapter pagerAdapter;

    /**
     * Each column's tap counter cycles 0 (default, no order), 1 (ascending), 2 (descending) and
     * back to 0. The counter drives the arrow icons and the matching typeNOrder string.
     */
    private int type1State = 0;
    private int type2State = 0;
    private int type3State = 0;
    /**
     * Trimmed text of the last search. It stays "" until a search action fires, so a blank query
     * also yields "".
     */
    private String searchKeyword = "";//搜索字符
    /**
     * Sort direction of the first column: "up", "down", or "" when that column is not sorting.
     * Only one of the three column orders is non-empty after switchFilterType, because picking a
     * column blanks the other two.
     */
    private String type1Order = "";
    private String type3Order = "";
    private String type2Order = "";

    /**
     * Set by the "more sort" popup. Option 1 sets the first field to "up" and option 2 sets the
     * second. Both are blanked whenever a column sort is chosen.
     */
    private String sortOrderFirst = "";//更多排序
    private String sortOrderSecond = "";//更多排序

    /**
     * Status filter codes set in onStatusItemSelected. Both stay "" until the status popup is
     * used, and after a choice at most one of them differs from "0".
     */
    private String validFilter = "";//过滤
    private String authFilter = "";//过滤

    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Holds one page per tab, in tab order. refreshCurrentFragment indexes this list by the
     * ViewPager's current item, so its order must match tabTitles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Option lists for the two popups. The same objects are handed to each new popup adapter, so
     * their checked flags persist between openings.
     */
    private ArrayList<CheckEntity> sortEntities = new ArrayList<>();
    private ArrayList<CheckEntity> statusEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_my_friend_layout;
    }

    @Override
    protected void initViews() {
        // Sets the starting look to the expanded style: red status bar with light icons and
        // padding for the toolbar. The collapsed branch of the app bar listener switches this to
        // white with dark icons.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarColor(R.color._F44528)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initData() {
        // The toolbar's own navigation icon is cleared because the ib_back image handles going
        // back in onViewClicked.
        toolbar.setNavigationIcon(null);
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, int verticalOffset, int currentState) {
                // The bar counts as fully collapsed only when the offset's magnitude equals the
                // total scroll range. For example, with a range of 300, an offset of -300 picks
                // the white style, while -150 or 0 keep the red style.
                if (Math.abs(verticalOffset) == appbarlayout.getTotalScrollRange()) {
                    ibBack.setImageResource(R.drawable.icon_back);
                    toolbar.setBackgroundResource(R.color.whiteColor);
                    llSearch.setBackgroundResource(R.drawable.bg_search_gray_radius_15);

                    // The status bar is re-initialised with dark icons at 0.2 alpha so they stay
                    // visible on the white background.
                    ImmersionBar.with(MyFriendActivity.this)
                            .statusBarColor(R.color.whiteColor)
                            .statusBarDarkFont(true, 0.2f)
                            .init();

                } else {
                    ibBack.setImageResource(R.drawable.icon_back_white);
                    toolbar.setBackgroundResource(R.color._F44528);
                    llSearch.setBackgroundResource(R.drawable.bg_search_white_radius_15);

                    ImmersionBar.with(MyFriendActivity.this)
                            .statusBarColor(R.color._F44528)
                            .statusBarDarkFont(false)
                            .init();
                }
            }
        });
        // Both the IME search button and a hardware Enter or Search key route to onSearchAction.
        etSearch.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));
        // Must run after the views are bound, because it attaches the adapter to viewPager and
        // tabLayout.
        initTabsAndFilters();
    }

    /**
     * 搜索
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // The IME search action, or the down press of a SEARCH or ENTER key, starts a search. The
        // keyword is trimmed, so a query of spaces becomes an empty string.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && ((event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))) {
            searchKeyword = etSearch.getText().toString().trim();
            LogUtil.log("搜索", searchKeyword);
            // A new keyword reloads only the visible tab. The column, popup and filter choices are
            // kept and are not reset by a search.
            refreshCurrentFragment();
        }
        // Returning false leaves the event unconsumed, so the platform's default handling of the
        // action still runs.
        return false;
    }

    /**
     * Builds the three tab titles and their pages, fills both popup option lists, then binds the
     * pager and the tab strip. It appends to tabTitles and the option lists without clearing them,
     * so calling it a second time would duplicate entries.
     */
    private void initTabsAndFilters() {
        tabTitles.add("直属好友");
        tabTitles.add("间接人脉");
        tabTitles.add("精英会员");
        // Zero-length array only needs to be sized for toArray. At three titles it is filled in
        // place.
        String[] titles = new String[tabTitles.size()];

        fragments.clear();
        // Pages are numbered from 1 in tab order, so tabs 0, 1, 2 receive index 1, 2, 3 through
        // newInstance.
        int index = 1;
        for (String data : tabTitles) {
            fragments.add(MyFriendFragment.newInstance(true, index, "", ""));
            index++;
        }

        // attrId values 1 and 2 here are the keys matched in onSortItemSelected. The titles are
        // only display text.
        CheckEntity checkEntity0 = new CheckEntity();
        checkEntity0.setAttrId(1);
        checkEntity0.setTitle("今日直属");
        sortEntities.add(checkEntity0);

        CheckEntity checkEntity1 = new CheckEntity();
        checkEntity1.setAttrId(2);
        checkEntity1.setTitle("本月直属");
        sortEntities.add(checkEntity1);

        // attrId values 1 to 5 here are matched in onStatusItemSelected to pick the filter codes.
        // These ids overlap those in sortEntities, but the two lists are never mixed.
        CheckEntity checkEntity2 = new CheckEntity();
        checkEntity2.setAttrId(1);
        checkEntity2.setTitle("全部");
        statusEntities.add(checkEntity2);

        CheckEntity checkEntity3 = new CheckEntity();
        checkEntity3.setAttrId(2);
        checkEntity3.setTitle("有效好友");
        statusEntities.add(checkEntity3);

        CheckEntity checkEntity4 = new CheckEntity();
        checkEntity4.setAttrId(3);
        checkEntity4.setTitle("无效好友");
        statusEntities.add(checkEntity4);

        CheckEntity checkEntity5 = new CheckEntity();
        checkEntity5.setAttrId(4);
        checkEntity5.setTitle("已授权");
        statusEntities.add(checkEntity5);

        CheckEntity checkEntity6 = new CheckEntity();
        checkEntity6.setAttrId(5);
        checkEntity6.setTitle("未授权");
        statusEntities.add(checkEntity6);

        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), this, tabTitles.toArray(titles), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is bound to the same ViewPager and titles, so a tab tap and a swipe both
        // change getCurrentItem, which refreshCurrentFragment relies on.
        tabLayout.setViewPager(viewPager, tabTitles.toArray(titles), this, fragments);
    }

    /**
     * Column 0, 1 or 2 stands for the ll_type1, ll_type2 or ll_type3 header. It resets the other
     * two columns' icons and order strings, clears the more-sort choice, and restores its label.
     * It then highlights the tapped column, advances that column's counter, and finally reloads
     * the visible page.
     */
    private void switchFilterType(int column) {
        switch (column) {
            case 0:
                ivType2Up.setImageResource(R.drawable.icon_filter_up);
                ivType2Down.setImageResource(R.drawable.icon_filter_down);
                type2Order = "";

                ivType3Up.setImageResource(R.drawable.icon_filter_up);
                ivType3Down.setImageResource(R.drawable.icon_filter_down);
                type3Order = "";

                sortOrderFirst = "";
                sortOrderSecond = "";
                tvType4.setText("更多排序");
                tvType1.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
                tvType2.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
                tvType3.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
                tvType4.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));

                // Worked cycle for one column: from state 0, three taps give type1Order "up", then
                // "down", then "", with state 1, 2, then 0. Each up or down arrow gets its "_s"
                // selected icon only in its own state.
                if (type1State == 0) {//默认
                    type1State = 1;
                    ivType1Up.setImageResource(R.drawable.icon_filter_up_s);
                    ivType1Down.setImageResource(R.drawable.icon_filter_down);
                    type1Order = "up";
                } else if (type1State == 1) {//升序
                    type1State = 2;
                    ivType1Up.setImageResource(R.drawable.icon_filter_up);
                    ivType1Down.setImageResource(R.drawable.icon_filter_down_s);
                    type1Order = "down";
                } else if (type1State == 2) {//降序
                    type1State = 0;
                    ivType1Up.setImageResource(R.drawable.icon_filter_up);
                    ivType1Down.setImageResource(R.drawable.icon_filter_down);
                    type1Order = "";
                }
                break;
            case 1:
                ivType1Up.setImageResource(R.drawable.icon_filter_up);
                ivType1Down.setImageResource(R.drawable.icon_filter_down);
                type1Order = "";

                ivType3Up.setImageResource(R.drawable.icon_filter_up);
                ivType3Down.setImageResource(R.drawable.icon_filter_down);
                type3Order = "";

                sortOrderFirst = "";
                sortOrderSecond = "";
                tvType4.setText("更多排序");
                tvType1.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
                tvType2.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
                tvType3.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
                tvType4.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));

                if (type2State == 0) {//默认
                    type2State = 1;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up_s);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down);
                    type2Order = "up";
                } else if (type2State == 1) {//升序
                    type2State = 2;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down_s);
                    type2Order = "down";
                } else if (type2State == 2) {//降序
                    type2State = 0;
                    ivType2Up.setImageResource(R.drawable.icon_filter_up);
                    ivType2Down.setImageResource(R.drawable.icon_filter_down);
                    type2Order = "";
                }
                break;
            case 2:
                ivType1Up.setImageResource(R.drawable.icon_filter_up);
                ivType1Down.setImageResource(R.drawable.icon_filter_down);
                type1Order = "";

                ivType2Up.setImageResource(R.drawable.icon_filter_up);
                ivType2Down.setImageResource(R.drawable.icon_filter_down);
                type2Order = "";

                sortOrderFirst = "";
                sortOrderSecond = "";
                tvType4.setText("更多排序");
                tvType1.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
                tvType2.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
                tvType3.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
                tvType4.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));

                if (type3State == 0) {//默认
                    type3State = 1;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up_s);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down);
                    type3Order = "up";
                } else if (type3State == 1) {//升序
                    type3State = 2;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down_s);
                    type3Order = "down";
                } else if (type3State == 2) {//降序
                    type3State = 0;
                    ivType3Up.setImageResource(R.drawable.icon_filter_up);
                    ivType3Down.setImageResource(R.drawable.icon_filter_down);
                    type3Order = "";
                }
                break;
        }
        // Runs after the switch for every call, even one that changed nothing.
        refreshCurrentFragment();
    }


    /**
     * Taps on the three sort columns go to switchFilterType. ll_type4 and ll_type5 each build a
     * fresh popup on every tap, listing sortEntities or statusEntities.
     */
    @OnClick({R.id.ib_back, R.id.ll_type1, R.id.ll_type2, R.id.ll_type3, R.id.ll_type4, R.id.ll_type5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ll_type1:
                switchFilterType(0);
                break;
            case R.id.ll_type2:
                switchFilterType(1);
                break;
            case R.id.ll_type3:
                switchFilterType(2);
                break;
            case R.id.ll_type4:
                // The window is created before it is measured so its content view can be inflated
                // and measured before it is shown.
                CustomPopupWindow contactWindow = new CustomPopupWindow.Builder(this)
                        .setContentView(R.layout.layout_popup_filter)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popupwindow_anim_style)
                        .build();

                RecyclerView recyclerView = (RecyclerView) contactWindow.findView(R.id.rv_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                FilterAdapter adapter = new FilterAdapter();
                adapter.setNewData(sortEntities);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((adapter1, view1, position) -> {
                    onSortItemSelected(contactWindow, adapter1, view1, position);
                });

                View popContentLayout = contactWindow.findView(R.id.ll_content);
                // The header's measured width comes from the last layout pass. The popup content
                // is measured with unspecified specs, so it reports its natural width.
                int typeViewWidth = llType4.getMeasuredWidth();
                popContentLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int popupWidth = popContentLayout.getMeasuredWidth();
                // Horizontal offset traced with numbers: a 200 px popup under a 120 px header
                // gives 60 - 100 = -40. A 80 px popup under a 120 px header gives 40 - 60 = -20.
                if (popupWidth >= typeViewWidth) {
                    contactWindow.show(llType4, typeViewWidth / 2 - popupWidth / 2, 0, Gravity.CENTER | Gravity.CENTER);
                } else {
                    contactWindow.show(llType4, popupWidth / 2 - typeViewWidth / 2, 0, Gravity.CENTER | Gravity.CENTER);
                }

                break;
            case R.id.ll_type5:
                CustomPopupWindow contactWindow2 = new CustomPopupWindow.Builder(this)
                        .setContentView(R.layout.layout_popup_filter)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popupwindow_anim_style)
                        .build();

                // Unlike the sort popup, this one is shown at zero offset before its list is
                // filled. The RecyclerView gets its adapter after show returns.
                contactWindow2.show(llType5, 0, 0, Gravity.CENTER | Gravity.CENTER);
                RecyclerView recyclerView2 = (RecyclerView) contactWindow2.findView(R.id.rv_list);
                recyclerView2.setLayoutManager(new LinearLayoutManager(this));
                FilterAdapter adapter2 = new FilterAdapter();
                adapter2.setNewData(statusEntities);
                recyclerView2.setAdapter(adapter2);
                adapter2.setOnItemClickListener((adapter1, view1, position) -> {
                    onStatusItemSelected(contactWindow2, adapter1, view1, position);
                });
                break;
        }
    }

    /**
     * The tapped item is looked up by attrId in sortEntities. Picking option 1 sets sortOrderFirst
     * to "up" and option 2 sets sortOrderSecond to "up", each clearing the other. The three column
     * orders and arrows are reset first, so a more-sort choice never combines with a column sort.
     * The window is dismissed before the visible page reloads.
     */
    private void onSortItemSelected(CustomPopupWindow window, BaseQuickAdapter adapter, View view2, int position) {
        ivType1Up.setImageResource(R.drawable.icon_filter_up);
        ivType1Down.setImageResource(R.drawable.icon_filter_down);
        type1Order = "";

        ivType2Up.setImageResource(R.drawable.icon_filter_up);
        ivType2Down.setImageResource(R.drawable.icon_filter_down);
        type2Order = "";

        ivType3Up.setImageResource(R.drawable.icon_filter_up);
        ivType3Down.setImageResource(R.drawable.icon_filter_down);
        type3Order = "";

        tvType1.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
        tvType2.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
        tvType3.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
        tvType4.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));

        // The clicked item comes from the adapter's data, which is sortEntities itself, so exactly
        // one item matches and its title becomes the ll_type4 label.
        for (CheckEntity item : sortEntities) {
            item.setChecked(false);
            if (item.getAttrId() == ((CheckEntity) adapter.getData().get(position)).getAttrId()) {
                tvType4.setText(item.getTitle());
                if (item.getAttrId() == 1) {//今日直属  升序
                    sortOrderFirst = "up";
                    sortOrderSecond = "";
                } else if (item.getAttrId() == 2) {//本月直属
                    sortOrderFirst = "";
                    sortOrderSecond = "up";
                }
            }
        }
        // Redraws the popup rows so they show the changed checked flags.
        adapter.notifyDataSetChanged();

        window.dismiss();
        refreshCurrentFragment();
    }

    /**
     * The tapped status is mapped to a pair of codes: 1 gives both "0"; 2 and 3 give validFilter
     * "1" and "2"; 4 and 5 give authFilter "1" and "2". Only the tapped item stays checked. The
     * filter icon and ll_type5 label are highlighted after any choice, including "全部", which sets
     * both codes to "0".
     */
    private void onStatusItemSelected(CustomPopupWindow window, BaseQuickAdapter adapter, View view2, int position) {
        ivFilter.setImageResource(R.drawable.icon_filter_s);
        tvType5.setTextColor(ContextCompat.getColor(this, R.color.ActiveColor));
        for (CheckEntity item : statusEntities) {
            item.setChecked(false);
            if (item.getAttrId() == ((CheckEntity) adapter.getData().get(position)).getAttrId()) {
                item.setChecked(true);
                if (item.getAttrId() == 1) {//全部
                    authFilter = "0"; validFilter = "0";
                } else if (item.getAttrId() == 2) {//有效
                    authFilter = "0"; validFilter = "1";
                } else if (item.getAttrId() == 3) {//无效
                    authFilter = "0"; validFilter = "2";
                } else if (item.getAttrId() == 4) {//已授权
                    authFilter = "1"; validFilter = "0";
                } else if (item.getAttrId() == 5) {//未授权
                    authFilter = "2"; validFilter = "0";
                }
            }
        }
        adapter.notifyDataSetChanged();

        window.dismiss();
        refreshCurrentFragment();
    }

    /**
     * Only the page currently shown in the ViewPager is reloaded, with loadData(true); other pages
     * keep their old data until they are refreshed themselves. The cast depends on every entry in
     * fragments being a MyFriendFragment, which initTabsAndFilters ensures.
     */
    private void refreshCurrentFragment() {
        // getCurrentItem is the tab position, matching the fragments index set up in
        // initTabsAndFilters.
        MyFriendFragment fragment = (MyFriendFragment) fragments.get(viewPager.getCurrentItem());
        fragment.loadData(true);
    }

    /**
     * The header and footer setters only write text into their views; they format and parse
     * nothing, so callers pass ready-made strings.
     */
    public void setFriendNum(String explainString) {
        tvNum.setText(explainString);
    }

    public void setTodayAdd(String todayAddNumber) {
        tvTodayAdd.setText(todayAddNumber);
    }

    public void setYesterdayAdd(String yesterdayAddNumber) {
        tvYesterdayAdd.setText(yesterdayAddNumber);
    }

    public void setAuth(String auth) {
        tvAuth.setText(auth);
    }

    public void setNoAuth(String noAuth) {
        tvNoAuth.setText(noAuth);
    }

    public void setBottomTotal(String total) {
        tvBottomTotal.setText(total);
    }

    /**
     * Sort getters return "up", "down", or "" for no order. The values reflect the latest column
     * or popup choice at the time of the call.
     */
    public String getType1Order() {
        return type1Order;
    }

    public String getType3Order() {
        return type3Order;
    }

    public String getType2Order() {
        return type2Order;
    }

    public String getSortOrderFirst() {
        return sortOrderFirst;
    }

    public String getSortOrderSecond() {
        return sortOrderSecond;
    }

    /**
     * Returns "" before the status popup is first used, then "0", "1" or "2" as mapped in
     * onStatusItemSelected. getAuthFilter follows the same rule.
     */
    public String getValidFilter() {
        return validFilter;
    }

    public String getAuthFilter() {
        return authFilter;
    }

    /**
     * Returns "" until the first search action. After that it holds the trimmed text from that
     * action, even if the box has been edited since.
     */
    public String getSearchKeyword() {
        return searchKeyword;
    }

}
