/*
 * Holds one address search result for display: an address, a name and detail text, a selection
 * flag and a location point. All five fields are set in the constructor, and each has a plain
 * getter and setter with no checks.
 */
package com.bellavio.library.bean;

public class AddressSearchTextEntity {

    private String address;
    private String addressName;
    private String addressDetail;
    private boolean isChoose;
    /**
     * Typed as Object, so any point type can be stored and callers must cast it back to the type
     * they put in.
     */
    private Object latLonPoint;

    public AddressSearchTextEntity(String address, String addressName, String addressDetail, boolean isChoose, Object latLonPoint) {
        this.address = address;
        this.addressName = addressName;
        this.addressDetail = addressDetail;
        this.isChoose = isChoose;
        this.latLonPoint = latLonPoint;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(Object latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The setter name drops the is prefix that the field and getter keep.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
