/*
 * Watches the layout of a root view and tells registered listeners when the soft keyboard seems to
 * open or close, judged by how much of the window the visible frame leaves out.
 */
package com.ym.butler.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听软键盘的弹出和收起
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    /**
     * Each listener hears a state only when it changes, not on every layout pass.
     */
    private boolean keyboardOpened;

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    public SoftKeyboardStateHelper(View rootView) {
        this.rootView = rootView;
        // Registers itself in the constructor, so watching starts at once and is never removed
        // here.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // The height not covered by the visible frame, e.g. root 2000 px and visible 1200 px gives
        // 800.
        int heightDiff = rootView.getRootView().getHeight() - visible.height();
        // 高度差超过根视图的四分之一视为键盘弹出
        if (!keyboardOpened && heightDiff > rootView.getRootView().getHeight() / 4) {
            keyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (keyboardOpened && heightDiff < rootView.getRootView().getHeight() / 4) {
            keyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
