/*
 * Picks the app code, the upload endpoint and the bind environment name from CommonBase's develop
 * and pre-online flags.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.utils;

import com.jd.mrd.jdhelp.base.util.CommonBase;

public class PopfurnitureInstallConstants {

    /**
     * Index 0 is used in develop mode and index 2 in every other case.
     */
    public static final String[] ENV_NAMES = new String[] { "BIND_TEST", "pre", "BIND_ONLINE" };

    public static String getAppCode(){
        if (CommonBase.isDevelopMode()) {
            return "pcsjsf_test";
        }

        return "pcsjsf";
    }

    public static String getUploadImageUrl() {
        String url;
        if (CommonBase.isDevelopMode()) {
            url = "http://192.168.157.146:8014/mrd/uploadImage";
        } else {
            url = "http://upload.example/mrd/uploadImage";
        }
        return url;
    }

    /**
     * Develop mode yields "BIND_TEST"; every other path, the pre-online branch included, yields
     * "BIND_ONLINE".
     */
    public static String getBindEnvName() {
        if (CommonBase.isDevelopMode()) {
            return ENV_NAMES[0];
        }
        if (CommonBase.isPreOnline()) {
            return ENV_NAMES[2];
        }

        return ENV_NAMES[2];
    }
}
