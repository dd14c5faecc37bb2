/*
 * Manages pickup sheets in the local database, each tied to a company code and the current
 * operator. Sheets with remainNum > 0 count as pending and those with 0 as completed. assignOrder
 * is the main path: it adds the order to the company's pending sheet if one exists. Failing that,
 * it copies any existing sheet of that company into a new one and raises nextCollectNum on all of
 * that company's sheets. For an unseen company it creates a first sheet. The chosen sheet id is
 * only set on the passed PS_Orders; this class does not save that object.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CollectOrder;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.network_common.xutils.DbUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.exception.DbException;

import java.util.List;

public class CollectDBHelper {

    /**
     * Eager singleton; the DbUtils is taken once, when the class loads.
     */
    private static CollectDBHelper instance = new CollectDBHelper();
    private DbUtils dbUtils = null;

    private CollectDBHelper() {
        dbUtils = LargedeliveryApp.getmDbUtils();
    }

    public static CollectDBHelper getInstance() {
        return instance;

    }

    public PS_CollectOrder findCollectOrder(Selector selector) {
        try {
            // Appends the operator condition to the caller's selector, so results are limited to
            // the logged-in operator whatever else the caller filtered on.
            return dbUtils.findFirst(selector.and("operatorid", "=", CommonBase.getOperatorId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取多个揽件单
     * @return
     */
    public List<PS_CollectOrder> getCompletedOrders() {
        try {
            // remainNum is compared with the text "0" here and with "0" in the pending queries; a
            // failure gives null rather than an empty list.
            return dbUtils.findAll(Selector.from(PS_CollectOrder.class)
                    .where(WhereBuilder.b("remainNum", "=", "0")).and("operatorid", "=", CommonBase.getOperatorId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获得多个待交接揽件单
     * @return
     */
    public List<PS_CollectOrder> getPendingOrders() {
        try {
            return dbUtils.findAll(Selector.from(PS_CollectOrder.class)
                    .where(WhereBuilder.b("remainNum", ">", "0")).and("operatorid", "=", CommonBase.getOperatorId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param fCompanyCode
     * @return 若存在返回，否则返回空
     */
    public PS_CollectOrder findPendingByCompany(String fCompanyCode) {

        try {
            // Only the first matching row is returned, even if a company has several pending
            // sheets.
            return dbUtils.findFirst(Selector.from(PS_CollectOrder.class)
                    .where(WhereBuilder.b("remainNum", ">", "0")).and("operatorid", "=", CommonBase.getOperatorId()).and("companyCode", "=", fCompanyCode));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Ignores remainNum, so a completed sheet can be returned as readily as a pending one;
     * assignOrder uses it only as a template when nothing is pending.
     */
    public PS_CollectOrder findByCompanyCode(String companyCode) {
        try {
            WhereBuilder whereBuilder = WhereBuilder.b("operatorid", "=", CommonBase.getOperatorId());
            whereBuilder.and("companyCode", "=", companyCode);
            return dbUtils.findFirst(Selector.from(PS_CollectOrder.class)
                    .where(whereBuilder));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<PS_CollectOrder> getOrdersByCompanyCode(String companyCode) {
        try {
            WhereBuilder whereBuilder = WhereBuilder.b("operatorid", "=", CommonBase.getOperatorId());
            whereBuilder.and("companyCode", "=", companyCode);
            List<PS_CollectOrder> pcList = dbUtils.findAll(Selector.from(PS_CollectOrder.class)
                    .where(whereBuilder));
            return pcList;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean updateOrder(PS_CollectOrder collectOrder) {
        try {
            dbUtils.update(collectOrder);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 更新下一张揽件单code
     */
    public boolean updateNextCollectNum(String companyCode, int nextCollectNum) {
        try {
            // A null list means either a database error or no sheet for the company; both give
            // false.
            List<PS_CollectOrder> pcList = getOrdersByCompanyCode(companyCode);
            if (pcList == null || pcList.isEmpty()) {
                return false;
            }
            for (int i = 0; i < pcList.size(); i++) {
                pcList.get(i).setNextCollectNum(nextCollectNum);
            }
            // Only the nextCollectNum column is written, so the rows' other fields keep their
            // stored values.
            dbUtils.updateAll(pcList, "nextCollectNum");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean addOrder(PS_CollectOrder collectOrder) {
        try {
            dbUtils.save(collectOrder);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createOrder(PS_Orders order) {

        try {

            PS_CollectOrder collectOrder = new PS_CollectOrder(order);
            dbUtils.save(collectOrder);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @param order 修改collectId 为揽件单的id
     */
    public boolean assignOrder(PS_Orders order) {

        try {

            // Checks run in order: pending sheet first, then any sheet of the company as a
            // template, then a brand-new first sheet.
            PS_CollectOrder co = findPendingByCompany(order.getCompanyCode());
            if (co != null) {
                co.sumOrderNum();
                // Order and package counts are raised in memory, and a single update then writes
                // both.
                co.sumPackageNum(order.getTotalPackageNum());
                order.setCollectId(co.getCollectId());
                dbUtils.update(co);
            } else {

                PS_CollectOrder oldestCollectOrder = findByCompanyCode(order.getCompanyCode());
                if (oldestCollectOrder != null) {
                    // The new sheet comes from the PS_CollectOrder copy constructor; its collectId
                    // is read only after save.
                    PS_CollectOrder newCollectOrder = new PS_CollectOrder(oldestCollectOrder);
                    dbUtils.save(newCollectOrder);
                    order.setCollectId(newCollectOrder.getCollectId());
                    // Every sheet of the company gets nextCollectNum one above the new sheet's: a
                    // new sheet holding 4 makes all rows 5. The boolean result is ignored.
                    updateNextCollectNum(newCollectOrder.getCompanyCode(), newCollectOrder.getNextCollectNum() + 1);

                } else {
                    // For company code ABC the id becomes "001ABC". It is set on the order before
                    // createOrder builds the sheet from that order.
                    order.setCollectId("001" + order.getCompanyCode());
                    if (!createOrder(order)) {
                        return false;
                    }
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        // False when a DbException was logged.
        return true;
    }

    public boolean removeOrderNum(String collectId) {

        try {
            // When no sheet matches, nothing is changed and the method still returns true.
            PS_CollectOrder pc = dbUtils.findFirst(Selector.from(PS_CollectOrder.class)
                    .where(WhereBuilder.b("collectId", "=", collectId).and("operatorid", "=", CommonBase.getOperatorId())));
            if (pc != null) {
                pc.delOrderNum();
                dbUtils.update(pc);
            }

        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean markArrivedShop(String collectId) {
        try {
            // findByCollectId turns its own DbException into null, so only the update can reach
            // this catch; an unknown id returns true with no change.
            PS_CollectOrder co = findByCollectId(collectId);
            if (co != null) {
                co.setArriveShope(true);
                dbUtils.update(co);
            }
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 根据collectId 找到 PS_CollectOrder
     */
    public PS_CollectOrder findByCollectId(String collectId) {
        try {
            return dbUtils.findFirst(Selector.from(PS_CollectOrder.class)
                    .where(WhereBuilder.b("collectId", "=", collectId).and("operatorid", "=", CommonBase.getOperatorId())));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

}
