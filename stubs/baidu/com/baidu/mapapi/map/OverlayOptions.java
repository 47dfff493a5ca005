/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.map;

/**
 * Describes an overlay for BaiduMap.addOverlay.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
