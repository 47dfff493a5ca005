/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served by any registry: only the members this app calls or implements. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
