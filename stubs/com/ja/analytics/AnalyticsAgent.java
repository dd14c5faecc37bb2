// Stand-in for the "JA" analytics SDK (com.ja.analytics, not served): records nothing.
package com.ja.analytics;

import android.content.Context;

public class AnalyticsAgent {

    public static void init(Context context) {
    }

    public static void setDebugEnabled(boolean enabled) {
    }

    public static void start(Context context) {
    }

    public static void setReportMode(Context context, int mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
