/*
 * Reads and writes PS_SignOrders rows, the local queue of signature records waiting to be
 * reported, through the application's shared DbUtils. Database errors are printed and turned into
 * null or false rather than thrown, so callers cannot tell a missing row from a failed query.
 * saveSignInfo upserts by orderId and always leaves the row in state "0". SignTask later reads the
 * state "0" rows and sets them to "1" after the server accepts them.
 */
package com.jd.mrd.jdhelp.largedelivery.function.sign.util;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.function.sign.bean.PS_SignOrders;
import com.jd.mrd.network_common.xutils.DbUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.exception.DbException;

import java.util.List;

public class SignOrderDBHelper {

    /**
     * Created eagerly when the class is first used, and the constructor captures
     * LargedeliveryApp's DbUtils only that once, so it has to exist by then.
     */
    private static SignOrderDBHelper instance = new SignOrderDBHelper();

    private DbUtils dbUtils = null;

    private SignOrderDBHelper() {
        dbUtils = LargedeliveryApp.getmDbUtils();
    }

    public static SignOrderDBHelper getInstance() {
        return instance;
    }

    /**
     * Returns null both when no row matches and when the query throws.
     */
    public PS_SignOrders findFirstOrder(Selector selector) {
        PS_SignOrders result = null;
        try {
            result = dbUtils.findFirst(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<PS_SignOrders> findAllOrders(Selector selector) {
        List<PS_SignOrders> result = null;
        try {
            result = dbUtils.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean updateOrder(PS_SignOrders order) {
        try {
            dbUtils.update(order);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean insertOrder(PS_SignOrders order) {
        try {
            dbUtils.save(order);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Looks up by orderId first, so a second save for the same order overwrites the copied fields
     * and resets the state to "0" instead of adding a duplicate row; returns whether the insert or
     * update succeeded.
     */
    public boolean saveSignInfo(OrderInfo info){
        PS_SignOrders so = findFirstOrder(Selector.from(PS_SignOrders.class).where("orderId", "=", info.getOrderId()));
        if(so == null){
            so = new PS_SignOrders();
            so.setOrderId(info.getOrderId());
            so.setState("0");//0：待上传，１：上传成功
            so.setAddress(info.getAddress());
            so.setCount(info.getCount());
            so.setSumMoney(info.getSumMoney());
            so.setTelephone(info.getTelephone());
            so.setSignInTime(info.getSignInTime());
            so.setRecievePerson(info.getRecievePerson());
            return insertOrder(so);
        }else{
            so.setState("0");//0：待上传，１：上传成功
            so.setAddress(info.getAddress());
            so.setCount(info.getCount());
            so.setSumMoney(info.getSumMoney());
            so.setTelephone(info.getTelephone());
            so.setSignInTime(info.getSignInTime());
            so.setRecievePerson(info.getRecievePerson());
            return updateOrder(so);
        }
    }

    //0：待上传，１：上传成功
    public List<PS_SignOrders> findOrdersByState(String state){
        // Returns null rather than an empty list when the query fails.
        List<PS_SignOrders> list = findAllOrders(Selector.from(PS_SignOrders.class)
                .where("state", "=", state));
        return list;
    }

    /**
     * 按状态和签收时间前缀查询
     *
     * @param state
     * @param date 签收时间前缀
     * @return
     */
    public List<PS_SignOrders> findOrdersByStateAndTime(String state, String date) {
        // Matches signInTime values that start with date, using SQL LIKE with a trailing %, so
        // date must be a prefix in the same text format as the stored times.
        List<PS_SignOrders> list = findAllOrders(Selector.from(PS_SignOrders.class).where(
                WhereBuilder.b("state", "=", state).and("signInTime","LIKE",date+"%")));
        return list;
    }

}
