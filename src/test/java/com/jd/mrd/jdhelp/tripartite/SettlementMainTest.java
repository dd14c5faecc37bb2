package com.jd.mrd.jdhelp.tripartite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.tripartite.function.settlement.activity.SettlementMainActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 结算: each tab lists the carrier's fee or charging bills in its approval state. */
@RunWith(RobolectricTestRunner.class)
public class SettlementMainTest {

    private SettlementMainActivity screen;
    private ListView list;

    /** tripartite01 holds fee bills FB001, FB002 to fill in (approveStatus 1) and FB003 under review, and the settled
     *  charging bills CB001, CB002; no charging bill waits to be confirmed. */
    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        TripartiteUser.signIn();
        screen = Robolectric.buildActivity(SettlementMainActivity.class).setup().get();
        list = (ListView) screen.findViewById(R.id.list_data);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
    }

    private String rowText(int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void billsWaitingForReceiptAreListed() {
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("业务编号：FB001", rowText(0, R.id.tv_trans_fee_code));
        assertEquals("车 牌 号：京A12345", rowText(0, R.id.tv_vehicle_number));
        assertEquals("业务编号：FB002", rowText(1, R.id.tv_trans_fee_code));
    }

    @Test
    public void tabWithNoBillsShowsAnEmptyListAndAsksOnce() throws Exception {
        ((RadioButton) screen.findViewById(R.id.rb_to_be_confirm)).setChecked(true);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 0);
        Thread.sleep(500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(1, BackendStub.calls().stream().filter(c -> "getSimpleTransChargingBills".equals(c.method)).count());
    }

    @Test
    public void settledTabListsSettledChargingBills() throws Exception {
        ((RadioButton) screen.findViewById(R.id.rb_settled)).setChecked(true);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("业务编号：CB001", rowText(0, R.id.tv_trans_fee_code));
        assertEquals("车 牌 号：京C10001", rowText(1, R.id.tv_vehicle_number));
    }
}
