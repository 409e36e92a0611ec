package com.dratetix.yjg.data.bean;

/**
 * A place of the overlay list: its name and coordinates.
 */
public class GwLocation implements java.io.Serializable {
    private String locationName;
    private double lat;
    private double lng;

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
