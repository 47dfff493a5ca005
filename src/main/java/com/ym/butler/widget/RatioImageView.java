/*
 * Image view that can size one side from the other. The ratio is either a fixed width or height
 * ratio from attributes, or the drawable's own aspect ratio when ratioByWidth or ratioByHeight is
 * set. Each new drawable updates imageRatio and requests layout, and onMeasure turns the chosen
 * ratio into exact measure specs.
 */
package com.ym.butler.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ym.butler.R;

public class RatioImageView extends AppCompatImageView {
    /**
     * 根据图片资源比例来
     */
    private boolean ratioByWidth, ratioByHeight;
    /**
     * 图片资源占用的比例
     */
    private float imageRatio = -1, widthRatio = -1, heightRatio = -1;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);

        // Field initializers run after the superclass constructor, so any ratio set by an override
        // called during it is reset to -1. It is therefore recomputed here.
        if (getDrawable()!=null){
            imageRatio = (getDrawable().getIntrinsicWidth()*1f)/(getDrawable().getIntrinsicHeight()*1f);
        }
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatioImageView);

        // The current field values serve as defaults, so a missing attribute leaves false or -1.
        ratioByWidth= typedArray.getBoolean(R.styleable.RatioImageView_ratioByWidth,ratioByWidth);
        ratioByHeight=typedArray.getBoolean(R.styleable.RatioImageView_ratioByHeight,ratioByHeight);
        heightRatio= typedArray.getFloat(R.styleable.RatioImageView_heightRatio,heightRatio);
        widthRatio= typedArray.getFloat(R.styleable.RatioImageView_widthRatio,widthRatio);

        typedArray.recycle();
    }


    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (getDrawable()!=null){
            imageRatio = (getDrawable().getIntrinsicWidth()*1f)/(getDrawable().getIntrinsicHeight()*1f);
            // Layout is requested only when a ratio mode is on, since the ratio is otherwise
            // unused.
            if (imageRatio>0&&(ratioByWidth||ratioByHeight)){
                requestLayout();
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (getDrawable()!=null){
            imageRatio = (getDrawable().getIntrinsicWidth()*1f)/(getDrawable().getIntrinsicHeight()*1f);
            if (imageRatio>0&&(ratioByWidth||ratioByHeight)){
                requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once copied, the ratio stays in widthRatio or heightRatio even if imageRatio later drops
        // to zero or below.
        if (imageRatio>0){
            if (ratioByWidth){
                widthRatio = imageRatio;
            }else if (ratioByHeight){
                heightRatio = 1/imageRatio;
            }
        }

        // Both ratios being positive is rejected, including an attribute heightRatio combined with
        // ratioByWidth.
        if (heightRatio>0&&widthRatio>0){
            throw new RuntimeException("高度和宽度不能同时设置百分比！！");
        }
        // Width follows the height spec. A 400x200 drawable gives a ratio of 2, so a height of 300
        // yields a width of 600. The height branch would use 1/2, turning a width of 300 into a
        // height of 150.
        if (widthRatio>0){
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int width = (int) (height*widthRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }else if (heightRatio>0){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width*heightRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
