/*
 * A NestedScrollView that reports scrolling to a single listener and works out when scrolling has
 * stopped by debouncing. Each scroll change calls onScrolling, clears any pending message and
 * posts message 1 to run after 200 ms. onScrollStopped therefore fires once, only after 200 ms
 * pass with no further scroll change. With no listener set, nothing is posted.
 */
package com.ym.butler.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    private OnScrollStatusListener listener;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && listener != null) {
                listener.onScrollStopped();
            }
        }
    };


    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrolling();
            // Clearing first restarts the 200 ms window, so a steady stream of scroll changes
            // yields a single stop callback at the end.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.listener = listener;
    }

    public interface OnScrollStatusListener {
        void onScrolling();

        void onScrollStopped();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending stop message so the listener is not called after the view has left the
        // window.
        handler.removeCallbacksAndMessages(null);
    }
}
