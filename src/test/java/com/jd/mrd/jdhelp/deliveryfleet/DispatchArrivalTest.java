package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.activity.CarArrivalActivity;
import com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriageJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.service.DeliveryFleetService;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.stub.backend.BackendStub;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;

/** "发车" and "到车": both pass the fence kept for the transport (not from outside it); the fleet service follows the trip and, on arrival, uploads the points still held. */
@RunWith(RobolectricTestRunner.class)
public class DispatchArrivalTest {

    @Test
    public void dispatchAndArrivalPassTheFenceAndArrivalUploadsTheRemainingPoints() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        DeliveryFleetConstants.carNo = "京A12345"; // as the driver's sign-in leaves it
        // the fleet menu starts the service
        DeliveryFleetService service = Robolectric.buildService(DeliveryFleetService.class).create().startCommand(0, 1).get();
        // its first fix, before any trip: nothing to keep, nothing to upload
        service.onLocationChanged(fix(39.90, 116.40), TencentLocation.ERROR_OK, "");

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
        // away from the transport's fence the car cannot leave
        dispatch.onLocationChanged(fix(39.10, 117.20), TencentLocation.ERROR_OK, "");
        dispatch.findViewById(R.id.btn_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(() -> "当前操作不在围栏内无法操作".equals(ShadowToast.getTextOfLatestToast()));
        dispatch.onLocationChanged(fix(39.9090, 116.3978), TencentLocation.ERROR_OK, "");
        dispatch.findViewById(R.id.btn_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(dispatch::isFinishing);
        assertEquals(1, TestSupport.lastArgs("judgeCoordFence").getJSONObject(0).getIntValue("operateType"));
        JSONObject sent = JSONObject.parseObject(lastCall("sendTruckJob").form.get("param"));
        assertEquals("TF001", sent.getString("transportCode"));
        assertEquals("[\"B1\",\"B2\"]", sent.getJSONArray("batchCodeList").toString());
        assertEquals(3, sent.getIntValue("realityVehicleTypeCode"));

        // on the way: the fixes of the trip wait for the next batch
        shadowOf(Looper.getMainLooper()).idle();
        service.onLocationChanged(fix(39.10, 117.20), TencentLocation.ERROR_OK, "");
        service.onLocationChanged(fix(39.12, 117.21), TencentLocation.ERROR_OK, "");

        CarriageJobDto job = new CarriageJobDto();
        job.setTransportCode("TF001");
        job.setSendCarCode(88L);
        job.setJobStatus(20);
        job.setSendCarTime(new Date());
        CarArrivalActivity arrival = Robolectric.buildActivity(CarArrivalActivity.class,
                new Intent().putExtra("taskDetail", job)).setup().get();
        arrival.onLocationChanged(fix(39.9085, 116.3970), TencentLocation.ERROR_OK, "");
        ((TextView) arrival.findViewById(R.id.tv_car_arrivaltime)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 60000)));
        int before = BackendStub.calls().size();
        arrival.findViewById(R.id.btn_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(arrival::isFinishing);
        assertEquals(2, TestSupport.lastArgs("judgeCoordFence").getJSONObject(0).getIntValue("operateType"));
        assertEquals(88L, JSONObject.parseObject(lastCall("doArriveCar").form.get("param")).getLongValue("sendCarCode"));

        TestSupport.waitUntil(() -> BackendStub.calls().subList(before, BackendStub.calls().size()).stream()
                .anyMatch(c -> "pushVehicleGisTrackBatch".equals(c.method)));
        String uploaded = lastCall("pushVehicleGisTrackBatch").form.get("param");
        assertTrue(uploaded, uploaded.contains("39.1,") && uploaded.contains("39.12") && uploaded.contains("京A12345"));
        assertEquals(1, BackendStub.calls().stream().filter(c -> "pushVehicleGisTrackBatch".equals(c.method)).count());
    }

    private static TencentLocation fix(double lat, double lng) {
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(), new Class<?>[]{TencentLocation.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude": return lat;
                        case "getLongitude": return lng;
                        default:
                            Class<?> r = method.getReturnType();
                            return r == double.class ? 0d : r == float.class ? 0f : r == int.class ? 0 : r == long.class ? 0L
                                    : r == boolean.class ? false : null;
                    }
                });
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
