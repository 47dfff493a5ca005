/* Stand-in for KLog (com.socks.library), not served by any registry: only the members this app calls, logging through android.util.Log. */
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's plain log calls were obfuscated to one name whose level can't be told; they are
 * mended to d (debug) or e (error), each as a message alone or as a tag with messages.
 */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private static boolean isShowLog = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        KLog.isShowLog = isShowLog;
    }

    public static void d(Object msg) {
        log(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object... objects) {
        log(Log.DEBUG, tag, objects);
    }

    public static void e(Object msg) {
        log(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object... objects) {
        log(Log.ERROR, tag, objects);
    }

    /** Logs a JSON object or array indented; anything else is logged as it is. */
    public static void json(String jsonFormat) {
        if (!isShowLog) {
            return;
        }
        String message = jsonFormat;
        if (jsonFormat != null) {
            try {
                String trimmed = jsonFormat.trim();
                if (trimmed.startsWith("{")) {
                    message = new JSONObject(trimmed).toString(4);
                } else if (trimmed.startsWith("[")) {
                    message = new JSONArray(trimmed).toString(4);
                }
            } catch (JSONException e) {
                message = jsonFormat;
            }
        }
        Log.d(DEFAULT_TAG, String.valueOf(message));
    }

    private static void log(int priority, String tag, Object... objects) {
        if (!isShowLog) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (objects == null) {
            message.append("null");
        } else {
            for (int i = 0; i < objects.length; i++) {
                if (i > 0) {
                    message.append('\n');
                }
                message.append(objects[i]);
            }
        }
        // No caller file or line is added, unlike KLog, which puts them before the message.
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, message.toString());
    }
}
