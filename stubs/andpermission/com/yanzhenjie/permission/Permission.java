/* Stand-in for AndPermission 1.x (com.yanzhenjie.permission): the served 1.1.2 is built on the Android Support Library (android.support.v4.*), absent at run time here. Only the members this app uses. */
package com.yanzhenjie.permission;

import android.Manifest;

/**
 * Permission groups, as arrays of Android permission names.
 */
public final class Permission {
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
