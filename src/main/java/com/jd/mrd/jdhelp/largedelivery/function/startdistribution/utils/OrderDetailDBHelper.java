/*
 * Wraps the shared DbUtils for order detail rows and generic entities. The find, update, save and
 * delete calls each catch the library's exception, log it and report null or false. loadProductMap
 * is the only hand-written query. It reads an order's detail lines whose products also appear in
 * PS_Sequence for that order, then expands each line into one map entry per unit. No operator
 * filter is added here; the caller's Selector, DbModelSelector or WhereBuilder decides which rows
 * are touched.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils;

import android.database.Cursor;

import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.network_common.xutils.DbUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.DbModelSelector;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.SqlInfo;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.db.table.DbModel;
import com.jd.mrd.network_common.xutils.exception.DbException;

import java.util.List;
import java.util.TreeMap;

public class OrderDetailDBHelper {
    /**
     * Eager singleton; the DbUtils is read once, when the class loads.
     */
    private static OrderDetailDBHelper instance = new OrderDetailDBHelper();
    private DbUtils dbUtils = null;

    private OrderDetailDBHelper() {
        dbUtils = LargedeliveryApp.getmDbUtils();
    }

    public static OrderDetailDBHelper getInstance() {
        return instance;
    }

    public PS_OrderDetail findOrderDetail(Selector selector) {
        try {
            return dbUtils.findFirst(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param usePool 参数暂时无用
     */
    public <T> T queryFirst(Selector selector, boolean usePool) {

        // Catches every Exception, not only DbException, and returns null.
        try {
            return dbUtils.findFirst(selector);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param fOrderId   订单id
     * @param productMap 参数返回值   productId_counter,productName
     * @return
     */
    public boolean loadProductMap(String fOrderId, TreeMap<String, String> productMap) {

        // The same order id binds both placeholders, so only products listed in PS_Sequence for
        // this same order are read.
        String sql = "SELECT productId,productName,quantity FROM PS_Orderdetail WHERE orderId = ?"
                + " and productId in (select productId from PS_Sequence where orderId = ?)";
        // A null id becomes the text "null", and that text is what gets bound.
        String orderIdArg = String.valueOf(fOrderId);

        Cursor cursor;
        try {
            cursor = dbUtils.execQuery(new SqlInfo(sql, orderIdArg, orderIdArg));
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }

        // A false result here, or after a query error, leaves productMap untouched; a true result
        // with no rows also leaves it untouched.
        if (cursor == null) {
            return false;
        }

        try {
            while (cursor.moveToNext()) {
                // A quantity that is missing or not an integer stays 0 and is treated as a single
                // item.
                int quantity = 0;
                try {
                    quantity = Integer.parseInt(cursor.getString(cursor.getColumnIndex("quantity")));
                } catch (Exception e) {
                }
                String fproductId = cursor.getString(cursor.getColumnIndex("productId"));
                String fproductName = cursor.getString(cursor.getColumnIndex("productName"));
                // Example: product P9 with quantity 3 adds keys P9_1, P9_2 and P9_3, while
                // quantity 0 or 1 adds plain P9. TreeMap keys are unique, so a repeated product
                // line overwrites earlier entries with the same keys.
                if (quantity <= 1) {
                    productMap.put(fproductId, fproductName);
                }
                else {
                    for (int i = 0; i < quantity; i++) {
                        productMap.put(fproductId + "_" + (i + 1), fproductName);
                    }
                }
            }
        } finally {
            // The finally block closes the cursor even if reading a column throws.
            cursor.close();
        }
        return true;
    }

    public List<PS_OrderDetail> findOrderDetails(Selector selector) {
        try {
            // Null signals a database error; no match gives whatever the library returns for an
            // empty result.
            return dbUtils.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<DbModel> findDbModels(DbModelSelector selector) {
        try {
            return dbUtils.findDbModelAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean updateEntity(Object entity) {
        try {
            dbUtils.update(entity);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean updateEntities(List<?> entities) {
        try {
            // The whole list goes through one call, and the boolean only reports whether a
            // DbException was raised.
            dbUtils.updateAll(entities);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean saveOrderDetail(PS_OrderDetail orderDetail) {
        try {
            dbUtils.save(orderDetail);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean saveOrderDetails(List<PS_OrderDetail> list) {
        try {
            dbUtils.saveAll(list);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteOrderDetail(PS_OrderDetail orderDetail) {
        try {
            dbUtils.delete(orderDetail);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean deleteByWhere(Class<?> entityType, WhereBuilder whereBuilder) {
        try {
            // Removes every row of entityType matching whereBuilder, not just a single entity.
            dbUtils.delete(entityType, whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
