/* Stand-in for AndPermission 1.x (com.yanzhenjie.permission): the served 1.1.2 is built on the Android Support Library (android.support.v4.*), absent at run time here. Only the members this app uses. */
package com.yanzhenjie.permission;

public interface Request {
    Request permission(String... permissions);

    Request permission(String[]... permissionGroups);

    Request rationale(RationaleListener listener);

    Request requestCode(int requestCode);

    /** callback: a PermissionListener. */
    Request callback(Object callback);

    void start();
}
