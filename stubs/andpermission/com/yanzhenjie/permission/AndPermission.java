/* Stand-in for AndPermission 1.x (com.yanzhenjie.permission): the served 1.1.2 is built on the Android Support Library (android.support.v4.*), absent at run time here. Only the members this app uses. */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission checks, kept to the simplest honest behaviour: a request's start() checks
 * the permissions with ContextCompat.checkSelfPermission and calls back at once, onSucceed when
 * all are granted, otherwise onFailed with the ones that are not. It never shows the system
 * permission dialog (that would need a helper Activity declared in the manifest) and never calls
 * the rationale listener, so a permission is granted only outside this class (system settings, or
 * a test's ShadowApplication.grantPermissions).
 */
public class AndPermission {

    private AndPermission() {
    }

    public static boolean hasPermission(Context context, String... permissions) {
        return hasPermission(context, Arrays.asList(permissions));
    }

    public static boolean hasPermission(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True if the user can no longer be asked for one of these permissions, i.e. the system would
     * show no rationale for it (as after "don't ask again", or before it was ever asked).
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * As {@link #hasAlwaysDeniedPermission(Activity, List)} when context is an Activity; false
     * otherwise, since only an Activity can tell.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        return context instanceof Activity && hasAlwaysDeniedPermission((Activity) context, deniedPermissions);
    }

    public static Request with(Activity activity) {
        return new DefaultRequest(activity, null);
    }

    public static Request with(Context context) {
        return new DefaultRequest(context, null);
    }

    public static Request with(Fragment fragment) {
        return new DefaultRequest(null, fragment);
    }
}
