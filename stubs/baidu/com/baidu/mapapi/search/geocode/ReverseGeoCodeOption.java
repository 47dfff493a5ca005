/* Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
