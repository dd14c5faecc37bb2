/*
 * Creates a single instance eagerly; the private constructor prevents others, and dbUtils starts
 * as null.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import com.jd.mrd.network_common.xutils.DbUtils;

public class RevokePhoteDBHelper {

    private static RevokePhoteDBHelper instance = new RevokePhoteDBHelper();
    private DbUtils dbUtils = null;

    private RevokePhoteDBHelper() {

    }
}
