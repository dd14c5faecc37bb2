/*
 * Maps the develop-mode flag to an environment name: "Test" in develop mode, otherwise "Online".
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.util;

import com.jd.mrd.jdhelp.base.util.CommonBase;

public class ReservationContants {
    /**
     * 获取环境名称，开发环境是Test，否则是Online
     * @return 环境名称
     */
    public static String getEnvironment() {
        if (CommonBase.isDevelopMode()) {
            return "Test";
        } else {
            return "Online";
        }
    }
}
