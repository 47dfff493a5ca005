/*
 * Binds SearchHistoryFragment's five view fields to views in its layout and routes clicks on the
 * clear-history icon to onViewClicked; unbind undoes both. The icon view is kept in a field so
 * that its listener can be removed later.
 */
package com.ym.butler.module.shoppingGuide.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
    private SearchHistoryFragment target;

    private View clearHistoryView;

    public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
        this.target = target;

        View view;
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.searchHotRv = Utils.findRequiredViewAsType(source, R.id.search_hot_rv, "field 'searchHotRv'", RecyclerView.class);
        target.searchHistoryRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'searchHistoryRv'", RecyclerView.class);
        target.likeRv = Utils.findRequiredViewAsType(source, R.id.like_rv, "field 'likeRv'", RecyclerView.class);
        target.llHistoryTitle = Utils.findRequiredViewAsType(source, R.id.ll_history_title, "field 'llHistoryTitle'", RelativeLayout.class);
        // This view is looked up only for its click handler, so it is held in clearHistoryView
        // rather than in a fragment field.
        view = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'onViewClicked'");
        clearHistoryView = view;
        // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a
        // rapid double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchHistoryFragment target = this.target;
        // Unbinding twice throws, because the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.searchHotRv = null;
        target.searchHistoryRv = null;
        target.likeRv = null;
        target.llHistoryTitle = null;

        // Removing the listener drops the fragment reference that the anonymous listener captured,
        // so the view can no longer call back into the fragment.
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}
