/*
 * Gives a new jpg File, not yet created on disk, named by the current time inside the image folder
 * of the disk cache dir, and creates that folder if needed.
 */
package com.ym.butler.utils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 拍照用的图片文件
     */
    public static File createImageFile(Context context) {
        // The time goes down to the second, so two files made within the same second get the same
        // name.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File dir = CommUtil.getInstance().getDiskCacheDir(context, "image");
        dir.mkdirs();
        return new File(dir, name);
    }
}
