// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): no map engine on this host.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /** Nothing to initialise: there is no map engine. */
    public static void initialize(Context context) {
    }
}
