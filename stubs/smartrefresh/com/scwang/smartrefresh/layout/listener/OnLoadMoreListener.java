/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served by any registry: only the members this app calls or implements. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
