// Stand-in for the Baidu Location SDK (com.baidu.location, not served): no positioning on this host, so no fix is delivered.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
