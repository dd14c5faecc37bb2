package com.jd.mrd.jdhelp.airlineexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

    private SendGoodsRegisterActivity screen;
    private TextView total;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        AirlineUser.signIn();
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
        scan("AB011");
        TestSupport.waitUntil(() -> "1".equals(total.getText().toString()));
        scan("SOAB012");
        TestSupport.waitUntil(() -> "2".equals(total.getText().toString()));

        screen.findViewById(R.id.tv_confirm).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(SendGoodsRegisterDetailActivity.class.getName(), details.getComponent().getClassName());
        ArrayList<AirTransportBillDto> bills = details.getParcelableArrayListExtra("transList");
        assertEquals("AB011", bills.get(0).getTransbillCode());
        assertEquals("AB012", bills.get(1).getTransbillCode());
    }

    @Test
    public void billsThatCannotShipTogetherAreRefused() throws Exception {
        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请扫描运单号、商家单号或包裹号", ShadowToast.getTextOfLatestToast());
        scan("AB011");
        TestSupport.waitUntil(() -> "1".equals(total.getText().toString()));

        // airline01's other bills: AB013 flies another route, AB014 is another shipper's, AB001 is not received yet
        String[][] cases = {
                {"ab011", "该运单已扫描过！"},
                {"AB013", "多个运单合并发货必须流向一致！"},
                {"AB014", "非京东物流运单无法与京东物流运单合并发货"},
                {"AB001", "运单AB001不是待发货状态"},
                {"AB999", "运单AB999不存在"}};
        for (String[] c : cases) {
            scan(c[0]);
            TestSupport.waitUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("1", total.getText().toString());
    }
}
