package com.jd.mrd.jdhelp.airlineexpress;

import static com.jd.mrd.jdhelp.airlineexpress.AirlineReceiveConnectTest.lastCall;
import static com.jd.mrd.jdhelp.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpReceiveDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpReceiveHistoryDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpReceiveHistoryListActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpReceiveListActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpRegisterDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpRegisterHistoryDetailActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpRegisterHistoryListActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpRegisterListActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Airline express pick-up: 提货登记 of a master bill at the airport and 提货签收 of a transport bill. */
@RunWith(RobolectricTestRunner.class)
public class AirlinePickUpTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        new AirlineExpressSaveInfoImp().saveInfo("{\"code\":1,\"data\":{\"carrierCode\":\"A01\",\"carrierName\":\"航空代理\","
                + "\"carrierType\":3,\"accountCode\":\"P001\",\"accountName\":\"赵代理\"}}");
    }

    /** A master bill that departed with departed pieces and arrived with arrived pieces. */
    static JSONObject bill(String transbillCode, String tplBillCode, int departed, int arrived) {
        JSONObject bill = AirlineReceiveConnectTest.bill(transbillCode, departed);
        bill.put("tplBillCode", tplBillCode);
        bill.put("departCargoAmount", departed);
        bill.put("arriveCargoAmount", arrived);
        bill.put("departRemark", "易碎");
        return bill;
    }

    private static ListView openList(Class<? extends Activity> screen, String pageCall, Activity[] opened) throws Exception {
        BackendStub.handle(pageCall, call -> {
            JSONObject page = new JSONObject();
            page.put("result", Arrays.asList(bill("AB101", "784-001", 6, 5), bill("AB102", "784-002", 2, 2)));
            return page;
        });
        opened[0] = Robolectric.buildActivity(screen).setup().get();
        ListView rows = (ListView) opened[0].findViewById(R.id.listview);
        TestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        return rows;
    }

    private static JSONObject sent(String method) {
        return ((JSONArray) lastCall(method).params).getJSONObject(0);
    }

    @Test
    public void registrationListShowsDepartedMasterBillsAndOpensOneStillWaiting() throws Exception {
        // the backend's current state: the master bill has landed (3100) and waits for pick-up
        BackendStub.handle("getAirTplBillDetailInfo", call -> {
            JSONObject bill = bill("", ((JSONArray) call.params).getJSONObject(0).getString("billCode"), 2, 0);
            bill.put("status", 3100);
            return bill;
        });
        Activity[] list = new Activity[1];
        ListView rows = openList(PickUpRegisterListActivity.class, "selectAirTplBillDtoPage", list);

        String first = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(first, first.contains("主运单号：784-001") && first.contains("发货6件") && first.contains("发货备注：易碎"));
        JSONObject query = sent("selectAirTplBillDtoPage");
        assertEquals(3, query.getIntValue("queryType"));
        assertEquals(1, query.getIntValue("dataType"));

        shadowOf(rows).performItemClick(1);
        TestSupport.waitUntil(() -> shadowOf(list[0]).peekNextStartedActivity() != null);
        Intent detail = shadowOf(list[0]).getNextStartedActivity();
        assertEquals(PickUpRegisterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("784-002", detail.getStringExtra("billCode"));
    }

    private PickUpRegisterDetailActivity openRegistration() throws Exception {
        BackendStub.handle("getAirTplBillDetailInfo", call -> bill("", "784-001", 6, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickUpRegisterDetailActivity.class)
                .putExtra("billCode", "784-001");
        PickUpRegisterDetailActivity form = Robolectric.buildActivity(PickUpRegisterDetailActivity.class, intent).setup().get();
        EditText count = (EditText) form.findViewById(R.id.et_receiveCargoAmount);
        TestSupport.waitUntil(() -> "6".equals(count.getText().toString()));
        return form;
    }

    @Test
    public void registrationSendsTheCountPackageAndRemarkOfTheMasterBill() throws Exception {
        PickUpRegisterDetailActivity form = openRegistration();
        ((EditText) form.findViewById(R.id.et_receiveCargoAmount)).setText("5");
        ((EditText) form.findViewById(R.id.et_packageNum)).setText("PK001");
        ((EditText) form.findViewById(R.id.et_remark)).setText("少一件");
        form.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(form::isFinishing);

        JSONObject sent = sent("submitAirArriveInfo");
        assertEquals("784-001", sent.getString("tplBillCode"));
        assertEquals(5, sent.getIntValue("arriveCargoAmount"));
        assertEquals("PK001", sent.getString("packageCode"));
        assertEquals("少一件", sent.getString("arriveRemark"));
    }

    @Test
    public void registrationNeedsAPackageNumber() throws Exception {
        PickUpRegisterDetailActivity form = openRegistration();
        form.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入包裹号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastCall("submitAirArriveInfo"));
    }

    @Test
    public void receiptListShowsArrivedBillsAndOpensOneStillWaiting() throws Exception {
        // the backend's current state: the bill was picked up (3400) and waits for signing
        BackendStub.handle("getAirTransportBillDetailInfo", call -> {
            JSONObject bill = bill(((JSONArray) call.params).getJSONObject(0).getString("billCode"), "784-001", 6, 5);
            bill.put("status", 3400);
            return bill;
        });
        Activity[] list = new Activity[1];
        ListView rows = openList(PickUpReceiveListActivity.class, "selectAirTransportBillDtoPage", list);

        String first = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(first, first.contains("运单号：AB101") && first.contains("主运单号：784-001") && first.contains("提货5件"));
        JSONObject query = sent("selectAirTransportBillDtoPage");
        assertEquals(4, query.getIntValue("queryType"));
        assertEquals(1, query.getIntValue("dataType"));

        shadowOf(rows).performItemClick(0);
        TestSupport.waitUntil(() -> shadowOf(list[0]).peekNextStartedActivity() != null);
        Intent detail = shadowOf(list[0]).getNextStartedActivity();
        assertEquals(PickUpReceiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AB101", detail.getStringExtra("billCode"));
    }

    private PickUpReceiveDetailActivity openReceipt() throws Exception {
        BackendStub.handle("getAirTransportBillDetailInfo", call -> bill("AB101", "784-001", 6, 5));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickUpReceiveDetailActivity.class)
                .putExtra("billCode", "AB101");
        PickUpReceiveDetailActivity form = Robolectric.buildActivity(PickUpReceiveDetailActivity.class, intent).setup().get();
        EditText count = (EditText) form.findViewById(R.id.et_deliveryCargoAmount);
        TestSupport.waitUntil(() -> "5".equals(count.getText().toString()));
        return form;
    }

    @Test
    public void receiptSendsTheSignedCountAndReceiver() throws Exception {
        PickUpReceiveDetailActivity form = openReceipt();
        ((EditText) form.findViewById(R.id.et_deliveryReceiverName)).setText("钱收货");
        ((EditText) form.findViewById(R.id.et_remark)).setText("已签收");
        form.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(form::isFinishing);

        JSONObject sent = sent("submitAirDeliveryInfo");
        assertEquals("AB101", sent.getString("transbillCode"));
        assertEquals(5, sent.getIntValue("deliveryCargoAmount"));
        assertEquals("钱收货", sent.getString("deliveryReceiverName"));
        assertEquals("已签收", sent.getString("deliveryRemark"));
    }

    @Test
    public void receiptNeedsAReceiverAndANonZeroCount() throws Exception {
        PickUpReceiveDetailActivity form = openReceipt();
        form.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入交接人", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_deliveryReceiverName)).setText("钱收货");
        ((EditText) form.findViewById(R.id.et_deliveryCargoAmount)).setText("0");
        form.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提货签收件数不能是0", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastCall("submitAirDeliveryInfo"));
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void registrationHistoryOpensWhatWasRegistered() throws Exception {
        Activity[] list = new Activity[1];
        ListView rows = openList(PickUpRegisterHistoryListActivity.class, "selectAirTplBillDtoPage", list);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("提货5件"));
        assertEquals(3, sent("selectAirTplBillDtoPage").getIntValue("queryType"));
        assertEquals(2, sent("selectAirTplBillDtoPage").getIntValue("dataType"));

        JSONObject held = bill("", "784-001", 6, 5);
        held.put("arriveRemark", "少一件");
        held.put("arriveUserName", "赵代理");
        BackendStub.handle("getAirTplBillDetailInfo", call -> held);
        shadowOf(rows).performItemClick(0);
        Intent intent = shadowOf(list[0]).getNextStartedActivity();
        assertEquals("784-001", intent.getStringExtra("billCode"));
        Activity detail = Robolectric.buildActivity(PickUpRegisterHistoryDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> "5 件".equals(shown(detail, R.id.tv_arriveCargoAmount)));
        assertEquals("少一件", shown(detail, R.id.tv_arriveRemark));
        assertEquals("赵代理", shown(detail, R.id.tv_arriveUserName));
    }

    @Test
    public void receiptHistoryOpensWhatWasSigned() throws Exception {
        Activity[] list = new Activity[1];
        ListView rows = openList(PickUpReceiveHistoryListActivity.class, "selectAirTransportBillDtoPage", list);
        assertEquals(4, sent("selectAirTransportBillDtoPage").getIntValue("queryType"));
        assertEquals(2, sent("selectAirTransportBillDtoPage").getIntValue("dataType"));

        JSONObject held = bill("AB101", "784-001", 6, 5);
        held.put("deliveryCargoAmount", 4);
        held.put("deliveryRemark", "已签收");
        held.put("deliveryUserName", "赵代理");
        BackendStub.handle("getAirTransportBillDetailInfo", call -> held);
        shadowOf(rows).performItemClick(0);
        Intent intent = shadowOf(list[0]).getNextStartedActivity();
        assertEquals("AB101", intent.getStringExtra("billCode"));
        Activity detail = Robolectric.buildActivity(PickUpReceiveHistoryDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> "4 件".equals(shown(detail, R.id.tv_deliveryCargoAmount)));
        assertEquals("已签收", shown(detail, R.id.tv_deliveryRemark));
        assertEquals("赵代理", shown(detail, R.id.tv_deliveryUserName));
    }
}
