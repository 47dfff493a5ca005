/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by any registry: only the members this app uses. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Map SDK start-up. There is no map service here to register with: does nothing.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
