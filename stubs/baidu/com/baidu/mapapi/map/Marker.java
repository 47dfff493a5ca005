/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.map;

/**
 * A marker overlay, made from MarkerOptions.
 */
public final class Marker extends Overlay {

    Marker() {
    }
}
