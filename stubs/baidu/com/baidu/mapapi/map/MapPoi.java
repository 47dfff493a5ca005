/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.map;

/**
 * A point of interest tapped on the map. Never produced here (no map gestures).
 */
public final class MapPoi {

    MapPoi() {
    }
}
