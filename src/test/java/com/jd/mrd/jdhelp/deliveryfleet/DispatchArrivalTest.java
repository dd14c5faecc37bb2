package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.activity.CarArrivalActivity;
import com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity;
import com.jd.mrd.jdhelp.deliveryfleet.activity.TaskListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.service.DeliveryFleetService;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** "发车" and "到车": the car sent is listed on 到车 and arrives from there; both pass the fence kept for the transport (not from outside it); the fleet service follows the trip and, on arrival, uploads the points still held. */
@RunWith(RobolectricTestRunner.class)
public class DispatchArrivalTest {

    @Test
    public void aCarSentArrivesFromTheArrivalListBothPassTheFenceAndArrivalUploadsTheRemainingPoints() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        DeliveryFleetConstants.carNo = "京A12345"; // as the driver's sign-in leaves it
        // the fleet menu starts the service; its first fix, before any trip: nothing to keep, nothing to upload
        TestSupport.locateAt(39.90, 116.40);
        Robolectric.buildService(DeliveryFleetService.class).create().startCommand(0, 1);

        // 发车 takes the car's position as it opens: away from the transport's fence the car cannot leave
        TestSupport.locateAt(39.10, 117.20);
        send(openDispatch());
        TestSupport.waitUntil(() -> "当前操作不在围栏内无法操作".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.locateAt(39.9090, 116.3978);
        DispatchCarActivity dispatch = openDispatch();
        send(dispatch);
        TestSupport.waitUntil(dispatch::isFinishing);
        assertEquals(1, TestSupport.lastArgs("judgeCoordFence").getJSONObject(0).getIntValue("operateType"));
        JSONObject sent = JSONObject.parseObject(lastCall("sendTruckJob").form.get("param"));
        assertEquals("TF001", sent.getString("transportCode"));
        assertEquals("[\"B1\",\"B2\"]", sent.getJSONArray("batchCodeList").toString());
        assertEquals(3, sent.getIntValue("realityVehicleTypeCode"));

        // on the way: the fixes of the trip wait for the next batch
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.locateAt(39.10, 117.20);
        TestSupport.locateAt(39.12, 117.21);
        // no new fix for 10 s: the service hears the last one again at its interval and keeps it too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // 到车 lists the car sent, on its transport's way, and opens its arrival
        TaskListActivity arrivals = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        ListView cars = (ListView) arrivals.findViewById(R.id.lv_task_list);
        // the list is the backend's answer to getCarriageJobPageByDriver: once it has come, however long that takes
        TestSupport.waitForAnswers();
        assertEquals(1, cars.getAdapter().getCount());
        assertEquals("北京分拣中心 → 天津站 待到车", row(cars));
        cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, 0);
        Intent toArrival = shadowOf(arrivals).getNextStartedActivity();
        TestSupport.locateAt(39.9085, 116.3970);
        CarArrivalActivity arrival = Robolectric.buildActivity(CarArrivalActivity.class, toArrival).setup().get();
        assertEquals("TF001", ((TextView) arrival.findViewById(R.id.tv_delivery_code)).getText().toString());
        ((TextView) arrival.findViewById(R.id.tv_car_arrivaltime)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 60000)));
        int before = BackendStub.calls().size();
        arrival.findViewById(R.id.btn_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(arrival::isFinishing);
        assertEquals(2, TestSupport.lastArgs("judgeCoordFence").getJSONObject(0).getIntValue("operateType"));
        assertEquals(((JSONObject) BackendStub.stored("TruckJob").get(0)).getLongValue("id"),
                JSONObject.parseObject(lastCall("doArriveCar").form.get("param")).getLongValue("sendCarCode"));
        // back on 到车 the car has arrived
        shadowOf(arrivals).receiveResult(toArrival, 1, new Intent());
        TestSupport.waitForAnswers();
        assertEquals(1, cars.getAdapter().getCount());
        assertEquals("北京分拣中心 → 天津站 已到车", row(cars));

        TestSupport.waitUntil(() -> BackendStub.calls().subList(before, BackendStub.calls().size()).stream()
                .anyMatch(c -> "pushVehicleGisTrackBatch".equals(c.method)));
        String uploaded = lastCall("pushVehicleGisTrackBatch").form.get("param");
        assertTrue(uploaded, uploaded.contains("39.1,") && uploaded.contains("39.12") && uploaded.contains("京A12345"));
        assertEquals(uploaded, 2, uploaded.split("39.12,", -1).length - 1);
        assertEquals(1, BackendStub.calls().stream().filter(c -> "pushVehicleGisTrackBatch".equals(c.method)).count());
    }

    /** 发车 with its form filled for TF001. */
    private static DispatchCarActivity openDispatch() throws Exception {
        DispatchCarActivity dispatch = Robolectric.buildActivity(DispatchCarActivity.class).setup().get();
        dispatch.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入运力编码！", ShadowToast.getTextOfLatestToast());
        ((EditText) dispatch.findViewById(R.id.et_delivercode)).setText("TF001");
        ((EditText) dispatch.findViewById(R.id.et_delivergoods_number)).setText("B1,B2");
        ((EditText) dispatch.findViewById(R.id.et_weight)).setText("12.5");
        ((EditText) dispatch.findViewById(R.id.et_volume)).setText("3");
        ((EditText) dispatch.findViewById(R.id.et_order_number)).setText("H001");
        dispatch.findViewById(R.id.tv_cartype).performClick();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(types).clickOnItem(0);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4.2米厢式", ((TextView) dispatch.findViewById(R.id.tv_cartype)).getText().toString());
        return dispatch;
    }

    private static void send(DispatchCarActivity dispatch) {
        dispatch.findViewById(R.id.btn_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
    }

    /** An arrival row's sites and state. */
    private static String row(ListView list) {
        android.view.View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.tv_task_site)).getText() + " " + ((TextView) row.findViewById(R.id.tv_task_status)).getText();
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
