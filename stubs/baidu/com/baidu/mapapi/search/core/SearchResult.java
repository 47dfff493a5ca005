/* Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.search.core;

/**
 * Base of search results. error tells whether the search found anything.
 */
public class SearchResult {
    public ERRORNO error;

    public SearchResult() {
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
