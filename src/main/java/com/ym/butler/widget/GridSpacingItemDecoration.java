/*
 * Sets per-item offsets so grid items are spacing px apart; the outer left and right edges, the
 * first row's top and the last row's bottom are spaced only when their flags are on. The column
 * count comes from a GridLayoutManager, and any other layout manager is treated as one column.
 */
package com.ym.butler.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距，可选择是否包含左右边缘、顶部和底部
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;
    private final boolean includeTop;
    private final boolean includeBottom;

    public GridSpacingItemDecoration(int spacing, boolean includeEdge, boolean includeTop, boolean includeBottom) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
        this.includeBottom = includeBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        int column = position % spanCount;
        if (includeEdge) {
            // Take spacing 12 and 3 columns: column 0 gets left 12 and right 4, column 1 gets 8
            // and 8, column 2 gets 4 and 12, so every gap and both edges are 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // Take spacing 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4 and
            // 4, column 2 gets 8 and 0, so the gaps are 12 and the edges 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        if (position >= spanCount || includeTop) {
            outRect.top = spacing;
        }
        // The last row holds itemCount % spanCount items, or a full row when that is 0. With 7
        // items in 3 columns, positions 6 and up are last; with 6 items, positions 3 and up.
        boolean lastRow = position >= itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        if (lastRow && includeBottom) {
            outRect.bottom = spacing;
        }
    }
}
