/*
 * Gives items in a grid of spanCount columns equal gaps of space px between columns and between
 * rows, with none on the outer edges or above the first row.
 */
package com.ym.butler.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列与列、行与行之间留出space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With space 9 and 3 columns: column 0 gets left 0 and right 6, column 1 gets 3 and 3,
        // column 2 gets 6 and 0, so each gap is 9.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
