/*
 * Readiness means AppConfig's static instance is set; ProgressDialog2 polls this check.
 */
package com.jd.mrd.jdmobileeclp.util;

import com.jd.mrd.jdmobileeclp.AppConfig;

/**
 * 程序会话状态。
 */
public class SessionUtils {

    /**
     * 程序配置（AppConfig）已建立时为 true
     */
    public static boolean isReady() {
        return AppConfig.instance != null;
    }
}
