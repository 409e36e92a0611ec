// Stand-in for Baidu map's Overlay (com.baidu.mapapi.map), which Maven Central does not serve: something drawn on
// the map.
package com.baidu.mapapi.map;

public class Overlay {

    int zIndex;
}
