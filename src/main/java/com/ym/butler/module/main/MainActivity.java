/*
 * Hosts the five bottom tabs and the cart badge, and holds the shop id the cart tab uses. Tab
 * clicks go through selectTab, which finds each tab's fragment by a tag built from its index. It
 * creates the fragment on first use and otherwise shows it, hiding the rest. On start the home tab
 * is selected and the presenter checks the version, whose answer is ignored.
 */
package com.ym.butler.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CheckVersionEntity;
import com.ym.butler.module.main.fragment.ActiveFragment;
import com.ym.butler.module.main.fragment.HomeFragment;
import com.ym.butler.module.main.fragment.MallFragment;
import com.ym.butler.module.main.fragment.MineFragment;
import com.ym.butler.module.main.fragment.ShopCarFragment;
import com.ym.butler.module.main.presenter.MainPresenter;
import com.ym.butler.module.main.presenter.MainView;
import com.ym.butler.utils.CommUtil;

/**
 * 首页
 * Tab host: 首页 / 商城 / 购物车 / 动态 / 我的. Each tab's fragment is added the first time it is
 * picked and afterwards only shown or hidden.
 */
public class MainActivity extends BaseActivity implements MainView {

    /**
     * These values are positions in tabViews and the suffix of each fragment's tag, so they must
     * match the order of the views built in initViews.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_MALL = 1;
    private static final int TAB_CART = 2;
    private static final int TAB_ACTIVE = 3;
    private static final int TAB_MINE = 4;

    /**
     * The shop the cart tab works on; ShopCarFragment reads it. From the "shop_id" extra, else the
     * default shop, as picked last (see onResume).
     */
    public int shopId;

    private TextView[] tabViews;
    private TextView tvCartCount;
    /**
     * -1 means no tab is selected yet, so the first selectTab(TAB_HOME) passes the same-tab check.
     */
    private int currentTab = -1;
    private MainPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    @Override
    protected void initViews() {
        setStatusBarTransparent();
        // getIntExtra falls back to the default shop when the extra is absent.
        shopId = getIntent().getIntExtra("shop_id", CommUtil.getInstance().getDefaultShopId());
        tabViews = new TextView[]{
                findViewById(R.id.tv_tab_home),
                findViewById(R.id.tv_tab_mall),
                findViewById(R.id.tv_tab_cart),
                findViewById(R.id.tv_tab_active),
                findViewById(R.id.tv_tab_mine)
        };
        tvCartCount = findViewById(R.id.tv_cart_count);
        for (int i = 0; i < tabViews.length; i++) {
            final int tab = i;
            tabViews[i].setOnClickListener(v -> selectTab(tab));
        }
        // The badge starts hidden until ShopCarFragment reports a count.
        setCartCount(0);
        selectTab(TAB_HOME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without an explicit shop, the default is read again on every resume, so a changed
        // default is picked up. A shop id given as an extra stays fixed.
        if (!getIntent().hasExtra("shop_id")) {
            shopId = CommUtil.getInstance().getDefaultShopId();
        }
    }

    @Override
    protected void initData() {
        presenter = new MainPresenter(this, this);
        presenter.checkVersion();
    }

    private void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < tabViews.length; i++) {
            // Every existing tab fragment except the target is hidden, so at most one is visible
            // after the commit.
            Fragment current = fm.findFragmentByTag(tagOf(i));
            if (current != null && i != tab) {
                transaction.hide(current);
            }
        }
        Fragment target = fm.findFragmentByTag(tagOf(tab));
        // Looking up by tag finds fragments the FragmentManager restored after the activity was
        // recreated, so they are shown instead of being added a second time.
        if (target == null) {
            transaction.add(R.id.container, createTab(tab), tagOf(tab));
        } else {
            transaction.show(target);
        }
        transaction.commit();
        currentTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == tab);
            tabViews[i].setTextColor(ContextCompat.getColor(this, i == tab ? R.color.ActiveColor : R.color.inActiveColor));
        }
    }

    private static String tagOf(int tab) {
        return "main_tab_" + tab;
    }

    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_MALL:
                return new MallFragment();
            case TAB_CART:
                return new ShopCarFragment();
            case TAB_ACTIVE:
                return new ActiveFragment();
            case TAB_MINE:
                return new MineFragment();
            case TAB_HOME:
            default:
                return new HomeFragment();
        }
    }

    /**
     * 购物车角标; called by ShopCarFragment with the cart's item count. Zero or less hides it.
     */
    public void setCartCount(int cartcount) {
        // Returns quietly when called before initViews has found the badge view.
        if (tvCartCount == null) {
            return;
        }
        if (cartcount > 0) {
            tvCartCount.setVisibility(View.VISIBLE);
            // For example, 5 shows "5" and 120 shows "99+".
            tvCartCount.setText(cartcount > 99 ? "99+" : String.valueOf(cartcount));
        } else {
            tvCartCount.setVisibility(View.GONE);
        }
    }

    /**
     * CheckVersionEntity carries no version fields, so there is never a newer version to offer and
     * the result is not shown.
     */
    @Override
    public void showVersion(CheckVersionEntity versionEntity) {
    }

    @Override
    protected void onDestroy() {
        // presenter stays null when initData never ran.
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
        super.onDestroy();
    }
}
