/*
 * Shows a shop's products as tabbed pages, with a drawer on the end side for choosing one category
 * filter. On start it reads the shop id and an optional keyword from the intent, then asks the
 * presenter for the first page. The presenter answers through showAllProducts and showClassify.
 * showAllProducts builds the 全部 tab plus one ClassifyFragment per recommended category, and
 * showClassify flattens the category tree into header and child rows for the drawer grid. The
 * keyboard search action and the drawer's confirm button each forward to the fragment under the
 * selected tab, and the drawer's choice lives in selectedCatId.
 */
package com.ym.butler.module.shop;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.AllProductEntity;
import com.ym.butler.entity.ClassifyEntity;
import com.ym.butler.entity.ClassifyItem;
import com.ym.butler.module.order.adapter.OrderFragmentAdapter;
import com.ym.butler.module.shop.adapter.DrawClassifyAdapter;
import com.ym.butler.module.shop.fragment.ClassifyFragment;
import com.ym.butler.module.shop.presenter.AllProductPresenter;
import com.ym.butler.module.shop.presenter.AllProductView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @TODO: 全部商品
 * @Package: com.ym.butler.module.shop
 */
public class AllProductActivity extends BaseActivity implements AllProductView {
    @BindView(R.id.search_editText)
    public EditTextView searchEditText;
    @BindView(R.id.all_product_tablayout)
    TabLayout allProductTablayout;
    @BindView(R.id.all_product_viewPager)
    ViewPager allProductViewPager;
    @BindView(R.id.draw_recyclerView)
    RecyclerView drawRecyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.draw_bottom_checked_text)
    TextView drawBottomCheckedText;
    @BindView(R.id.draw_bottom_checked_layout)
    LinearLayout drawBottomCheckedLayout;

    /**
     * Pages in tab order; searchInSelectedTab and filterSelectedTab assume tab i shows
     * fragments.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private AllProductPresenter presenter;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Flattened drawer rows: each root category header followed by its child categories, filled by
     * showClassify.
     */
    private List<ClassifyItem> classifyItems = new ArrayList<>();
    /**
     * Holds -1 when the intent carries no shop_id extra.
     */
    public int shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.all_product_layout;
    }

    private DrawClassifyAdapter classifyAdapter;

    /**
     * Category id checked in the drawer, or -1 when nothing is checked; drawer_confirm refuses to
     * filter while it is -1.
     */
    private int selectedCatId = -1;

    @Override
    protected void initViews() {
        setTitleText("全部商品");
        initStatusBar();
        shopId = getIntent().getIntExtra("shop_id", -1);
        if (!StringUtil.isEmpty(getIntent().getStringExtra("keyword"))){
            searchEditText.setText(getIntent().getStringExtra("keyword"));
        }
    }

    @Override
    protected void initData() {
        setSoftInputModeAdjustPan();
        searchEditText.setOnEditorActionListener(this::onEditorAction);
        // Three-column grid for the drawer whose vertical scrolling is turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all three columns so each root category starts its own row, and
                // children take one column each; rows [H, a, b, c, d] lay out as H, then a b c,
                // then d.
                ClassifyItem item = classifyAdapter.getItem(position);
                if (item != null) {
                    return item.isHeader ? 3 : 1;
                }
                return 1;
            }
        });
        ((SimpleItemAnimator) drawRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        classifyAdapter = new DrawClassifyAdapter();
        classifyAdapter.bindToRecyclerView(drawRecyclerView);
        drawRecyclerView.setLayoutManager(gridLayoutManager);
        classifyAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // The adapter exists before the presenter is created and asked to load, because
        // showClassify fills classifyAdapter.
        presenter = new AllProductPresenter(this, this);
        String uid = CommUtil.getInstance().getUid();
        String searchStr = CommUtil.getInstance().getTextWithoutSpaces(searchEditText);
        // First page with no category filter, using whatever is already in the search box.
        String filterCat = "";
        int PAGE_CURRENT = 1;
        presenter.loadProductsWithClassify(shopId, uid, searchStr, filterCat, PAGE_CURRENT);
    }


    //键盘搜索按钮的点击事件
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed by returning true; other actions return false so
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            String searchStr = CommUtil.getInstance().getTextWithoutSpaces(searchEditText);
            searchInSelectedTab(searchStr);
            return true;
        }
        return false;
    }

    /**
     * Toggles the tapped drawer row. A header row toggles its own selection flag and reports its
     * section category id, while a child row toggles its bean's checked flag and reports its
     * cat_id. Tapping an already checked child Tea unchecks it, sets selectedCatId to -1 and hides
     * the bottom bar.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ClassifyItem item = (ClassifyItem) adapter.getItem(position);
        if (item == null) return;
        switch (view.getId()) {
            case R.id.draw_classify_name_head:
                if (item.isHeader) {
                    // Every other row is cleared first but this one keeps its old state, so the
                    // toggle below flips it; clearing it too would make every tap check it.
                    clearOtherChecks(position);
                    item.setSelctionCheck(!item.isSelctionCheck());
                    drawBottomCheckedText.setText(item.header);
                    selectedCatId = item.isSelctionCheck() ? item.getSecetionCatId() : -1;
                    drawBottomCheckedLayout.setVisibility(item.isSelctionCheck() ? View.VISIBLE : View.GONE);
                }
                // Full refresh because rows other than the tapped one may have just been
                // unchecked.
                adapter.notifyDataSetChanged();
                break;
            case R.id.draw_classify_name_item:
                if (!item.isHeader) {
                    clearOtherChecks(position);
                    ClassifyEntity.DataBean.SonCatBean data = item.t;
                    data.setChecked(!data.isChecked());
                    //选中数据
                    drawBottomCheckedText.setText(data.getCat_name());
                    selectedCatId = data.isChecked() ? data.getCat_id() : -1;
                    drawBottomCheckedLayout.setVisibility(data.isChecked() ? View.VISIBLE : View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Unchecks every row except the one at position, headers through their selection flag and
     * children through their bean, and stops at the first null item.
     */
    private void clearOtherChecks(int position) {
        for (int i = 0; i < classifyAdapter.getItemCount(); i++) {
            ClassifyItem item = classifyAdapter.getItem(i);
            if (item == null) return;
            if (!item.isHeader) {
                ClassifyEntity.DataBean.SonCatBean data = item.t;
                if (i != position) {
                    data.setChecked(false);
                }
            } else {
                if (i != position) {
                    item.setSelctionCheck(false);
                }
            }
        }
    }

    /**
     * Like clearOtherChecks but unchecks every row; the reset button uses it.
     */
    private void clearDrawerChecks() {
        for (int i = 0; i < classifyAdapter.getItemCount(); i++) {
            ClassifyItem item = classifyAdapter.getItem(i);
            if (item == null) return;
            if (!item.isHeader) {
                item.t.setChecked(false);
            } else {
                item.setSelctionCheck(false);
            }
        }
    }

    @Override
    public void showAllProducts(AllProductEntity allProductEntity) {
        AllProductEntity.DataBeanX data = allProductEntity.getData();
        if (data == null) return;
        List<AllProductEntity.DataBeanX.RecommendcatBean> recommendcat = data.getRecommendcat();
        tabTitles.add("全部");
        ClassifyFragment allProdcutFragment = ClassifyFragment.newInstance("");
        fragments.add(allProdcutFragment);
        if (recommendcat != null && !recommendcat.isEmpty()) {
            for (AllProductEntity.DataBeanX.RecommendcatBean bean : recommendcat) {
                String name = bean.getCat_name();
                int catId = bean.getCat_id();
                // setupWithViewPager below repopulates the tab layout from the adapter, replacing
                // tabs added here.
                allProductTablayout.addTab(allProductTablayout.newTab());
                tabTitles.add(name);//分类标题
                fragments.add(ClassifyFragment.newInstance(String.valueOf(catId)));
            }
        }
        OrderFragmentAdapter orderFragmentAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments);
        orderFragmentAdapter.setTitles(tabTitles);
        allProductViewPager.setAdapter(orderFragmentAdapter);
        allProductTablayout.setupWithViewPager(allProductViewPager);
        // Runs after the adapter is set and hands the first page of products straight to the 全部
        // fragment.
        allProdcutFragment.showList(data.getList());

    }

    @Override
    public void showClassify(ClassifyEntity classifyEntity) {
        List<ClassifyEntity.DataBean> data = classifyEntity.getData();
        if (data == null || data.isEmpty()) return;
        for (ClassifyEntity.DataBean datum : data) {
            if (datum == null) continue;
            int catId = datum.getCat_id();
            String catName = datum.getCat_name();
            List<ClassifyEntity.DataBean.SonCatBean> son_cat = datum.getSon_cat();
            ClassifyItem rootCat = new ClassifyItem(true, catName, catId);
            classifyItems.add(rootCat);
            if (son_cat == null || son_cat.isEmpty()) continue;
            for (ClassifyEntity.DataBean.SonCatBean sonCatBean : son_cat) {
                ClassifyItem sonCat = new ClassifyItem(sonCatBean);
                classifyItems.add(sonCat);
            }
        }
        classifyAdapter.setNewData(classifyItems);
    }

    @OnClick({R.id.all_product_classify_click, R.id.drawer_reset, R.id.drawer_confirm, R.id.draw_bottom_checked_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_product_classify_click:
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                break;
            case R.id.drawer_reset:
                clearDrawerChecks();
                selectedCatId = -1;
                drawBottomCheckedLayout.setVisibility(View.GONE);
                break;
            case R.id.drawer_confirm:
                if (selectedCatId == -1) {
                    ToastUtils.show(this, "请选择分类");
                    return;
                }
                // While the drawer is open, onBackPressed only closes it; the filter is then
                // applied to the selected tab.
                onBackPressed();
                filterSelectedTab();
                break;
            case R.id.draw_bottom_checked_clear:
                // Drops the selection id and hides the bar, but leaves the rows' check marks as
                // they were.
                selectedCatId = -1;
                drawBottomCheckedLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Forwards the search text to the fragment whose tab is selected, and stops at the first null
     * tab.
     */
    private void searchInSelectedTab(String str) {
        for (int i = 0; i < allProductTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = allProductTablayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            if (tab.isSelected()) {
                ClassifyFragment fragment = (ClassifyFragment) fragments.get(i); //获取已经选中的页面
                fragment.search(str);
            }
        }
    }

    /**
     * Sends selectedCatId to the selected tab's fragment, using the same tab-to-page index mapping
     * as searchInSelectedTab.
     */
    private void filterSelectedTab() {
        for (int i = 0; i < allProductTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = allProductTablayout.getTabAt(i);
            if (tab == null) return;
            if (tab.isSelected()) {
                if (fragments != null && fragments.get(i) != null) {
                    ClassifyFragment fragment = (ClassifyFragment) fragments.get(i); //获取已经选中的页面
                    fragment.filterByClassify(selectedCatId);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter's pending work before the activity is torn down.
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
