/* Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of a reverse geocoding search (point to address).
 */
public class ReverseGeoCodeResult extends SearchResult {
    private String address;

    public ReverseGeoCodeResult() {
    }

    ReverseGeoCodeResult(ERRORNO error, String address) {
        super(error);
        this.address = address;
    }

    /** The address found, or null when nothing was found. */
    public String getAddress() {
        return address;
    }
}
