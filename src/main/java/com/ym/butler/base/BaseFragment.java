/*
 * Base fragment that inflates the layout a subclass names, binds ButterKnife views to it, then
 * lets the subclass set up its views; data loading is driven by the visibility hint, not by view
 * creation. A true hint calls lazyLoad, which defaults to loadData, but only once the root view
 * exists. A false hint calls onUserInvisible. onResume and onPause report page start and end to
 * the analytics agent under the class's simple name, so the two calls stay paired per screen.
 */
package com.ym.butler.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    private View          rootView;
    private Unbinder      unbinder;
    protected boolean     userVisible;        // 是否可见状态

    // 可见时懒加载，不可见时回调 onUserInvisible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, so every true hint after the view exists
        // triggers lazyLoad again; loading is repeated, not done once.
        if (getUserVisibleHint()) {
            userVisible = true;
            // A hint that arrives before onCreateView skips loading here, and onCreateView never
            // calls lazyLoad itself.
            if (rootView != null) lazyLoad();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initView so that bound fields are already set when initView runs.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * 懒加载实现
     */
    protected void lazyLoad() {
        loadData();
    }

    protected abstract void loadData();

    protected abstract int getLayoutId();

    protected abstract void initView();

    public <T extends View> T findView(View parent, int id) {
        return parent.findViewById(id);
    }

    protected void onUserInvisible() {
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
