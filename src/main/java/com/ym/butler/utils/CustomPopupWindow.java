/*
 * Builder collects the layout, size and animation, and build inflates the layout into a focusable
 * PopupWindow that closes on outside taps. findView reaches views inside that layout, and show
 * drops the window below an anchor.
 */
package com.ym.butler.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 自定义布局的弹出窗口
 */
public class CustomPopupWindow {
    private final PopupWindow popupWindow;
    private final View contentView;

    private CustomPopupWindow(Builder builder) {
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        // Width and height stay 0 unless their setters are called; true makes the window
        // focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        // A fully transparent background is set alongside setOutsideTouchable so that taps outside
        // dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // 0 means no animation style was given, and the window keeps its default.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * 显示在anchor下方
     */
    public void show(View anchor, int xOff, int yOff, int gravity) {
        // gravity aligns the window to an edge of the anchor, e.g. Gravity.END lines up the right
        // edges; this overload needs API 19.
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        /**
         * Must be set before build, since layout id 0 cannot be inflated.
         */
        private int layoutId;
        private int width;
        private int height;
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
