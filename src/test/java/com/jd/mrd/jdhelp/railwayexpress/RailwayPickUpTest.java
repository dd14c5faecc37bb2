package com.jd.mrd.jdhelp.railwayexpress;

import static com.jd.mrd.jdhelp.railwayexpress.RailwayExpressTest.calls;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.railwayexpress.activity.PGCHistoryListActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.PGCListActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.PGRDetailActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.PGRHistoryDetailActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.PGRHistoryListActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.PGRListActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.PickGoodsConnectDetailActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.PickGoodsConnectHistoryDetailActivity;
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

/** Railway express pick-up: 提货登记 (registration of the picked-up count) and 提货交接 (handover of picked-up goods). */
@RunWith(RobolectricTestRunner.class)
public class RailwayPickUpTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        new RailwayExpressSaveInfoImp().saveInfo("{\"code\":1,\"data\":{\"carrierCode\":\"C01\",\"carrierName\":\"铁运承运商\","
                + "\"carrierType\":2,\"accountCode\":\"D001\",\"accountName\":\"王司机\"}}");
    }

    /** A bill the backend holds after receive (receiveCargoAmount) and pick-up registration (arriveCargoAmount). */
    static JSONObject bill(String code, int received, int arrived) {
        JSONObject bill = RailwayExpressTest.bill(code, received);
        bill.put("tplBillCode", "TPL" + code);
        bill.put("receiveCargoAmount", received);
        bill.put("arriveCargoAmount", arrived);
        bill.put("departOperateTime", 1700000000000L);
        bill.put("arriveOperateTime", 1700100000000L);
        return bill;
    }

    private static ListView openList(Class<? extends Activity> screen, Activity[] opened) throws Exception {
        BackendStub.handle("getRailBillByCondition", call -> {
            JSONObject page = new JSONObject();
            page.put("result", Arrays.asList(bill("RB101", 6, 5), bill("RB102", 2, 2)));
            return page;
        });
        opened[0] = Robolectric.buildActivity(screen).setup().get();
        ListView rows = (ListView) opened[0].findViewById(R.id.listview);
        TestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        return rows;
    }

    private static JSONObject sent(String method) {
        return JSON.parseArray(calls(method).get(0).form.get("param")).getJSONObject(0);
    }

    @Test
    public void registrationListShowsReceivedBillsAndOpensOne() throws Exception {
        Activity[] list = new Activity[1];
        ListView rows = openList(PGRListActivity.class, list);

        String first = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(first, first.contains("RB101") && first.contains("6件") && first.contains("上海站"));
        JSONObject query = sent("getRailBillByCondition");
        assertEquals(30, query.getIntValue("pageType"));
        assertEquals(1, query.getIntValue("dataType"));

        shadowOf(rows).performItemClick(1);
        Intent detail = shadowOf(list[0]).getNextStartedActivity();
        assertEquals(PGRDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RB102", detail.getStringExtra("TRANS_BILL_CODE"));
    }

    private PGRDetailActivity openRegistration() throws Exception {
        BackendStub.handle("getRailBillByTransbillCode", call -> bill("RB101", 6, 0));
        PGRDetailActivity form = Robolectric.buildActivity(PGRDetailActivity.class,
                PGRDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "RB101")).setup().get();
        EditText count = (EditText) form.findViewById(R.id.epd_piece_et);
        TestSupport.waitUntil(() -> "6".equals(count.getText().toString()));
        return form;
    }

    @Test
    public void registrationSendsThePickedUpCountAndRemark() throws Exception {
        PGRDetailActivity form = openRegistration();
        ((EditText) form.findViewById(R.id.epd_piece_et)).setText("5");
        ((EditText) form.findViewById(R.id.rsd_input_remark_et)).setText(" 破损一件 ");
        form.findViewById(R.id.epd_submit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject sent = sent("submitRailArriveInfo");
        assertEquals("RB101", sent.getString("transbillCode"));
        assertEquals(5, sent.getIntValue("arriveCargoAmount"));
        assertEquals("破损一件", sent.getString("arriveRemark"));
        assertEquals("D001", sent.getString("arriveUserCode"));
    }

    @Test
    public void registrationRefusesAZeroCount() throws Exception {
        PGRDetailActivity form = openRegistration();
        ((EditText) form.findViewById(R.id.epd_piece_et)).setText("0");
        form.findViewById(R.id.epd_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提货件数不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("submitRailArriveInfo").size());
    }

    @Test
    public void handoverListShowsRegisteredBillsAndOpensOne() throws Exception {
        Activity[] list = new Activity[1];
        ListView rows = openList(PGCListActivity.class, list);

        String first = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(first, first.contains("RB101") && first.contains("提货5件"));
        JSONObject query = sent("getRailBillByCondition");
        assertEquals(40, query.getIntValue("pageType"));
        assertEquals(1, query.getIntValue("dataType"));

        shadowOf(rows).performItemClick(0);
        Intent detail = shadowOf(list[0]).getNextStartedActivity();
        assertEquals(PickGoodsConnectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RB101", detail.getStringExtra("TRANS_BILL_CODE"));
    }

    private PickGoodsConnectDetailActivity openHandover() throws Exception {
        BackendStub.handle("getRailBillByTransbillCode", call -> bill("RB101", 6, 5));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickGoodsConnectDetailActivity.class)
                .putExtra("TRANS_BILL_CODE", "RB101");
        PickGoodsConnectDetailActivity form = Robolectric.buildActivity(PickGoodsConnectDetailActivity.class, intent)
                .setup().get();
        EditText count = (EditText) form.findViewById(R.id.et_pickgoodsconnect_num);
        TestSupport.waitUntil(() -> "5".equals(count.getText().toString()));
        return form;
    }

    private static void fill(Activity form, String count, String name, String idCard) {
        ((EditText) form.findViewById(R.id.et_pickgoodsconnect_num)).setText(count);
        ((EditText) form.findViewById(R.id.et_pickgoodsconnect_person_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_pickgoodsconnect_person_card_id)).setText(idCard);
    }

    @Test
    public void handoverSendsTheCountAndTheReceiver() throws Exception {
        PickGoodsConnectDetailActivity form = openHandover();
        fill(form, "4", "李四", "11010519491231002X");
        form.findViewById(R.id.btn_pickgoods_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject sent = sent("submitRailDeliveryInfo");
        assertEquals("RB101", sent.getString("transbillCode"));
        assertEquals(4, sent.getIntValue("deliveryCargoAmount"));
        assertEquals("李四", sent.getString("deliverySenderName"));
        assertEquals("11010519491231002X", sent.getString("deliverySenderIdCard"));
        assertEquals("D001", sent.getString("deliveryUserCode"));
    }

    @Test
    public void handoverRejectsACountAboveThePickedUpOneAndMissingReceiver() throws Exception {
        PickGoodsConnectDetailActivity form = openHandover();
        String[][] cases = {
                {"6", "李四", "11010519491231002X", "交接件数必须大于0且小于提货件数!"},
                {"5", "", "11010519491231002X", "请输入交接人姓名!"},
                {"5", "李四", "110105194912310021", "身份证号输入错误!"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            form.findViewById(R.id.btn_pickgoods_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[3], c[3], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, calls("submitRailDeliveryInfo").size());
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the first row of a history list and the detail screen it starts. */
    private static Activity openFirstHistoryBill(ListView rows, Activity list, JSONObject held,
            Class<? extends Activity> detailScreen) throws Exception {
        BackendStub.handle("getRailBillByTransbillCode", call -> held);
        shadowOf(rows).performItemClick(0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(detailScreen.getName(), intent.getComponent().getClassName());
        assertEquals("RB101", intent.getStringExtra("TRANS_BILL_CODE"));
        return Robolectric.buildActivity(detailScreen, intent).setup().get();
    }

    @Test
    public void registrationHistoryShowsWhatWasRegistered() throws Exception {
        Activity[] list = new Activity[1];
        ListView rows = openList(PGRHistoryListActivity.class, list);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("提货5件"));
        assertEquals(30, sent("getRailBillByCondition").getIntValue("pageType"));
        assertEquals(2, sent("getRailBillByCondition").getIntValue("dataType"));

        JSONObject held = bill("RB101", 6, 5);
        held.put("arriveUserName", "王司机");
        held.put("arriveRemark", "破损一件");
        Activity detail = openFirstHistoryBill(rows, list[0], held, PGRHistoryDetailActivity.class);
        TestSupport.waitUntil(() -> "5".equals(shown(detail, R.id.pgr_get_good_number_tv)));
        assertEquals("王司机", shown(detail, R.id.pgr_get_food_handler_tv));
        assertEquals("破损一件", shown(detail, R.id.pgr_remark_tv));
    }

    @Test
    public void handoverHistoryShowsWhoReceivedTheGoods() throws Exception {
        Activity[] list = new Activity[1];
        ListView rows = openList(PGCHistoryListActivity.class, list);
        assertEquals(40, sent("getRailBillByCondition").getIntValue("pageType"));
        assertEquals(2, sent("getRailBillByCondition").getIntValue("dataType"));

        JSONObject held = bill("RB101", 6, 5);
        held.put("deliveryCargoAmount", 4);
        held.put("deliveryReceiverName", "李四");
        held.put("deliveryReceiverIdCard", "11010519491231002X");
        Activity detail = openFirstHistoryBill(rows, list[0], held, PickGoodsConnectHistoryDetailActivity.class);
        TestSupport.waitUntil(() -> "4件".equals(shown(detail, R.id.tv_connectgoods_num)));
        assertEquals("李四", shown(detail, R.id.tv_connectgoods_person_name));
        assertEquals("11010519491231002X", shown(detail, R.id.tv_connectgoods_person_card_id));
    }
}
