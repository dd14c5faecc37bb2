// Stand-in for the Tencent MTA analytics SDK (com.tencent.stat, not served, service retired): settings are ignored.
package com.tencent.stat;

public class StatConfig {

    public static void setEnableStatService(boolean enable) {
    }

    public static void setDebugEnable(boolean debug) {
    }

    public static void setAutoExceptionCaught(boolean caught) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }
}
