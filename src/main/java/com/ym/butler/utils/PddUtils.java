/*
 * Checks whether a package is installed and opens a scheme URL in whatever app handles it.
 */
package com.ym.butler.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 拼多多
 */
public class PddUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot see, so the
            // catch means not installed; from Android 11 package visibility rules can hide
            // installed apps too.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 通过scheme打开拼多多
     */
    public static void openSchemeUrl(Context context, String schemeUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
        // NEW_TASK lets a context that is not an Activity start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
