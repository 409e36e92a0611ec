// Stand-in for Baidu location's BDLocationListener (com.baidu.location), which Maven Central does not serve.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
