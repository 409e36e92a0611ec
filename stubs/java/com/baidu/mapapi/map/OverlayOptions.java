// Stand-in for Baidu map's OverlayOptions (com.baidu.mapapi.map), which Maven Central does not serve: what an
// overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay build();
}
