/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A view shown over the map at a point (BaiduMap.showInfoWindow).
 */
public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    /**
     * The position and yOffset are kept but not used: the view is shown centred. The SDK places it
     * at the point.
     */
    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
