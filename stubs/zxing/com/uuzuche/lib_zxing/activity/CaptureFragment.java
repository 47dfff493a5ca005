/* Stand-in for lib_zxing (com.uuzuche.lib_zxing), not served by any registry: only the members this app uses. */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Plain stand-in for the camera scan fragment: the camera is a device that isn't here. It shows
 * the layout given through CodeUtils.setFragmentArgs (or an empty view) and scans nothing; while
 * it is resumed, a test hands it a scan result with {@link #deliver(String)}, which goes to its
 * AnalyzeCallback as a real scan would.
 */
public class CaptureFragment extends Fragment {
    private static CaptureFragment resumed;

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID, 0);
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = this;
    }

    @Override
    public void onPause() {
        if (resumed == this) {
            resumed = null;
        }
        super.onPause();
    }

    /**
     * Hands a scan result to the resumed CaptureFragment's AnalyzeCallback, as if the camera had
     * read it: onAnalyzeSuccess with a QR image of the text, or onAnalyzeFailed for null. Call on
     * the main thread. Returns false if no CaptureFragment is resumed or it has no callback.
     */
    public static boolean deliver(String result) {
        CaptureFragment fragment = resumed;
        if (fragment == null || fragment.analyzeCallback == null) {
            return false;
        }
        if (result == null) {
            fragment.analyzeCallback.onAnalyzeFailed();
        } else {
            fragment.analyzeCallback.onAnalyzeSuccess(CodeUtils.createImage(result, 400, 400, null), result);
        }
        return true;
    }
}
