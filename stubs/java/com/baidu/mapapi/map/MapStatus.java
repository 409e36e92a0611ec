// Stand-in for Baidu map's MapStatus (com.baidu.mapapi.map), which Maven Central does not serve: where the map
// looks (its centre) and how close (its zoom level).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public final LatLng target;
    public final float zoom;

    public MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
