// Stand-in for Baidu map's MapStatusUpdate (com.baidu.mapapi.map), which Maven Central does not serve: a change of
// centre and/or zoom (a null part is kept as it is).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
