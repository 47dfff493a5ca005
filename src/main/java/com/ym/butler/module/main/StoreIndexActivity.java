package com.ym.butler.module.main;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.MainEvent;
import com.ym.butler.module.main.fragment.StoreFragment;
import com.ym.butler.utils.CommUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺首页
 * Hosts StoreFragment, which reads the shop from CommUtil's default shop id, so no extras are
 * needed.
 */
public class StoreIndexActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_index_layout;
    }

    @Override
    protected void initViews() {
        // StoreFragment pads its own toolbar under the status bar.
        setStatusBarTransparent();
        // Declining a shop's privacy terms closes every registered activity, this one too.
        registerActivity(this);
    }

    @Override
    protected void initData() {
        // Add the fragment only when the container is empty. After the activity is recreated, the
        // FragmentManager restores StoreFragment by itself, and adding another would stack a
        // second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new StoreFragment())
                    .commit();
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Called by StoreFragment when the search key is pressed, just before it opens the results.
     */
    public void onSearchAction() {
        hideSoftInput();
    }

    /**
     * 首页刷新: a shop picked in the shop search results or scanned in SearchNewActivity became
     * the default shop; the store shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        int shopId = CommUtil.getInstance().getDefaultShopId();
        StoreFragment fragment = (StoreFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // The event can arrive before the fragment has a view. A default shop id of 0 or below
        // means no shop is set, so nothing is loaded.
        if (fragment != null && fragment.getView() != null && shopId > 0) {
            fragment.loadShop(shopId);
        }
    }

    @Override
    protected void onDestroy() {
        // Registered in initData, so it is unregistered here to stop events reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
