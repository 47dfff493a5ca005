/* Stand-in for the Baidu Location SDK (com.baidu.location), not served by any registry: only the members this app uses. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the location service: there is no positioning here, so the fix comes from
 * System properties, read when the fix is made:
 * <ul>
 * <li>"harbor.location.lat" and "harbor.location.lon" (decimal degrees, bd09ll): when both are set
 * and are numbers, the fix succeeds with locType {@link BDLocation#TypeNetWorkLocation} (161) at
 * those coordinates; otherwise it fails with {@link BDLocation#TypeCriteriaException} (62).</li>
 * <li>"harbor.location.addr", "harbor.location.city", "harbor.location.street": getAddrStr(),
 * getCity() and getStreet() of a successful fix (null when unset).</li>
 * </ul>
 * start() (and restart()) makes one fix; requestLocation() on a started client makes another. Each
 * fix is posted to the main thread and goes to every registered listener, unless stop() came
 * first. The scan span is not honoured: there are no periodic fixes.
 */
public class LocationClient {
    public static final String PROPERTY_LAT = "harbor.location.lat";
    public static final String PROPERTY_LON = "harbor.location.lon";
    public static final String PROPERTY_ADDR = "harbor.location.addr";
    public static final String PROPERTY_CITY = "harbor.location.city";
    public static final String PROPERTY_STREET = "harbor.location.street";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Object> listeners = new ArrayList<>();
    private boolean started;
    private boolean fixPending;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (!started) {
            started = true;
            scheduleFix();
        }
    }

    public void stop() {
        started = false;
    }

    public void restart() {
        stop();
        start();
    }

    /** Asks a started client for one more fix; returns 0, or 1 if the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        scheduleFix();
        return 0;
    }

    private void scheduleFix() {
        if (fixPending) {
            return;
        }
        fixPending = true;
        mainHandler.post(() -> {
            fixPending = false;
            if (started) {
                deliver(makeFix());
            }
        });
    }

    private void deliver(BDLocation location) {
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof BDLocationListener) {
                ((BDLocationListener) listener).onReceiveLocation(location);
            } else {
                ((BDAbstractLocationListener) listener).onReceiveLocation(location);
            }
        }
    }

    private static BDLocation makeFix() {
        BDLocation location = new BDLocation();
        try {
            String lat = System.getProperty(PROPERTY_LAT);
            String lon = System.getProperty(PROPERTY_LON);
            if (lat != null && lon != null) {
                double latitude = Double.parseDouble(lat.trim());
                double longitude = Double.parseDouble(lon.trim());
                location.latitude = latitude;
                location.longitude = longitude;
                location.locType = BDLocation.TypeNetWorkLocation;
                location.addrStr = System.getProperty(PROPERTY_ADDR);
                location.city = System.getProperty(PROPERTY_CITY);
                location.street = System.getProperty(PROPERTY_STREET);
            }
        } catch (NumberFormatException ignored) {
            // Not numbers: the fix fails, as with no coordinates at all.
        }
        return location;
    }
}
