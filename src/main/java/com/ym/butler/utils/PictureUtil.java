/*
 * Renders a view off-screen into a Bitmap at a given size and saves bitmaps as JPEG files that are
 * also added to the system gallery. saveImage reports the outcome through a toast and an
 * OnSaveListener.
 */
package com.ym.butler.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.ym.butler.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 海报截图与保存
 */
public class PictureUtil {

    /**
     * Called after the toast, on the thread that called saveImage.
     */
    public interface OnSaveListener {
        void onSaveSuccess();

        void onSaveFailure();
    }

    /**
     * 按给定宽高测量、布局并绘制view
     */
    public static Bitmap captureView(View view, int width, int height) {
        // EXACTLY forces the given size whatever the view's own layout params, so a view not on
        // screen can be measured, laid out and drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // ARGB_8888 takes 4 bytes per pixel, e.g. 1080×1920 needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The name has no extension and goes down to the second; saveImage writes JPEG data under
     * whatever name it gets.
     */
    public static String generateFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * 保存到相册；dir为空时保存到图片目录
     */
    public static void saveImage(Bitmap bitmap, String fileName, String dir, OnSaveListener listener) {
        File folder = TextUtils.isEmpty(dir)
                ? MyApplication.appInstance.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : new File(dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90, whatever the file name's extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // insertImage adds a copy to the system gallery; the file in folder stays too.
            MediaStore.Images.Media.insertImage(MyApplication.appInstance.getContentResolver(), file.getAbsolutePath(), fileName, null);
            ToastUtils.show("图片已保存");
            // listener must not be null.
            listener.onSaveSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("图片保存失败");
            listener.onSaveFailure();
        }
    }
}
