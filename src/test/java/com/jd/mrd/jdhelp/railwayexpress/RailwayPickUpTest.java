/*
 * Covers the pick-up flows against the backend stub. Registration records a picked-up count for a
 * bill, and handover passes the picked-up goods to a receiver identified by name and ID card. Each
 * flow has its own history list and detail screen. A registration moves a bill onto the handover
 * list and into the registration history, and each form's checks stop bad input before any submit
 * call. Helpers build a list screen, follow a row to its detail screen, confirm a form through its
 * dialog, and read the last request sent to a backend method.
 */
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

import java.util.List;

/** Railway express pick-up: 提货登记 (registration of the picked-up count) and 提货交接 (handover of picked-up goods). */
@RunWith(RobolectricTestRunner.class)
public class RailwayPickUpTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        RailwayUser.signIn();
    }

    /**
     * Builds the list screen and stores it in opened[0], because callers need it to read the
     * intents it starts. It then waits until the adapter holds exactly count rows.
     */
    private static ListView openList(Class<? extends Activity> screen, Activity[] opened, int count) throws Exception {
        opened[0] = Robolectric.buildActivity(screen).setup().get();
        ListView rows = (ListView) opened[0].findViewById(R.id.listview);
        TestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        return rows;
    }

    /**
     * Reads the last recorded call for the method, so after several list screens it returns the
     * most recent query. With no call at all, get(-1) throws.
     */
    private static JSONObject sent(String method) {
        List<BackendStub.Call> made = calls(method);
        return JSON.parseArray(made.get(made.size() - 1).form.get("param")).getJSONObject(0);
    }

    /**
     * Clicks the submit button, accepts the confirmation dialog it opens, and waits for the given
     * toast.
     */
    private static void confirm(Activity form, int button, String toast) throws Exception {
        form.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the first row of a list and the detail screen it starts. */
    private static Activity openFirst(ListView rows, Activity list, String code, Class<? extends Activity> detailScreen) {
        // The row click only records the started intent. The detail screen is built from that
        // intent after its target class and TRANS_BILL_CODE extra are checked.
        shadowOf(rows).performItemClick(0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(detailScreen.getName(), intent.getComponent().getClassName());
        assertEquals(code, intent.getStringExtra("TRANS_BILL_CODE"));
        return Robolectric.buildActivity(detailScreen, intent).setup().get();
    }

    @Test
    public void registrationListShowsDepartedBillsAndOpensOne() throws Exception {
        Activity[] list = new Activity[1];
        ListView rows = openList(PGRListActivity.class, list, 2);

        String first = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(first, first.contains("RB101") && first.contains("6件") && first.contains("上海站"));
        // pageType 30 with dataType 1 is the pending registration query. The history list sends
        // dataType 2 later.
        assertEquals(30, sent("getRailBillByCondition").getIntValue("pageType"));
        assertEquals(1, sent("getRailBillByCondition").getIntValue("dataType"));

        // Row 1 opens RB102, so rows map to bills by their position.
        shadowOf(rows).performItemClick(1);
        Intent detail = shadowOf(list[0]).getNextStartedActivity();
        assertEquals(PGRDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RB102", detail.getStringExtra("TRANS_BILL_CODE"));
    }

    /**
     * Waits until the count field shows 6, the bill's loaded count, before the caller edits it.
     */
    private PGRDetailActivity openRegistration() throws Exception {
        PGRDetailActivity form = Robolectric.buildActivity(PGRDetailActivity.class,
                PGRDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "RB101")).setup().get();
        EditText count = (EditText) form.findViewById(R.id.epd_piece_et);
        TestSupport.waitUntil(() -> "6".equals(count.getText().toString()));
        return form;
    }

    @Test
    public void aRegisteredBillWaitsForHandoverAndItsHistoryShowsTheRegistration() throws Exception {
        PGRDetailActivity form = openRegistration();
        ((EditText) form.findViewById(R.id.epd_piece_et)).setText("5");
        ((EditText) form.findViewById(R.id.rsd_input_remark_et)).setText(" 破损一件 ");
        // The remark was entered with spaces on both sides, and the history later shows it without
        // them.
        confirm(form, R.id.epd_submit_btn, "提交成功");

        Activity[] list = new Activity[1];
        // After the registration the handover list has two rows, with RB101 first.
        ListView pending = openList(PGCListActivity.class, list, 2);
        assertTrue(texts(pending.getAdapter().getView(0, null, pending)).contains("RB101"));
        // Reusing list puts the history screen into list[0], which openFirst then needs in order
        // to read the intent it starts.
        ListView rows = openList(PGRHistoryListActivity.class, list, 2);
        // The history row shows the registered count of 5, not the 6 that was loaded.
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("提货5件"));
        assertEquals(2, sent("getRailBillByCondition").getIntValue("dataType"));
        Activity detail = openFirst(rows, list[0], "RB101", PGRHistoryDetailActivity.class);
        TestSupport.waitUntil(() -> "5".equals(shown(detail, R.id.pgr_get_good_number_tv)));
        assertEquals("中铁货运员", shown(detail, R.id.pgr_get_food_handler_tv));
        assertEquals("破损一件", shown(detail, R.id.pgr_remark_tv));
    }

    @Test
    public void registrationRefusesAZeroCount() throws Exception {
        PGRDetailActivity form = openRegistration();
        ((EditText) form.findViewById(R.id.epd_piece_et)).setText("0");
        form.findViewById(R.id.epd_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A zero count is refused by a toast, and nothing is sent to submitRailArriveInfo.
        assertEquals("提货件数不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("submitRailArriveInfo").size());
    }

    @Test
    public void registrationRefusesACountBeyondTheIntRange() throws Exception {
        PGRDetailActivity form = openRegistration();
        ((EditText) form.findViewById(R.id.epd_piece_et)).setText("3000000000");
        // 3000000000 is above 2,147,483,647, the largest int, and it gets a different toast from
        // the one for zero.
        form.findViewById(R.id.epd_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提货件数不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("submitRailArriveInfo").size());
    }

    /**
     * In this setup the handover list holds one bill, RB201, and its row shows 5 picked-up pieces.
     * pageType 40 marks the handover query, and the form is ready once its count field shows that
     * 5.
     */
    private PickGoodsConnectDetailActivity openHandover() throws Exception {
        Activity[] list = new Activity[1];
        ListView rows = openList(PGCListActivity.class, list, 1);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("提货5件"));
        assertEquals(40, sent("getRailBillByCondition").getIntValue("pageType"));
        PickGoodsConnectDetailActivity form = (PickGoodsConnectDetailActivity) openFirst(rows, list[0], "RB201",
                PickGoodsConnectDetailActivity.class);
        EditText count = (EditText) form.findViewById(R.id.et_pickgoodsconnect_num);
        TestSupport.waitUntil(() -> "5".equals(count.getText().toString()));
        return form;
    }

    /**
     * Sets count, receiver name and ID card, overwriting whatever an earlier call left.
     */
    private static void fill(Activity form, String count, String name, String idCard) {
        ((EditText) form.findViewById(R.id.et_pickgoodsconnect_num)).setText(count);
        ((EditText) form.findViewById(R.id.et_pickgoodsconnect_person_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_pickgoodsconnect_person_card_id)).setText(idCard);
    }

    @Test
    public void aHandedOverBillShowsWhoReceivedTheGoodsInItsHistory() throws Exception {
        PickGoodsConnectDetailActivity form = openHandover();
        // Hands over 4 of the 5 picked-up pieces, after which deliveryUserCode must match the
        // expected account.
        fill(form, "4", "李四", "11010519491231002X");
        confirm(form, R.id.btn_pickgoods_confirm, "提交成功");
        assertEquals("railway01", sent("submitRailDeliveryInfo").getString("deliveryUserCode"));

        Activity[] list = new Activity[1];
        // The handover history holds only RB201 and is queried with dataType 2.
        ListView rows = openList(PGCHistoryListActivity.class, list, 1);
        assertEquals(2, sent("getRailBillByCondition").getIntValue("dataType"));
        Activity detail = openFirst(rows, list[0], "RB201", PickGoodsConnectHistoryDetailActivity.class);
        // Waits for the count, shown with 件, as the sign that the history detail has loaded.
        TestSupport.waitUntil(() -> "4件".equals(shown(detail, R.id.tv_connectgoods_num)));
        assertEquals("李四", shown(detail, R.id.tv_connectgoods_person_name));
        assertEquals("11010519491231002X", shown(detail, R.id.tv_connectgoods_person_card_id));
    }

    @Test
    public void handoverRejectsACountAboveThePickedUpOneAndMissingReceiver() throws Exception {
        PickGoodsConnectDetailActivity form = openHandover();
        // Each row holds the count, name, ID card and expected toast. In turn, 6 is above the 5
        // picked up, the name is empty, and the ID differs from the accepted one only in its last
        // character.
        String[][] cases = {
                {"6", "李四", "11010519491231002X", "交接件数必须大于0且小于提货件数!"},
                {"5", "", "11010519491231002X", "请输入交接人姓名!"},
                {"5", "李四", "110105194912310021", "身份证号输入错误!"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            form.findViewById(R.id.btn_pickgoods_confirm).performClick();
            // Idling lets the click's validation show its toast before the toast is read. The same
            // form is reused across all cases.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[3], c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the cases may reach submitRailDeliveryInfo.
        assertEquals(0, calls("submitRailDeliveryInfo").size());
    }
}
