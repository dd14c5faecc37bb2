package com.jd.mrd.network_common.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jd.mrd.jdhelp.largedelivery.function.pickup.bean.DBPickOrderInfo;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Records are saved and read back the way the modules' DB helpers do it. */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    private static DBPickOrderInfo order(String orderId, String barcode) {
        DBPickOrderInfo info = new DBPickOrderInfo();
        info.setOrderId(orderId);
        info.setBarcode(barcode);
        return info;
    }

    private static Selector byOrderId(String orderId) {
        return Selector.from(DBPickOrderInfo.class).where(WhereBuilder.b("orderId", "=", orderId));
    }

    @Test
    public void savedRecordsAreReadBackWithSelectorAndWhereBuilder() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "orders.db");
        db.save(order("A100", "B-1"));
        db.save(order("A'200", "B-2"));

        assertEquals("B-2", ((DBPickOrderInfo) db.findFirst(byOrderId("A'200"))).getBarcode());
        assertEquals("B-1", ((DBPickOrderInfo) db.findFirst(byOrderId("A100"))).getBarcode());
        assertNull(db.findFirst(byOrderId("A300")));
        assertEquals(2, db.count(Selector.from(DBPickOrderInfo.class)));
    }
}
