// Stand-in for Baidu map's LatLng (com.baidu.mapapi.model), which Maven Central does not serve: a point.
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
