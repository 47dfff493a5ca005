/*
 * Turns AppBarLayout offset updates into three states: fully expanded, fully collapsed or in
 * between. It calls onStateChanged only when the state changes.
 */
package com.ym.butler.utils;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    protected final int EXPANDED = 0;
    protected final int COLLAPSED = 1;
    protected final int IDLE = 2;
    /**
     * Starting at IDLE means the first update at offset 0 reports EXPANDED.
     */
    private int currentState = IDLE;



    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != EXPANDED) {
                onStateChanged(appBarLayout, verticalOffset, EXPANDED);
            }
            currentState = EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != COLLAPSED) {
                onStateChanged(appBarLayout, verticalOffset, COLLAPSED);
            }
            currentState = COLLAPSED;
        } else {
            if (currentState != IDLE) {
                onStateChanged(appBarLayout, verticalOffset, IDLE);
            }
            currentState = IDLE;
        }
    }

    private int reserved = 118;


    protected abstract void onStateChanged(final AppBarLayout appBarLayout, int verticalOffset, final int state);
}
