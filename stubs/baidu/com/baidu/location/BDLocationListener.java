/* Stand-in for the Baidu Location SDK (com.baidu.location), not served by any registry: only the members this app uses. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
