package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.view.SchedulingActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** "调度" of a carriage plan: an order is verified, then hung on the plan. */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {

    @Test
    public void verifiesAnOrderAndHangsItOnThePlan() throws Exception {
        TestSupport.startBackend();
        CommonBase.setDriverCode("D001");
        // the verify answer the backend gives for the order asked about (VerifyOrderDto)
        BackendStub.handle("verifyOrderBeforeSchedule", call -> {
            JSONObject asked = ((JSONArray) call.params).getJSONObject(0);
            JSONObject order = new JSONObject();
            order.put("transbillCode", asked.getString("transbillCode"));
            order.put("startSiteName", "北京站");
            order.put("destAddress", "天津市河西区");
            order.put("totalPackageNum", 3);
            order.put("verifyResult", 0);
            return order;
        });
        Intent intent = new Intent().putExtra("carriagePlanCode", "CP001");
        SchedulingActivity screen = Robolectric.buildActivity(SchedulingActivity.class, intent).setup().get();
        EditText input = (EditText) screen.findViewById(R.id.edt_schedule_order_number);

        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单号无效", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.rb_add_order).performClick();
        input.setText("tb001");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        View info = screen.findViewById(R.id.rl_order_info);
        TestSupport.waitUntil(() -> info.getVisibility() == View.VISIBLE);
        assertEquals("TB001", ((TextView) screen.findViewById(R.id.tv_schedule_order_num)).getText().toString());
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_schedule_package_num)).getText().toString());
        JSONObject verify = TestSupport.lastArgs("verifyOrderBeforeSchedule").getJSONObject(0);
        assertEquals("CP001", verify.getString("carriagePlanCode"));
        assertEquals(1, verify.getIntValue("operateType"));

        screen.findViewById(R.id.btn_schedule_commit).performClick();
        TestSupport.waitUntil(() -> TestSupport.lastArgs("doSpotDispatch") != null && info.getVisibility() == View.GONE);
        JSONObject commit = TestSupport.lastArgs("doSpotDispatch").getJSONObject(0);
        assertEquals("TB001", commit.getString("transbillCode"));
        assertEquals("D001", commit.getString("driverCode"));
        assertEquals("com.jd.etms.vos.ws.VosBusinessWS", lastCall("doSpotDispatch").form.get("service"));
        assertEquals("tb001挂单成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static BackendStub.Call lastCall(String method) {
        BackendStub.Call found = null;
        for (BackendStub.Call c : BackendStub.calls()) {
            if (method.equals(c.method)) {
                found = c;
            }
        }
        return found;
    }
}
