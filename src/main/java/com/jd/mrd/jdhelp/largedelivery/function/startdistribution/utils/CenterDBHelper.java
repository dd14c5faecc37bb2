/*
 * Keeps per-sorting-center order tallies in the local database, with each row scoped to the
 * logged-in operator through CommonBase.getOperatorId(). mergeOrder looks up an order row through
 * OrdersDBHelper. It then either raises the matching center row's order and package counts or
 * inserts a new row built from the order via addOrder. markArrived flags a center row as arrived,
 * then sets arriveCenter to 1 on that center's collection rows that are still at 0 and whose state
 * is not "1". All methods share one DbUtils, and database failures are logged and reported as null
 * or false.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.CollectTcDBBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CenterOrder;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.network_common.xutils.DbUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.exception.DbException;

import java.util.List;

/**
 * 数据库操作帮助类
 */
public class CenterDBHelper {

    /**
     * Eager singleton: the constructor caches the DbUtils that LargedeliveryApp returns when this
     * class loads and never fetches it again.
     */
    private static CenterDBHelper instance = new CenterDBHelper();
    private DbUtils dbUtils = null;

    private CenterDBHelper() {
        dbUtils = LargedeliveryApp.getmDbUtils();
    }

    public static CenterDBHelper getInstance() {
        return instance;

    }

    /**
     * 获得多个分拣中心的运单信息
     * @return
     */
    public List<PS_CenterOrder> getCenterOrders() {
        List<PS_CenterOrder> list = null;
        try {
            // Only the current operator's rows with orderNum > 0 are returned; on DbException the
            // result stays null rather than an empty list.
            list = dbUtils.findAll(Selector.from(PS_CenterOrder.class)
                    .where(WhereBuilder.b("operatorid", "=", CommonBase.getOperatorId())
                            .and("orderNum", ">", 0)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean addOrder(PS_Orders order) {
        try {

            PS_CenterOrder centerOrder = new PS_CenterOrder(order);
            dbUtils.save(centerOrder);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 若存在则分拣中心单数加1;若没有则插入新的
     */
    public boolean mergeOrder(String orderId) {
        // Returns false when orderId has no PS_Orders row or the center row could not be stored;
        // a DbException is logged.
        try {
            PS_Orders order = OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class).where(
                    WhereBuilder.b("orderId", "=", orderId)));
            if (order == null) {
                return false;
            }

            String tcNo = order.getTcNo();

            // The center row is matched on the order's TcNo plus operator, so two operators
            // sending to the same center keep separate tallies.
            PS_CenterOrder cs = dbUtils.findFirst(Selector.from(PS_CenterOrder.class).where(
                    WhereBuilder.b("TcNo", "=", tcNo).and("operatorid", "=", CommonBase.getOperatorId())));

            if (cs != null) {
                cs.sumOrderNum();
                cs.sumPackageNum(order.getTotalPackageNum());
                dbUtils.update(cs);

            } else {
                // No row exists yet for this center, so a fresh one is built from the order and
                // its save result becomes the return value.
                return addOrder(order);
            }
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    public boolean markArrived(	PS_CenterOrder cs) {
        if (cs == null) {
            return false;
        }

        try {
            cs.arriveCenter();
            dbUtils.update(cs);

            WhereBuilder whereBuilder = WhereBuilder.b("TcNo", "=", cs.getTcNo()).and("operatorid", "=", CommonBase.getOperatorId());
            // These and() calls mutate the same builder, so state != "1" and arriveCenter = "0"
            // both end up in the final filter.
            whereBuilder.and("state", "!=", "1");
            Selector selector = Selector.from(CollectTcDBBean.class).where(whereBuilder.and("arriveCenter", "=", "0"));
            List<CollectTcDBBean> pcList = dbUtils.findAll(selector);
            for (CollectTcDBBean collectTcDBBean : pcList) {
                collectTcDBBean.setArriveCenter(1);
            }
            // Collection rows are written in one call after the loop; the center row was already
            // updated above, so a DbException here still leaves it marked arrived while false is
            // returned.
            dbUtils.updateAll(pcList);

        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
