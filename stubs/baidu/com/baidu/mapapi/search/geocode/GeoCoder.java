/* Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Plain stand-in for the geocoding service: there is no search service here, so every reverse
 * geocoding search answers "no result" (error RESULT_NOT_FOUND, address null), posted to the main
 * thread as the real SDK answers asynchronously.
 */
public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target == null) {
            return false;
        }
        mainHandler.post(() -> target.onGetReverseGeoCodeResult(
                new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)));
        return true;
    }
}
