/*
 * Holds the gateway service and method names, gateway URLs and response codes used by the labour
 * requests. It also picks the environment alias that each of those requests sends.
 */
package com.jd.mrd.jdhelp.deliverylabour.jsf;

import com.jd.mrd.jdhelp.base.util.CommonBase;

public class LabourConstant {
    public static final int RESPONSE_SUCCESS_CODE = 200;
    public static final int DELIVERYFLEET_RESPONSE_SUCCESS_CODE = 1;
    public static final String MRD_WG_URL_ONLINE = "https://gateway.example/mvc/jsfHttpGWP";
    public static final String MRD_WG_URL_TEST = "http://192.168.157.146:8093/mvc/jsfHttpGWP";
    /**
     * Index 0 is returned in development mode, 2 in pre-online mode and 1 otherwise, so
     * getCaptainTaskAlias depends on this order.
     */
    public static final String[] CAPTAIN_TASK_ALIA = new String[]{"mrd-casual-dev", "mrd-casual", "mrd-casual-pre"};
    public static final String ASSIGN_WORK_MANAGE_SERVICE = "com.jd.mrd.casual.rpc.sdk.assign.AssignWorkManageService";
    public static final String CAPTAIN_TASK_SERVICE = "com.jd.mrd.casual.rpc.sdk.assign.AssignStaffManageService";
    public static final String QUERY_TASK_METHOD = "queryAssignOrder";
    public static final String QUERY_CAPTAIN_ORGANIZATION = "queryCaptainOrganization";
    public static final String ADD_ASSIGN_ORDER = "addAssignOrder";
    public static final String CANCEL_ASSIGN_ORDER = "cancelAssignOrder";
    /**
     * alia 用于区分不同的环境
     */
    public static String getCaptainTaskAlias() {
        // Pre-online is checked first, so it wins when development mode is also on, and index 1 is
        // only reached when neither mode is set.
        if (CommonBase.isPreOnline()) {
            return CAPTAIN_TASK_ALIA[2];
        } else if (CommonBase.isDevelopMode()) {
            return CAPTAIN_TASK_ALIA[0];
        } else {
            return CAPTAIN_TASK_ALIA[1];
        }
    }
}
