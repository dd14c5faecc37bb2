package com.jd.mrd.jdhelp.tripartite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.tripartite.function.bidding.activity.BiddingHomePageActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 招投标: open single bids are listed from the backend; the long-term tab asks for bids in status 40. */
@RunWith(RobolectricTestRunner.class)
public class BiddingHomePageTest {

    private BiddingHomePageActivity screen;
    private ListView list;

    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        long now = System.currentTimeMillis();
        BackendStub.handle("selectTransitJobBillByPage", call -> page(new JSONObject()
                .fluentPut("transitJobCode", "TJ001").fluentPut("beginProvinceName", "北京").fluentPut("beginCityName", "北京市")
                .fluentPut("beginCountyName", "朝阳区").fluentPut("endProvinceName", "河北").fluentPut("endCityName", "廊坊市")
                .fluentPut("endCountyName", "固安县").fluentPut("requireVehicleTypeName", "厢式货车")
                .fluentPut("requireVehicleLengthName", "9.6米").fluentPut("travelTime", 6.5)
                .fluentPut("jobBeginTime", now).fluentPut("applyEndTime", now + 3600000L)));
        screen = Robolectric.buildActivity(BiddingHomePageActivity.class).setup().get();
        list = (ListView) screen.findViewById(R.id.list_data);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    private static JSONObject page(JSONObject... rows) {
        return new JSONObject().fluentPut("currentPage", 1).fluentPut("pageSize", 10).fluentPut("totalRow", rows.length)
                .fluentPut("result", new JSONArray().fluentAddAll(java.util.Arrays.asList(rows)));
    }

    private static JSONObject longBid(String code, long now) {
        return new JSONObject().fluentPut("bidBillCode", code).fluentPut("bidBillStatus", 40).fluentPut("transBeginTime", now)
                .fluentPut("transEndTime", now + 86400000L).fluentPut("quoteEndTime", now + 3600000L);
    }

    @Test
    public void openSingleBidsAreListed() {
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("廊坊市 固安县", ((TextView) row.findViewById(R.id.tv_end_address)).getText().toString());
        assertEquals("厢式货车 9.6米", ((TextView) row.findViewById(R.id.tv_car)).getText().toString());
        assertEquals("在途:6.5小时", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        JSONArray args = TestSupport.lastArgs("selectTransitJobBillByPage");
        assertEquals(1, args.getJSONObject(0).getIntValue("queryKind"));
        assertEquals(1, args.getJSONObject(1).getIntValue("currentPage"));
        assertEquals(10, args.getJSONObject(1).getIntValue("pageSize"));
    }

    @Test
    public void longTermTabListsBidsInStatus40() throws Exception {
        long now = System.currentTimeMillis();
        BackendStub.handle("selectFastBidBillDtoByJdCount", call -> page(longBid("BB001", now), longBid("BB002", now)));
        ((RadioButton) screen.findViewById(R.id.rb_long)).setChecked(true);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);

        assertEquals(40, TestSupport.lastArgs("selectFastBidBillDtoByJdCount").getJSONObject(1).getIntValue("bidBillStatus"));
    }
}
