/* Stand-in for Umeng analytics (com.umeng), not served by any registry: only the members this app uses. Plain: records nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }

    public static void reportError(Context context, Throwable error) {
    }
}
