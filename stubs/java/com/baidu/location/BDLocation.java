// Stand-in for Baidu location's BDLocation (com.baidu.location), which Maven Central does not serve: one location
// result (type 61 is a GPS fix, 62 no fix).
package com.baidu.location;

public class BDLocation {

    private final int locType;
    private final double latitude;
    private final double longitude;

    public BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** No address lookup here: the city is not known. */
    public String getCity() {
        return null;
    }

    public String getStreet() {
        return null;
    }
}
