/*
 * An ImageView that paints a translucent mask and a centred "+N" label over its own image whenever
 * its overflow count is above zero. The constructor chain ends in the three-argument constructor,
 * which converts the default text size from sp to pixels and sets up one TextPaint that onDraw
 * reuses. Each setter stores its value, copies it into the paint where the paint uses it, and
 * calls invalidate, so the next onDraw uses the new value.
 */
package com.ym.butler.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 对ImageView封装，方便在绘制图片父控件上添加绘制内容
 */
@SuppressLint("AppCompatCustomView")
public class NineGridViewWrapper extends ImageView {

    //超出的图片数量
    private int moreNum = 0;
    //加号文字
    private String moreText = "";
    //默认画笔
    private TextPaint textPaint;
    //默认文字颜色
    private int textColor = Color.WHITE;
    //默认遮罩颜色
    private int maskColor = 0x88000000;
    //默认文字大小，sp
    private float textSize = 35;

    public NineGridViewWrapper(Context context) {
        this(context, null);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //文字大小单位是sp
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getContext().getResources().getDisplayMetrics());
        //画笔
        textPaint = new TextPaint();
        // Centre alignment makes the x passed to drawText the middle of the text, so onDraw can
        // pass half the view width directly.
        textPaint.setTextAlign(Paint.Align.CENTER);  //文字居中
        textPaint.setAntiAlias(true);                //消除锯齿
        textPaint.setTextSize(textSize);             //画笔字体
        textPaint.setColor(textColor);               //画笔颜色
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //有图片超过
        if (moreNum > 0) {
            //绘遮罩
            canvas.drawColor(maskColor);
            //文字在控件中居中绘制
            float textY = getHeight() / 2 -
                    (textPaint.ascent() + textPaint.descent()) / 2;
            // ascent is negative and descent positive, so subtracting half their sum from the
            // mid-height lowers the baseline until the glyphs sit centred; for example, a
            // 200-pixel-tall view with ascent -30 and descent 8 gives 100 - (-11) = 111.
            canvas.drawText(moreText, getWidth() / 2, textY, textPaint);
        }
    }

    public int getMoreNum() {
        return moreNum;
    }

    /**
     * 传入超出的图片数量
     *
     * @param moreNum 超出的图片数量
     */
    public void setMoreNum(int moreNum) {
        // A count of zero or below turns the overlay off, because onDraw draws only when moreNum
        // is above zero; the label is rebuilt regardless, so 3 gives "+3".
        this.moreNum = moreNum;
        this.moreText = "+" + moreNum;
        invalidate();
    }

    public int getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        // The value is applied to the paint as raw pixels, not converted from sp the way the
        // constructor's default is.
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }
}
