/* Stand-in for AndPermission 1.x (com.yanzhenjie.permission): the served 1.1.2 is built on the Android Support Library (android.support.v4.*), absent at run time here. Only the members this app uses. */
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Request AndPermission.with returns. See AndPermission for what start() does.
 */
class DefaultRequest implements Request {
    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();
    private int requestCode;
    private Object callback;

    DefaultRequest(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Request permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    @Override
    public Request permission(String[]... permissionGroups) {
        for (String[] group : permissionGroups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    @Override
    public Request rationale(RationaleListener listener) {
        // The listener is dropped, and this stub never calls it, whereas AndPermission 1.x can
        // call it before asking the user again.
        return this;
    }

    @Override
    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public Request callback(Object callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void start() {
        // Only checks the current grant state and calls back at once; AndPermission 1.x first asks
        // the user for denied permissions through the system dialog.
        Context target = fragment != null ? fragment.getContext() : context;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (target == null
                    || ContextCompat.checkSelfPermission(target, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!(callback instanceof PermissionListener)) {
            return;
        }
        PermissionListener listener = (PermissionListener) callback;
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, new ArrayList<>(permissions));
        } else {
            listener.onFailed(requestCode, denied);
        }
    }
}
