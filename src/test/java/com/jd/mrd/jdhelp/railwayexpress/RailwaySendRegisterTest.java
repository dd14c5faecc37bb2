package com.jd.mrd.jdhelp.railwayexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.railwayexpress.activity.SGRDetailActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

/** Railway express 发货登记: register the departure of a received bill (main waybill, train number, date). */
@RunWith(RobolectricTestRunner.class)
public class RailwaySendRegisterTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        new RailwayExpressSaveInfoImp().saveInfo("{\"code\":1,\"data\":{\"carrierCode\":\"C01\",\"carrierName\":\"铁运承运商\","
                + "\"carrierType\":2,\"accountCode\":\"D001\",\"accountName\":\"王司机\"}}");
    }

    private SGRDetailActivity open(int vehicleType) throws Exception {
        long planned = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-06 08:30").getTime();
        BackendStub.handle("getRailBillByTransbillCode", call -> {
            JSONObject bill = RailwayExpressTest.bill("RB001", 3);
            bill.put("vehicleType", vehicleType);
            bill.put("planDepartTime", planned);
            return bill;
        });
        SGRDetailActivity form = Robolectric.buildActivity(SGRDetailActivity.class,
                SGRDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "RB001")).setup().get();
        EditText train = (EditText) form.findViewById(R.id.rsd_input_car_num_et);
        TestSupport.waitUntil(() -> "K101".equals(train.getText().toString()));
        return form;
    }

    private static JSONObject submit(SGRDetailActivity form) throws Exception {
        form.findViewById(R.id.rsd_submit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(form::isFinishing);
        for (BackendStub.Call c : BackendStub.calls()) {
            if ("submitRailDepartInfo".equals(c.method)) {
                return JSON.parseArray(c.form.get("param")).getJSONObject(0);
            }
        }
        return null;
    }

    @Test
    public void departureIsRegisteredWithMainWaybillTrainAndDate() throws Exception {
        SGRDetailActivity form = open(1);
        ((EditText) form.findViewById(R.id.rsd_input_main_order_num_et)).setText("TPL01");
        ((EditText) form.findViewById(R.id.rsd_input_remark_et)).setText("加急");
        JSONObject sent = submit(form);

        assertEquals("RB001", sent.getString("transbillCode"));
        assertEquals("TPL01", sent.getString("tplBillCode"));
        assertEquals("K101", sent.getString("trainNumber"));
        assertEquals("加急", sent.getString("departRemark"));
        assertEquals("D001", sent.getString("departUserCode"));
        assertEquals("2024-05-06", new SimpleDateFormat("yyyy-MM-dd").format(sent.getDate("vehicleDate")));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainWaybillIsRequiredExceptForVehicleType6() throws Exception {
        SGRDetailActivity form = open(1);
        form.findViewById(R.id.rsd_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("主运单号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.rsd_input_main_order_num_et)).setText("TPL01");
        ((EditText) form.findViewById(R.id.rsd_input_car_num_et)).setText("");
        form.findViewById(R.id.rsd_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        BackendStub.reset();
        SGRDetailActivity optional = open(6);
        assertEquals("", submit(optional).getString("tplBillCode"));
    }
}
