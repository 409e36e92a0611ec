// Stand-in for Baidu map's BitmapDescriptorFactory (com.baidu.mapapi.map), which Maven Central does not serve.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
