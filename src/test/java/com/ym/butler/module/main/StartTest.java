/*
 * Starts the app through AppRun and checks that it lands on MainActivity with the served home
 * goods listed. It then taps the Mine tab and, once pending work has settled, expects the sign-in
 * prompt text on screen.
 */
package com.ym.butler.module.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ym.butler.AppRun;
import com.ym.butler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts on the launcher, reaches the tab host and moves between its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsServedHomeAndSwitchesTabs() throws Exception {
        Activity main = AppRun.start();
        assertTrue(main instanceof MainActivity);
        // the shopping-guide home lists the goods the stand-in serves
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains("拼多多旗舰店"));

        main.findViewById(R.id.tv_tab_mine).performClick();
        // The tab switch is settled before the screen is read, so the text check sees the Mine
        // content and not the home tab.
        AppRun.settle();
        assertTrue(AppRun.screen(main).contains("登录/注册"));
    }
}
