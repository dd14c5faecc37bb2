package com.jd.mrd.jdhelp.tripartite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.tripartite.function.settlement.activity.SettlementMainActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 结算: each tab lists the fee or charging bills the backend holds for its approval state. */
@RunWith(RobolectricTestRunner.class)
public class SettlementMainTest {

    private SettlementMainActivity screen;
    private ListView list;

    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        BackendStub.handle("getSimpleTransFeeBills", call -> page(bill("FB001", "京A12345")));
        screen = Robolectric.buildActivity(SettlementMainActivity.class).setup().get();
        list = (ListView) screen.findViewById(R.id.list_data);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
    }

    private static JSONObject bill(String code, String vehicle) {
        return new JSONObject().fluentPut("billCode", code).fluentPut("vehicleNumber", vehicle)
                .fluentPut("transTypeName", "干线").fluentPut("approveStatus", 2).fluentPut("totalCarriage", 880);
    }

    private static JSONObject page(JSONObject... bills) {
        return new JSONObject().fluentPut("currentPage", 1).fluentPut("pageSize", 10).fluentPut("totalRow", bills.length)
                .fluentPut("result", new JSONArray().fluentAddAll(java.util.Arrays.asList(bills)));
    }

    private String rowText(int id) {
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void billsWaitingForReceiptAreListed() {
        assertEquals("业务编号：FB001", rowText(R.id.tv_trans_fee_code));
        assertEquals("车 牌 号：京A12345", rowText(R.id.tv_vehicle_number));
        JSONArray args = TestSupport.lastArgs("getSimpleTransFeeBills");
        assertEquals(1, args.getJSONObject(0).getIntValue("approveStatus"));
        assertEquals(1, args.getJSONObject(1).getIntValue("currentPage"));
        assertEquals(10, args.getJSONObject(1).getIntValue("pageSize"));
    }

    @Test
    public void tabWithNoBillsShowsAnEmptyListAndAsksOnce() throws Exception {
        // no handler: the stand-in answers the page of what it holds, here none
        ((RadioButton) screen.findViewById(R.id.rb_to_be_confirm)).setChecked(true);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 0);
        Thread.sleep(500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(1, BackendStub.calls().stream().filter(c -> "getSimpleTransChargingBills".equals(c.method)).count());
    }

    @Test
    public void settledTabAsksForSettledChargingBills() throws Exception {
        BackendStub.handle("getSimpleTransChargingBills", call -> page(bill("CB001", "京B54321"), bill("CB002", "京C1")));
        ((RadioButton) screen.findViewById(R.id.rb_settled)).setChecked(true);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);

        assertEquals("业务编号：CB001", rowText(R.id.tv_trans_fee_code));
        assertEquals(2, TestSupport.lastArgs("getSimpleTransChargingBills").getJSONObject(0).getIntValue("approveStatus"));
    }
}
