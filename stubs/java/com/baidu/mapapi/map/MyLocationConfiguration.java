// Stand-in for Baidu map's MyLocationConfiguration (com.baidu.mapapi.map), which Maven Central does not serve.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
