// Stand-in for Baidu map's UiSettings (com.baidu.mapapi.map), which Maven Central does not serve: which gestures
// the map takes.
package com.baidu.mapapi.map;

public class UiSettings {

    boolean zoom = true;
    boolean scroll = true;
    boolean overlooking = true;
    boolean rotate = true;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }
}
