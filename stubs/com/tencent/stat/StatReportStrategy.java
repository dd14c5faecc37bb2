// Stand-in for the Tencent MTA analytics SDK (com.tencent.stat, not served): report strategies.
package com.tencent.stat;

public enum StatReportStrategy {
    APP_LAUNCH
}
