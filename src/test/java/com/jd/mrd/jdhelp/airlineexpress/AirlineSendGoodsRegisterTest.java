package com.jd.mrd.jdhelp.airlineexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.airlineexpress.activity.SendGoodsRegisterActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.SendGoodsRegisterDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Airline express 发货登记: scan the waybills to ship together, then go on to the shipping details. */
@RunWith(RobolectricTestRunner.class)
public class AirlineSendGoodsRegisterTest {

    private static final String JD_SHIPPER = "EBU4418046566487";

    private SendGoodsRegisterActivity screen;
    private TextView total;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // the backend knows bills by code: "<code>" of JD logistics on route 1-72 -> 2-2, "OTHER..." of another shipper
        BackendStub.handle("scanAirTransportBillDetailInfo", call -> {
            String code = ((JSONArray) call.params).getJSONObject(0).getString("billCode");
            JSONObject bill = AirlineReceiveConnectTest.bill(code, 2);
            bill.put("shipperCode", code.startsWith("OTHER") ? "EBU0000000000001" : JD_SHIPPER);
            bill.put("beginProvinceId", 1);
            bill.put("beginCityId", code.endsWith("X") ? 99 : 72);
            bill.put("endProvinceId", 2);
            bill.put("endCityId", 2);
            return bill;
        });
        screen = Robolectric.buildActivity(SendGoodsRegisterActivity.class).setup().get();
        total = (TextView) screen.findViewById(R.id.tv_confirm_total);
    }

    /** Reads a code the way the scan screen does (its input row stands in for the camera). */
    private void scan(String code) throws Exception {
        int before = BackendStub.calls().size();
        ((EditText) screen.findViewById(R.id.stubs_capture_code)).setText(code);
        screen.findViewById(R.id.stubs_capture_ok).performClick();
        TestSupport.waitUntil(() -> BackendStub.calls().size() > before);
    }

    @Test
    public void scannedBillsAreListedAndHandedToTheShippingDetails() throws Exception {
        scan("AB001");
        TestSupport.waitUntil(() -> "1".equals(total.getText().toString()));
        scan("AB002");
        TestSupport.waitUntil(() -> "2".equals(total.getText().toString()));

        screen.findViewById(R.id.tv_confirm).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(SendGoodsRegisterDetailActivity.class.getName(), details.getComponent().getClassName());
        ArrayList<AirTransportBillDto> bills = details.getParcelableArrayListExtra("transList");
        assertEquals("AB001", bills.get(0).getTransbillCode());
        assertEquals("AB002", bills.get(1).getTransbillCode());
    }

    @Test
    public void billsThatCannotShipTogetherAreRefused() throws Exception {
        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请扫描运单号、商家单号或包裹号", ShadowToast.getTextOfLatestToast());
        scan("AB001");
        TestSupport.waitUntil(() -> "1".equals(total.getText().toString()));

        String[][] cases = {
                {"ab001", "该运单已扫描过！"},
                {"AB003X", "多个运单合并发货必须流向一致！"},
                {"OTHER1", "非京东物流运单无法与京东物流运单合并发货"}};
        for (String[] c : cases) {
            scan(c[0]);
            TestSupport.waitUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("1", total.getText().toString());
    }
}
