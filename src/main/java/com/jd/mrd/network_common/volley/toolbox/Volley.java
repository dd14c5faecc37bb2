/*
 * Factory for the package's RequestQueue. Each call builds a separate queue with its own
 * dispatcher threads.
 */
package com.jd.mrd.network_common.volley.toolbox;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.jd.mrd.network_common.volley.RequestQueue;

import java.io.File;

/**
 * 建立请求队列：磁盘缓存在应用 cache 目录下的 volley 文件夹，网络走 HttpURLConnection。
 */
public class Volley {

    private static final String DEFAULT_CACHE_DIR = "volley";

    public static RequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        // Starting launches the cache and network dispatchers; a queue that is not started never
        // processes requests.
        queue.start();
        return queue;
    }
}
