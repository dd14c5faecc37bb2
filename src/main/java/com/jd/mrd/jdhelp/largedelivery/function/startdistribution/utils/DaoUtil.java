/*
 * Lazily created singleton that turns an order code into a status string, relying on
 * OrdersDBHelper for the code's waybill sign prefix.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils;

import com.jd.mrd.network_common.xutils.DbUtils;

public class DaoUtil {
    private static DaoUtil instance;
    private DbUtils dbUtils = null;

    private DaoUtil() {

    }

    public static DaoUtil getInstance() {
        if (instance == null) {
            instance = new DaoUtil();
        }
        return instance;
    }

    /**
     * 单号以Q开头返回"3"；否则运单标识为2、3、6时返回"2"，其余返回"0"
     */
    public String resolveStatus(String orderCode) {
        // The prefix lookup runs first, even for Q codes whose result ignores it.
        String signPrefix = OrdersDBHelper.getInstance().getWaybillSignPrefix(orderCode);
        if (orderCode.startsWith("Q") || orderCode.startsWith("q")) {
            return "3";
        } else {
            if ("2".equals(signPrefix) || "3".equals(signPrefix) || "6".equals(signPrefix)) {
                return "2";
            } else {
                return "0";
            }
        }
    }
}
