package com.ym.butler.module.main;

import android.content.Intent;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;

/**
 * 启动页
 * Launcher screen. It reads no extras, because BaseActivity also restarts it without any after the
 * process was killed; it opens MainActivity and closes itself.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    protected void initViews() {
        setStatusBarTransparent();
    }

    @Override
    protected void initData() {
        // Opens MainActivity at once, with no delay. finish() means Back from MainActivity does
        // not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
