/*
 * Holds a context and a list of image URLs for an image grid, and builds each cell's view.
 * createImageView returns a NineGridViewWrapper set to center-crop, so every cell can later show
 * an overflow count over its image.
 */
package com.ym.butler.widget;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.List;

public abstract class NineGridViewAdapter implements Serializable {

    protected Context context;
    private List<String> imageUrls;

    public NineGridViewAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    /**
     * 生成图片ImageView
     *
     * @param context 需要ImageView绘制内部展示控件，
     *                创建ImageView必须传给ImageView一个Context对象。
     */
    public ImageView createImageView(Context context) {

        ImageView imageView = new NineGridViewWrapper(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

}
