// Stand-in for the Baidu Location SDK (com.baidu.location, not served): LocationClient delivers Android's location fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
