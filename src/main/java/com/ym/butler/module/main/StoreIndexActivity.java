package com.ym.butler.module.main;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.main.fragment.StoreFragment;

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
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new StoreFragment())
                    .commit();
        }
    }

    /**
     * Called by StoreFragment when the search key is pressed, just before it opens the results.
     */
    public void onSearchAction() {
        hideSoftInput();
    }
}
