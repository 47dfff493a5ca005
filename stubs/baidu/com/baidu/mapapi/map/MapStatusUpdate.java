/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.map;

/**
 * A change of map status, made by MapStatusUpdateFactory; the map stand-in draws nothing, so it
 * carries nothing.
 */
public final class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
