/*
 * Keeps one DbUtils handle, taken from LargedeliveryApp, for reading and writing DBPickOrderInfo
 * rows. findByOrderId returns the first row whose orderId column equals the argument.
 * saveOrderInfo stores a row. Both catch DbException and print its stack trace. They then report
 * failure through the return value, null or false, instead of throwing.
 */
package com.jd.mrd.jdhelp.largedelivery.function.pickup.util;

import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.bean.DBPickOrderInfo;
import com.jd.mrd.network_common.xutils.DbUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.exception.DbException;

public class OrderBarCodeDBHelper {
    /**
     * The instance is built when the class loads, and the constructor is the only place dbUtils is
     * assigned. The helper therefore keeps whatever handle the app returns at that moment.
     */
    private static OrderBarCodeDBHelper instance = new OrderBarCodeDBHelper();

    private DbUtils dbUtils = null;

    private OrderBarCodeDBHelper() {
        dbUtils = LargedeliveryApp.getmDbUtils();
    }

    public static OrderBarCodeDBHelper getInstance() {
        return instance;
    }

    /**
     * 根据orderId查询订单信息，出错时返回null
     */
    public DBPickOrderInfo findByOrderId(String orderId) {
        Selector selector = Selector.from(DBPickOrderInfo.class).where(WhereBuilder.b("orderId", "=", orderId));
        try {
            return dbUtils.findFirst(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean saveOrderInfo(DBPickOrderInfo orderInfo) {
        try {
            dbUtils.save(orderInfo);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }
}
