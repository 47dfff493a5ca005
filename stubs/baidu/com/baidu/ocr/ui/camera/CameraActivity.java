/* Stand-in for the Baidu OCR UI module (com.baidu.ocr.ui.camera), shipped by Baidu as source, not by any registry: only what this app uses. */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in for the ID-card camera screen: the camera is a device that isn't here, so it
 * finishes at once with RESULT_CANCELED (a test answers the app's request for a result itself).
 * Must be declared in the manifest.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
