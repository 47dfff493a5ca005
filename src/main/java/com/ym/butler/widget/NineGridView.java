/*
 * Lays out up to nine image views as equal squares in three columns with 3 dp gaps. setAdapter
 * rebuilds the children from the adapter's URL list, hooks each one to the click listener and
 * hands it to the shared static ImageLoader. onMeasure then sizes the cells from the width and
 * from the row count set in setAdapter, and onLayout places them row by row. A null or empty list
 * hides the view.
 */
package com.ym.butler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片：最多显示9张，每行3张，超出的数量显示在最后一张上
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_SIZE = 9;
    private static final int COLUMNS = 3;
    /**
     * The loader is static, so one setImageLoader call serves every NineGridView; without it,
     * views are added but no image is loaded.
     */
    private static ImageLoader imageLoader;

    private int gridSpacing;
    private int gridSize;
    /**
     * Set in setAdapter and read in onMeasure; while it is 0, the measured height is only the
     * padding.
     */
    private int rows;
    private OnImageItemClickListener imageItemClickListener;

    public interface ImageLoader {
        void loadImage(Context context, ImageView imageView, String url);
    }

    public interface OnImageItemClickListener {
        void onImageItemClick(Context context, NineGridView nineGridView, int index, List<String> urls);
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setImageItemClickListener(OnImageItemClickListener listener) {
        this.imageItemClickListener = listener;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        removeAllViews();
        List<String> urls = adapter.getImageUrls();
        if (urls == null || urls.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(urls.size(), MAX_SIZE);
        // Ceiling division: 7 images give (7+2)/3 = 3 rows, 9 give 3, and 1 gives 1.
        rows = (count + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < count; i++) {
            ImageView imageView = adapter.createImageView(getContext());
            final int position = i;
            // Each click reports its own index, and the full URL list is passed, including URLs
            // past the ninth.
            imageView.setOnClickListener(v -> {
                if (imageItemClickListener != null) {
                    imageItemClickListener.onImageItemClick(getContext(), NineGridView.this, position, urls);
                }
            });
            // Only the ninth view shows the overflow count: 12 URLs put 3 on it.
            if (i == MAX_SIZE - 1 && urls.size() > MAX_SIZE && imageView instanceof NineGridViewWrapper) {
                ((NineGridViewWrapper) imageView).setMoreNum(urls.size() - MAX_SIZE);
            }
            addView(imageView);
            if (imageLoader != null) {
                imageLoader.loadImage(getContext(), imageView, urls.get(i));
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cell side: a 330 px width with no padding and 3 px gaps gives (330 − 6) / 3 = 108 px;
        // integer division drops any remainder.
        gridSize = (width - getPaddingLeft() - getPaddingRight() - gridSpacing * (COLUMNS - 1)) / COLUMNS;
        // Gaps are counted only between rows: 2 rows of 108 px give 216 + 3 = 219 px, plus
        // vertical padding.
        int height = rows * gridSize + gridSpacing * Math.max(rows - 1, 0) + getPaddingTop() + getPaddingBottom();
        int childSpec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column is i % 3 and the row is i / 3, so child 4 lands in column 1 of row 1.
            int left = getPaddingLeft() + (gridSize + gridSpacing) * (i % COLUMNS);
            int top = getPaddingTop() + (gridSize + gridSpacing) * (i / COLUMNS);
            child.layout(left, top, left + gridSize, top + gridSize);
        }
    }
}
