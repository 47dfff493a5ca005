/* Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of a forward geocoding search. Never produced here: only reverse geocoding is asked for.
 */
public class GeoCodeResult extends SearchResult {
}
