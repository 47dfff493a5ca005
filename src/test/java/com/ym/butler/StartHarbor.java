package com.ym.butler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the app in Robolectric against the server stand-in and prints the
 * screen it reaches. Run with: mvn -B test -Dtest=StartHarbor -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartHarbor {

    @Test
    public void start() throws Exception {
        // Prints the last screen reached after following every activity started from the launcher.
        System.out.println(AppRun.screen(AppRun.start()));
    }
}
