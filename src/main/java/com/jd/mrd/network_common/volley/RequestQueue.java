/*
 * Volley's RequestQueue under this package's name, with both superclass constructors; the
 * two-argument one uses Volley's default network thread count.
 */
package com.jd.mrd.network_common.volley;

import com.android.volley.Cache;
import com.android.volley.Network;

/**
 * 请求队列：即 Volley 的 RequestQueue（com.mcxiaoke.volley）。
 * 应答在主线程分发。
 */
public class RequestQueue extends com.android.volley.RequestQueue {

    public RequestQueue(Cache cache, Network network, int threadPoolSize) {
        super(cache, network, threadPoolSize);
    }

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
