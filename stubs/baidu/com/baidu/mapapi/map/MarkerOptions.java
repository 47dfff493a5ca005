/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Describes a marker. Only the extra info is kept (on the Marker, for getExtraInfo); nothing is
 * drawn, so position, icon and the drawing options (z-index, drag, flat, anchor, rotation) have
 * nothing to act on here.
 */
public final class MarkerOptions extends OverlayOptions {
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        Marker marker = new Marker();
        marker.extraInfo = extraInfo;
        return marker;
    }
}
