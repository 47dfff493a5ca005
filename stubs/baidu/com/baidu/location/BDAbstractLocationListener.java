/* Stand-in for the Baidu Location SDK (com.baidu.location), not served by any registry: only the members this app uses. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    /** Hotspot (Wi-Fi / mobile) connection messages. None are sent here. */
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
