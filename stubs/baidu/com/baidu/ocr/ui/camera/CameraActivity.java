/* Stand-in for the Baidu OCR UI module (com.baidu.ocr.ui.camera), shipped by Baidu as source, not by any registry: only what this app uses. */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain stand-in for the ID-card camera screen: the camera is a device that isn't here. Started
 * with the extras "outputFilePath" and "contentType", it finishes at once with RESULT_CANCELED,
 * unless a test has set a picture with {@link #setNextPicture(String)}: then that file is copied
 * to outputFilePath and it finishes with RESULT_OK and "contentType" echoed back, as after a real
 * shot. Must be declared in the manifest.
 */
public class CameraActivity extends Activity {
    private static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    private static final String KEY_CONTENT_TYPE = "contentType";

    private static String nextPicture;

    /**
     * The image file the next CameraActivity "takes" (used once; null clears it).
     */
    public static synchronized void setNextPicture(String path) {
        nextPicture = path;
    }

    private static synchronized String takeNextPicture() {
        String path = nextPicture;
        nextPicture = null;
        return path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String picture = takeNextPicture();
        String outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (picture != null && outputFilePath != null && copy(new File(picture), new File(outputFilePath))) {
            Intent result = new Intent();
            result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
