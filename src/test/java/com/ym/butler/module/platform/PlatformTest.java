/*
 * Covers paths that leave the app's own screens: sharing a shop, JPush notification taps handled
 * by MyReceiver, and the Taobao login test screen. Each test resets the shared HarborServer. Tests
 * that need a user call login, which first waits out the double-tap guard and then checks the
 * stored uid. tap drains any activity starts already recorded on the application. It then
 * broadcasts a notification-opened intent, idles the main looper, and returns the one activity the
 * receiver started.
 */
package com.ym.butler.module.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ym.butler.AppRun;
import com.ym.butler.R;
import com.ym.butler.module.door.DoorServiceInfoActivity;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.main.StoreIndexActivity;
import com.ym.butler.module.platform.taobao.AliBcLoginActivity;
import com.ym.butler.module.ymzw.YmzwOrderInfoActivity;
import com.ym.butler.push.MyReceiver;
import com.ym.butler.server.HarborServer;
import com.ym.butler.utils.CommUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** Share to WeChat, open a push notification, and the Taobao login test screen. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    /**
     * The test application: it supplies the context for the intents, receives the broadcasts, and
     * records the activities they start.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        HarborServer.shared().reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** The shop's share button, with no WeChat installed here, says so. */
    @Test
    public void shareShopWithoutWeChatSaysSo() throws Exception {
        login();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The default shop is set before the store opens, so the store loads shop 1.
        CommUtil.getInstance().setDefaultShopId(1);
        // as the followed-shops list opens the shop
        Activity store = AppRun.open(new Intent(app, StoreIndexActivity.class));
        assertTrue(AppRun.screen(store), AppRun.screen(store).contains("海港一号店"));
        // The share button is behind the double-tap guard, so its window is waited out first.
        AppRun.until(() -> false, 1600);
        store.findViewById(R.id.home_fragment_store_share).performClick();
        AppRun.settle();
        assertTrue(ShadowToast.showedToast("手机未安装微信或微信版本分享功能不支持"));
    }

    /** A tapped notification opens the order its extras name. */
    @Test
    public void tappedNotificationOpensTheOrder() throws Exception {
        login();
        // order_type 5 routes to YmzwOrderInfoActivity, and order_sn is passed on unchanged as an
        // extra.
        Intent next = tap("{\"order_type\":5,\"order_sn\":\"ZW20240101\"}");
        assertEquals(YmzwOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ZW20240101", next.getStringExtra("order_sn"));
    }

    /** Push notification rules: logged out, unknown types and unreadable extras open the home screen. */
    @Test
    public void notificationsWithoutATargetOpenHome() throws Exception {
        // The same type-2 extras lead home while logged out, and to DoorServiceInfoActivity once
        // logged in. An unknown type, or extras that are not JSON, always lead home.
        assertEquals(MainActivity.class.getName(), tap("{\"order_type\":2,\"order_sn\":\"D1\"}").getComponent().getClassName());
        login();
        assertEquals(DoorServiceInfoActivity.class.getName(), tap("{\"order_type\":2,\"order_sn\":\"D1\"}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), tap("{\"order_type\":3}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), tap("not json").getComponent().getClassName());
    }

    /** The Taobao login test screen; a refused sign-in opens nothing and stays signed out. */
    @Test
    public void taobaoLoginScreenStaysSignedOutWhenRefused() throws Exception {
        Activity login = AppRun.open(new Intent(app, AliBcLoginActivity.class));
        assertTrue(AppRun.screen(login), AppRun.screen(login).contains("淘宝登录"));
        login.findViewById(R.id.btn_login).performClick();
        AppRun.settle();
        // A refused sign-in starts no activity, and the login screen stays as it was.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(AppRun.screen(login).contains("淘宝登录"));
    }

    /** Delivers a tapped notification to the app's push receiver and returns the activity it starts. */
    private Intent tap(String extras) {
        // The body is empty on purpose; each call pops one recorded start until none remain.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
        // setClass makes the broadcast explicit, so it reaches MyReceiver. The extras JSON travels
        // in JPush's EXTRA_EXTRA.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setClass(app, MyReceiver.class)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // The receiver runs on the main looper, so the looper is idled before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Logs in as the seed user, once the login button's double-tap guard (1.5 s) has passed. */
    private static void login() throws Exception {
        AppRun.until(() -> false, 1600);
        AppRun.login("13800000000", "123456");
        // "1" is the seed user's id; checking it proves the login stored a session.
        assertEquals("1", CommUtil.getInstance().getUid());
    }
}
