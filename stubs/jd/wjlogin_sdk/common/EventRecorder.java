// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: records SDK events (kept in memory only).
package jd.wjlogin_sdk.common;

import java.util.ArrayList;
import java.util.List;

public class EventRecorder {
    private static final List<String> EVENTS = new ArrayList<String>();

    public static synchronized void record(short event, String detail) {
        EVENTS.add(event + ":" + detail);
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<String>(EVENTS);
    }
}
