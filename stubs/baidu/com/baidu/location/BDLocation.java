/* Stand-in for the Baidu Location SDK (com.baidu.location), not served by any registry: only the members this app uses. */
package com.baidu.location;

/**
 * One location fix, as LocationClient reports it. A failed fix has locType
 * {@link #TypeCriteriaException} and latitude/longitude 4.9E-324 (Double.MIN_VALUE), as in the
 * real SDK.
 */
public class BDLocation {
    /** Fix from the network location service (success). */
    public static final int TypeNetWorkLocation = 161;
    /** Fix from satellites (success). */
    public static final int TypeGpsLocation = 61;
    /** Fix from the cache (success). */
    public static final int TypeCacheLocation = 65;
    /** Fix made offline (success). */
    public static final int TypeOffLineLocation = 66;
    /** No fix could be made (failure). */
    public static final int TypeCriteriaException = 62;

    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    float radius;
    float direction;
    int locType = TypeCriteriaException;
    String addrStr;
    String city;
    String street;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude
                + ", addrStr='" + addrStr + "', city='" + city + "', street='" + street + "'}";
    }
}
