// Stand-in for Baidu map's BitmapDescriptor (com.baidu.mapapi.map), which Maven Central does not serve: a marker's
// image (a drawable resource).
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resId;
    private boolean recycled;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public void recycle() {
        recycled = true;
    }
}
