/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served by any registry: only the members this app calls or implements. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Returns whether the footer shows the no-more-data look. */
    boolean setNoMoreData(boolean noMoreData);
}
