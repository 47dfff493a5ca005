/*
 * Decodes a Bitmap from a content or file Uri.
 */
package com.ym.butler.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从Uri读取图片
 */
public class PictureHelper {

    public static Bitmap getBitmapFromUri(Context context, Uri imageUri) {
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            // decodeStream gives null for data it cannot decode, and an IO failure also returns
            // null, so callers get null in both cases; the stream is closed either way.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
