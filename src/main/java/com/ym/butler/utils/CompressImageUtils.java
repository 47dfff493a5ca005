/*
 * Writes the bytes that CommUtil.compressBitmap makes for a bitmap and a target size in KB to a
 * file at the given path, creating its parent folders first.
 */
package com.ym.butler.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩到指定大小并写入文件
 */
public class CompressImageUtils {

    public static File compressToFile(Bitmap bitmap, String path, int targetSizeKb) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(CommUtil.getInstance().compressBitmap(bitmap, targetSizeKb));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
