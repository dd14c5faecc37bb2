/*
 * Creates one instance eagerly in a static field; the private constructor blocks other instances,
 * and the DbUtils field starts null.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import com.jd.mrd.network_common.xutils.DbUtils;

/**
 * 数据库缓存相关
 *
 */
public class RevokePhoteBlockDBHelper {

    private static RevokePhoteBlockDBHelper instance = new RevokePhoteBlockDBHelper();
    private DbUtils dbUtils = null;

    private RevokePhoteBlockDBHelper() {

    }
}
