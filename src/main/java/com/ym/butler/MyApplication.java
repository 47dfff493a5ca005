/*
 * Sets up process-wide state when the app starts. The static block registers factories so every
 * SmartRefreshLayout gets this app's default header and footer. onCreate publishes the application
 * instance and three SharedPreferences in static fields, then initializes analytics, logging,
 * image loading, payment, map and push SDKs. The header factory reads appInstance, so it depends
 * on onCreate having run before any refresh layout is built. getResources pins the font scale to
 * 1, so text sizes ignore the system font setting.
 */
package com.ym.butler;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.utils.DispUtility;
import com.ym.butler.widget.NineGridView;
import com.ym.butler.widget.NineViewImageLoader;

public class MyApplication extends Application {
    /**
     * Null until onCreate assigns it; the refresh header factory and HttpFunc read it as their
     * Context.
     */
    public static MyApplication appInstance;
    /**
     * Each of the three preference fields is opened once in onCreate from its own private file and
     * is null before that.
     */
    public static SharedPreferences batteryPrefs;
    public static SharedPreferences permissionTipPrefs;
    public static SharedPreferences privacyPrefs;

    static {
        // The lambdas run only when a layout asks for a header or footer, so they can be
        // registered here before any Context exists.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createRefreshHeader(context,layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createRefreshFooter(context,layout));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so every later step in this method and any code it
        // reaches can already use appInstance.
        appInstance = this;
        batteryPrefs = getSharedPreferences("battery",MODE_PRIVATE);
        permissionTipPrefs = getSharedPreferences("permissionTipSharedPreferences", MODE_PRIVATE);
        privacyPrefs = getSharedPreferences("privacySharedPreferences", MODE_PRIVATE);

        // Must come before any JUtils.dip2px call, such as the ones the refresh header factory
        // makes.
        JUtils.initialize(this);
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setDebugMode(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        // Repeats setLogEnabled above with the same value.
        UMConfigure.setLogEnabled(true);

        // true enables KLog output, which DefaultTransform and the request interceptor use.
        KLog.init(true);
        NineGridView.setImageLoader(new NineViewImageLoader());
        WxPayHelper.getInstance().register(this, "YOUR_WX_APP_ID");
        SDKInitializer.initialize(getApplicationContext());

        // Debug mode is set before init so it applies from the first push registration.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Draws the text "HARBOR" as animated line segments. dip2px turns 2dp and 200dp into pixels
     * for the current density. The layout's primary color is set to transparent, so no colored
     * band shows behind the header.
     */
    private static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        StoreHouseHeader header = new StoreHouseHeader(context);
        header.initWithString("HARBOR");
        header.setLineWidth(JUtils.dip2px(2.0F));
        header.setDropHeight(JUtils.dip2px(200.0F));
        header.setTextColor(ContextCompat.getColor(MyApplication.appInstance, R.color._F44528));
        header.setLoadingAniDuration(400);
        layout.setPrimaryColors(ContextCompat.getColor(MyApplication.appInstance, R.color.transparent));
        return header;
    }

    private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // Translate makes the footer move together with the content while it is pulled up.
        return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Only acts when the scale is not 1, for example 1.3 under a large system font; the scale
        // is then reset to 1 in the same Resources object that is returned.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On API 17 and later, the configuration also takes its densityDpi from
                // DispUtility.
                newConfig.densityDpi = (DispUtility.getDensityDpi());
                createConfigurationContext(newConfig);
            } else {
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }
}
