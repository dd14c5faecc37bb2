/*
 * Robolectric tests of the pick-up flow against a backend stub. A driver near merchant 338 marks
 * arrival at pick-up QD500, scans its waybill, and the pick-up is then confirmed and its handover
 * label printed. Other tests cover a repeated task fetch, an arrival with no GPS fix, a failed
 * upload sent again on rescan, and the unfinished tab's count. open() runs before each test and
 * clears the device's orders and pick-ups; each test then fetches tasks to receive QD500. Arrivals
 * and confirmations are checked through BackendStub.stored("PDA_PKG_MONITOR") and taken waybills
 * through stored("TUIHUO").
 */
package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.collect.activity.CollectCaptureActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.activity.CollectOrderDoneActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.activity.CollectOrderListMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.activity.PickUpOrderListMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CollectOrder;
import com.jd.mrd.jdhelp.largedelivery.function.collect.fragment.CollectFinishListFragment;
import com.jd.mrd.jdhelp.largedelivery.function.collect.fragment.CollectUnFinishListFragment;
import com.jd.mrd.jdhelp.largedelivery.function.gps.service.LargeDeliveryGpsService;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** "上门揽件" (role 11 menu): the pick-up the backend holds for the driver is signed in at the merchant, its waybill
 *  scanned, and the pick-up confirmed. */
@RunWith(RobolectricTestRunner.class)
public class PickUpTest {

    /**
     * Joins every text in the screen's view tree into one string, so assertions check with
     * contains.
     */
    private static String texts(android.app.Activity screen) {
        return TestSupport.texts(screen.getWindow().getDecorView());
    }

    /** The GPS service running: binding it hands over its binder, as Android does (a test runs no services). */
    static LargeDeliveryGpsService bindGps() {
        // The service is created but not started, so its binder is taken straight from onBind.
        Application app = RuntimeEnvironment.getApplication();
        LargeDeliveryGpsService gps = Robolectric.buildService(LargeDeliveryGpsService.class).create().get();
        // Registers that binder for this exact intent, so the app's bindService on
        // LargeDeliveryGpsService connects to this instance. OrderSignTest relies on the same
        // binding for its delivery page.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LargeDeliveryGpsService.class),
                new ComponentName(app, LargeDeliveryGpsService.class), gps.onBind(null));
        return gps;
    }

    /** No scanned orders, tasks or pick-ups on the device (its database outlives a test here). */
    @Before
    public void open() throws Exception {
        new StartDistributionTest().open();
        // Created before deleting so deleteAll has a table on a fresh database.
        LargedeliveryApp.getmDbUtils().createTableIfNotExist(PS_CollectOrder.class);
        LargedeliveryApp.getmDbUtils().deleteAll(PS_CollectOrder.class);
    }

    /** The pick-up list (未完成) of the collect screen. */
    private static ListView pickUps(CollectOrderListMainActivity collects) {
        // Idling lets the collect screen's fragments attach and fill their lists before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        // Keeps the list of the last CollectUnFinishListFragment found, or null if none is
        // attached. The unfinished fragment reuses the id lv_collect_finish for its list.
        for (Fragment f : collects.getSupportFragmentManager().getFragments()) {
            list = f instanceof CollectUnFinishListFragment ? (ListView) f.getView().findViewById(R.id.lv_collect_finish) : list;
        }
        return list;
    }

    @Test
    public void pickUpIsSignedInScannedAndConfirmed() throws Exception {
        // Sets the device's location near the merchant, which gives the isBeyondZone of 0 asserted
        // below.
        TestSupport.locateAt(39.7955, 116.5065); // near the merchant
        bindGps();
        // the pick-up QD500 at merchant 338 comes with the receipt's fetch of the tasks
        StartDistributionTest.fetchTasks();

        CollectOrderListMainActivity collects = Robolectric.buildActivity(CollectOrderListMainActivity.class).setup().get();
        ListView list = pickUps(collects);
        assertEquals(1, list.getAdapter().getCount());
        ListView rows = list;
        assertEquals("北京亦庄家居卖场", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.collect_name_tv))
                .getText().toString());
        // getView builds a fresh row each time, so each check reads the adapter's current data
        // rather than a stale view.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.collect_arrive_btn).performClick();
        AlertDialog arrive = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定到达商家？", shadowOf(arrive).getMessage().toString());
        // Only the positive button sends the arrival.
        arrive.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The arrival uploads in the background; the row shows 已到达商家 once it has been recorded.
        TestSupport.waitUntil(() -> TestSupport.texts(rows.getAdapter().getView(0, null, rows)).contains("已到达商家"));
        JSONObject arrived = (JSONObject) BackendStub.stored("PDA_PKG_MONITOR").get(0);
        assertEquals("QD500", arrived.getJSONArray("waybillCodes").getString(0));
        // 0 for an arrival inside the merchant's zone, against 2 when the device has no fix yet.
        assertEquals(0, arrived.getIntValue("isBeyondZone"));

        // The row opens the pick-up's waybill list for a result, hence
        // getNextStartedActivityForResult.
        rows.performItemClick(null, 0, 0);
        Intent opened = shadowOf(collects).getNextStartedActivityForResult().intent;
        PickUpOrderListMainActivity waybills = Robolectric.buildActivity(PickUpOrderListMainActivity.class, opened).setup().get();
        assertTrue(texts(waybills).contains("未完成( 1 )"));
        // The expected date is computed from today, so the check holds whatever day the test runs.
        assertTrue(texts(waybills), texts(waybills).contains(java.time.LocalDate.now().plusDays(2) + " 09:00:00-12:00:00"));
        // The title bar's refresh layout starts the scanner here.
        waybills.findViewById(R.id.lv_bar_titel_refresh_layout).performClick();
        Intent scan = shadowOf(waybills).getNextStartedActivityForResult().intent;
        CollectCaptureActivity scanner = Robolectric.buildActivity(CollectCaptureActivity.class, scan).setup().get();
        EditText code = (EditText) scanner.findViewById(com.jd.mrd.jdhelp.R.id.stubs_capture_code);
        code.setText("LD500-1-1");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A one-slot array lets the lambda hand the intent out. Each poll moves the looper 500 ms
        // and consumes one started activity, so any activity other than CollectOrderDoneActivity
        // is skipped until it appears.
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next[0] = shadowOf(scanner).getNextStartedActivity();
            return next[0] != null && CollectOrderDoneActivity.class.getName().equals(next[0].getComponent().getClassName());
        });

        // all of the pick-up's waybills are taken: it is confirmed as the driver leaves the merchant
        CollectOrderDoneActivity done = Robolectric.buildActivity(CollectOrderDoneActivity.class, next[0]).setup().get();
        assertTrue(texts(done).contains("揽件完成"));
        // The confirmation is appended after the arrival, so it is read at index 1 once two
        // uploads exist.
        TestSupport.waitUntil(() -> BackendStub.stored("PDA_PKG_MONITOR").size() == 2);
        JSONObject confirmed = (JSONObject) BackendStub.stored("PDA_PKG_MONITOR").get(1);
        assertEquals("QD500", confirmed.getJSONArray("waybillCodes").getString(0));
        // The one waybill taken gives exactly one TUIHUO upload.
        assertEquals(1, BackendStub.stored("TUIHUO").size());

        // 打印 on the collect list: the collected pick-up, now under 已完成, gets its handover label printed
        java.io.File printer = TestSupport.printer();
        CollectOrderListMainActivity after = Robolectric.buildActivity(CollectOrderListMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CollectFinishListFragment finished = null;
        // Keeps the last CollectFinishListFragment attached; the collected pick-up now sits under
        // 已完成.
        for (Fragment f : after.getSupportFragmentManager().getFragments()) {
            finished = f instanceof CollectFinishListFragment ? (CollectFinishListFragment) f : finished;
        }
        ListView collected = (ListView) finished.getView().findViewById(R.id.lv_collect_finish);
        assertEquals(1, collected.getAdapter().getCount());
        // On the collect list the title bar's refresh layout is the 打印 control; the row is
        // selected and confirm_btn prints it.
        after.findViewById(R.id.lv_bar_titel_refresh_layout).performClick();
        collected.performItemClick(null, 0, 0);
        finished.getView().findViewById(R.id.confirm_btn).performClick();
        String label = TestSupport.printed(printer);
        // The collection number includes today's MMdd, so the expected label is built from the
        // current date; the label must end with PRINT\r\n.
        assertTrue(label, label.contains("集合单号: QJHD" + new java.text.SimpleDateFormat("MMdd").format(new java.util.Date())
                + "001338") && label.contains("揽件实收： 运单：1 ,包裹数量：1") && label.endsWith("PRINT\r\n"));
    }

    @Test
    public void aSecondFetchOnTheSameDayKeepsThePickUpsWaybills() throws Exception {
        TestSupport.locateAt(39.7955, 116.5065);
        bindGps();
        StartDistributionTest.fetchTasks();
        // Closes every dialog the first fetch left showing before fetching again.
        ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        StartDistributionTest.fetchTasks();

        // arriving at the merchant names the pick-up's waybill
        JSONObject arrived = arriveAtTheFirstPickUp();
        // A single waybill code after two fetches; a fetch that added the waybill again would give
        // two entries.
        assertEquals("[\"QD500\"]", arrived.getJSONArray("waybillCodes").toJSONString());
    }

    /** Taps 到达 on the first pick-up and confirms: the arrival that is uploaded. */
    private static JSONObject arriveAtTheFirstPickUp() throws Exception {
        CollectOrderListMainActivity collects = Robolectric.buildActivity(CollectOrderListMainActivity.class).setup().get();
        ListView rows = pickUps(collects);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.collect_arrive_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the backend has stored at least one arrival, then returns the first.
        TestSupport.waitUntil(() -> !BackendStub.stored("PDA_PKG_MONITOR").isEmpty());
        return (JSONObject) BackendStub.stored("PDA_PKG_MONITOR").get(0);
    }

    /** The scanner of the pick-up's waybills, as its list opens it. */
    private static CollectCaptureActivity scanner() throws Exception {
        // Built as the waybill list builds it, with the pick-up's collectId and an orderSize of 1.
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), CollectCaptureActivity.class)
                .putExtra("collectId", collectId()).putExtra("orderSize", 1);
        return Robolectric.buildActivity(CollectCaptureActivity.class, scan).setup().get();
    }

    private static String collectId() throws Exception {
        // Takes the first stored pick-up; each test fetches QD500 alone onto an emptied table, so
        // that is it.
        return LargedeliveryApp.getmDbUtils().findFirst(PS_CollectOrder.class).getCollectId();
    }

    private static void scan(CollectCaptureActivity scanner, String text) throws Exception {
        EditText code = (EditText) scanner.findViewById(com.jd.mrd.jdhelp.R.id.stubs_capture_code);
        code.setText(text);
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void anArrivalBeforeAnyGpsFixIsUploadedAsAFailedLocation() throws Exception {
        // No locateAt call, so the bound GPS service has no position to report.
        bindGps(); // the device has no fix yet
        StartDistributionTest.fetchTasks();
        JSONObject arrived = arriveAtTheFirstPickUp();
        assertEquals("[\"QD500\"]", arrived.getJSONArray("waybillCodes").toJSONString());
        // An arrival without a fix is uploaded with isBeyondZone 2.
        assertEquals(2, arrived.getIntValue("isBeyondZone"));
    }

    @Test
    public void aWaybillWhoseTakingFailedIsSentAgainWhenScannedAgain() throws Exception {
        StartDistributionTest.fetchTasks();
        CollectCaptureActivity scanner = scanner();
        // Port 1 on the loopback address refuses connections, so this scan's upload fails.
        PreferenceHelper.setSelectedUrl("http://127.0.0.1:1/"); // no network
        scan(scanner, "LD500-1-1");
        // Lets the failed request finish before checking that nothing was stored.
        TestSupport.waitForAnswers();
        assertEquals(0, BackendStub.stored("TUIHUO").size());
        PreferenceHelper.setSelectedUrl(BackendStub.getBaseUrl());
        // The same code scanned again after the address is restored must be uploaded once.
        scan(scanner, "LD500-1-1");
        TestSupport.waitUntil(() -> BackendStub.stored("TUIHUO").size() == 1);
    }

    @Test
    public void theUnfinishedTabLosesItsCountWhenTheLastWaybillIsTaken() throws Exception {
        StartDistributionTest.fetchTasks();
        // Opens the waybill list directly with the stored pick-up's collectId.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PickUpOrderListMainActivity.class)
                .putExtra("collectId", collectId());
        PickUpOrderListMainActivity waybills = Robolectric.buildActivity(PickUpOrderListMainActivity.class, open).setup().get();
        assertTrue(texts(waybills).contains("未完成( 1 )"));
        waybills.findViewById(R.id.lv_bar_titel_refresh_layout).performClick();
        Intent scan = shadowOf(waybills).getNextStartedActivityForResult().intent;
        scan(Robolectric.buildActivity(CollectCaptureActivity.class, scan).setup().get(), "LD500-1-1");
        TestSupport.waitUntil(() -> BackendStub.stored("TUIHUO").size() == 1);
        // Waits for every pending answer so the scanner's work is complete before its result is
        // handed back.
        TestSupport.waitForAnswers();
        // Hands the list the scanner's RESULT_OK by hand, since Robolectric does not deliver
        // results between separately built activities; the tab counts change only after it.
        shadowOf(waybills).receiveResult(scan, Activity.RESULT_OK, null);
        assertTrue(texts(waybills), texts(waybills).contains("已完成( 1 )"));
        assertFalse(texts(waybills), texts(waybills).contains("未完成( 1 )"));
    }
}
