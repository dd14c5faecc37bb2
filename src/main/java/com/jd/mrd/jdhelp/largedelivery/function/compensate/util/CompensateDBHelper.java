/*
 * Wraps the shared xUtils DbUtils for PS_Compensate rows, covering finding, saving, deleting and
 * summing compensation amounts. The query methods append an operatorid condition, so results are
 * limited to the current operator. Each database call sits in a catch, and failure is reported as
 * null, false or a partial total.
 */
package com.jd.mrd.jdhelp.largedelivery.function.compensate.util;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.PS_Compensate;
import com.jd.mrd.jdhelp.largedelivery.utils.IntegerUtil;
import com.jd.mrd.network_common.xutils.DbUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.DbModelSelector;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.db.table.DbModel;
import com.jd.mrd.network_common.xutils.exception.DbException;

import java.util.List;

public class CompensateDBHelper {

    /**
     * Created eagerly when the class loads, so the DbUtils is taken from LargedeliveryApp at that
     * moment and reused by every later call.
     */
    private static CompensateDBHelper instance = new CompensateDBHelper();

    private DbUtils dbUtils = null;

    private CompensateDBHelper() {
        dbUtils = LargedeliveryApp.getmDbUtils();
    }

    public static CompensateDBHelper getInstance() {
        return instance;
    }

    public PS_Compensate findFirst(Selector selector) {
        try {
            return dbUtils.findFirst(
                    selector.and("operatorid", "=", CommonBase.getOperatorId())
            );
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<PS_Compensate> findAll(Selector selector) {
        try {
            return dbUtils.findAll(
                    selector.and("operatorid", "=", CommonBase.getOperatorId())
            );
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the finders, saving and deleting add no operator condition; true only means no
     * DbException was thrown.
     */
    public boolean saveCompensate(PS_Compensate p_Compensate) {
        try {
            dbUtils.save(p_Compensate);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteCompensate(PS_Compensate p_Compensate) {
        try {
            dbUtils.delete(p_Compensate);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public float sumCompensateAmount(String orderId, String status) {
        float total = 0f;
        try {
            // Selects only the compensateamount column of rows matching the order, the status and
            // the current operator; each value is parsed as a float through IntegerUtil.
            DbModelSelector selector = Selector.from(PS_Compensate.class)
                    .where(WhereBuilder.b("orderId", "=", orderId)
                            .and("CompensateStatus", "=", status))
                    .and("operatorid", "=", CommonBase.getOperatorId())
                    .select("compensateamount");
            List<DbModel> models = dbUtils.findDbModelAll(selector);
            if (null != models && models.size() > 0) {
                for (int i = 0; i < models.size(); i++) {
                    String amount = models.get(i).getString("compensateamount");
                    total += IntegerUtil.parseFloatSafe(amount);
                }
            }

        } catch (Exception e) {
            // Any exception ends the loop early; the total gathered so far is still rounded and
            // returned.
            e.printStackTrace();
        }


        // Rounds to two decimals: a total of 7.126 becomes 712.6, rounds to 713, and divides back
        // to 7.13.
        return ((float) (Math.round(total * 100))) / 100;
    }
}
