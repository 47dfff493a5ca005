/*
 * Base for clickable text spans that draw in one solid color with no underline or shadow;
 * subclasses supply only onClick.
 */
package com.ym.butler.widget.comment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ym.butler.MyApplication;
import com.ym.butler.R;

/**
 * 可点击的ClickableSpan
 * SpannableClickable.java
 */

public abstract class SpannableClickable extends ClickableSpan implements View.OnClickListener {

    /**
     * Holds a color resource id, not a color; the no-argument constructor resolves it.
     */
    private int defaultColor=R.color.color_8290AF;

    private int color;

    /**
     * Package-private; resolves the default color through the application's resources.
     */
    SpannableClickable() {
        this.color = MyApplication.appInstance.getResources().getColor(defaultColor);
    }

    protected SpannableClickable(int color) {
        super();
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link color and underline first, so color, underline and shadow are
        // overridden after it.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
