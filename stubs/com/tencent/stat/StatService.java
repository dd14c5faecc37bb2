// Stand-in for the Tencent MTA analytics SDK (com.tencent.stat, not served, service retired): records nothing.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatService {

    public static void startStatService(Context context, String appKey, String requiredMtaVersion) throws MtaSDkException {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onStop(Context context) {
    }
}
