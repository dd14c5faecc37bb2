/*
 * Builds endpoint URLs by appending a suffix to a base URL from SdkEnvironment with plain
 * concatenation, adding no separator. Each base is read at call time, so changes to SdkEnvironment
 * take effect on the next call. counterUrl and baseUrl produce the same result.
 */
package com.quanotor.payment.generalflow.core.params;

import com.quanotor.payment.generalflow.core.SdkEnvironment;

public class PayUrls {
    public static String counterOpenUrl(String urlSuffix) {
        return SdkEnvironment.backupUrl + urlSuffix;
    }

    public static String counterUrl(String urlSuffix) {
        return SdkEnvironment.serverUrl + urlSuffix;
    }

    public static String smsUrl(String urlSuffix) {
        return SdkEnvironment.smsUrl + urlSuffix;
    }
    public static String h5Judge(String urlSuffix) {
        return SdkEnvironment.h5JudgeUrl + urlSuffix;
    }

    public static String baseUrl(
            String urlSuffix) {
        return SdkEnvironment.serverUrl + urlSuffix;
    }

    public static String payWayUrl(String urlSuffix) {
        return SdkEnvironment.bankListUrl + urlSuffix;
    }

    public static String realNameUrl(String urlSuffix) {
        return SdkEnvironment.realNameUrl + urlSuffix;
    }

    public static String getVisitControlUrl(String urlSuffix) {
        // an "external" server url carries a 9-char suffix that is cut off here
        if (SdkEnvironment.serverUrl.indexOf("external") != -1) {
            // For example, a 30-character serverUrl containing "external" keeps its first 21
            // characters before the suffix is added. A serverUrl shorter than 9 characters would
            // make substring throw.
            return SdkEnvironment.serverUrl.substring(0, SdkEnvironment.serverUrl.length() - 9) + urlSuffix;
        } else {
            return SdkEnvironment.serverUrl +urlSuffix;
        }
    }
}
