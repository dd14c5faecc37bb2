/*
 * Robolectric checks of the driver's delivery-task list for multistage03. Before each check the
 * backend is started, the user signs in, and the scanned-order and task tables are emptied, so
 * every count comes from the fetch or from rows the check saves itself. fetchTasks taps 完成 on the
 * receipt screen and waits for its alert. DistributionPersonListActivity then builds its list from
 * the task table. signIn is static, and the other largedelivery classes reuse it. Rows are read by
 * having the adapter inflate a fresh view for each position.
 */
package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.activity.DeliveryPersonReceiptActivity;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.ScanOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.fragment.ReceiptScanFragment;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity.DistributionPersonListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.multistage.MultistageSaveInfoImp;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** "开始配送" (role 11 menu): the delivery tasks the backend holds for the driver, fetched on "配送员收货"'s 完成, are listed. */
@RunWith(RobolectricTestRunner.class)
public class StartDistributionTest {

    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        // multistage03 owns the seeded tasks that the checks below count, so signing in has to
        // come before any screen is built.
        signIn("multistage03");
        // the app's database outlives a test here: start with no scanned orders and no tasks
        LargedeliveryApp.getmDbUtils().createTableIfNotExist(ScanOrderInfo.class);
        // Each table is created before it is cleared, so a first run with no table yet is reset
        // the same way as a later run.
        LargedeliveryApp.getmDbUtils().deleteAll(ScanOrderInfo.class);
        LargedeliveryApp.getmDbUtils().createTableIfNotExist(PS_Orders.class);
        LargedeliveryApp.getmDbUtils().deleteAll(PS_Orders.class);
    }

    /** Signed in as a seed user of the multistage module: the account, and its authority data handed to the module
     *  (as CheckAuthotiryUtil does at login). */
    static void signIn(String account) throws Exception {
        // The seed file path is relative to the test run's working directory. If no entry matches
        // the account, nothing is set and no error is raised.
        for (Object user : JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")),
                StandardCharsets.UTF_8)).getJSONArray("users")) {
            if (account.equals(((JSONObject) user).getString("account"))) {
                CommonBase.setAppUsername(account);
                // Only the first authority's authorityData string is handed to the module.
                new MultistageSaveInfoImp().saveInfo(((JSONObject) user).getJSONArray("authorities").getJSONObject(0)
                        .getString("authorityData"));
            }
        }
    }

    /** Taps 完成 on the receipt page with nothing scanned, which fetches the delivery tasks at once. */
    static void fetchTasks() throws Exception {
        // setup() takes the activity through to resumed. The idle after it runs posted main-looper
        // work so the fragments are attached before they are searched.
        DeliveryPersonReceiptActivity receipt = Robolectric.buildActivity(DeliveryPersonReceiptActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : receipt.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReceiptScanFragment) {
                // The click goes to each ReceiptScanFragment found. If none is attached, nothing
                // is clicked and the wait below is what fails.
                f.getView().findViewById(R.id.receipt_complete_btn).performClick();
            }
        }
        // The alert text, read through DeliveryPersonReceiptTest, shows that the fetch has
        // answered and its tasks are stored.
        TestSupport.waitUntil(() -> DeliveryPersonReceiptTest.shownAlert() != null);
    }

    private static String cell(ListView list, int position, int id) {
        // Passing a null convertView makes the adapter inflate a new row, so any position can be
        // read whether or not it is on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void tasksTheBackendHoldsAreListedByDeliveryTime() throws Exception {
        // the backend holds four deliveries and a pick-up for the driver
        fetchTasks();
        // The alert counts five tasks, the four deliveries and the pick-up. The list below expects
        // four, so the pick-up is counted but not listed.
        assertEquals("已获取完毕！\n目前待配送任务共【5】单", DeliveryPersonReceiptTest.shownAlert());

        DistributionPersonListActivity screen = Robolectric.buildActivity(DistributionPersonListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.receipt_list);
        // The title's 4 follows the listed rows, not the alert's 5.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("待配送任务( 4 )", ((TextView) screen.findViewById(R.id.tv_bar_titel_titel)).getText().toString());
        assertEquals("LD100", cell(list, 0, R.id.order_no_tv));
        assertEquals("LD200", cell(list, 1, R.id.order_no_tv));
        assertEquals("LD300", cell(list, 2, R.id.order_no_tv));
        assertEquals("LD600", cell(list, 3, R.id.order_no_tv));
    }

    @Test
    public void anOrderAlreadyDeliveredHereIsNotTakenBackFromTheBackend() throws Exception {
        // A state-2 row for LD100 is saved before the fetch to mark that order as already
        // delivered on this device.
        PS_Orders delivered = new PS_Orders();
        delivered.setOrderID("LD100");
        delivered.setOrderType("1");
        delivered.setState("2");
        delivered.setOperatorid("1001");
        LargedeliveryApp.getmDbUtils().save(delivered);
        fetchTasks();
        // With LD100 held locally, the count drops from 5 to 4. The request names the device's
        // orders, and the backend leaves that one out.
        assertEquals("已获取完毕！\n目前待配送任务共【4】单", DeliveryPersonReceiptTest.shownAlert());
        // the fetch names the orders the device holds
        assertTrue(BackendStub.calls().stream().anyMatch(call -> "GET_POSTER_TASKS_SAFETY".equals(call.method)
                && call.body.contains("<OrderID>LD100</OrderID>")));

        DistributionPersonListActivity screen = Robolectric.buildActivity(DistributionPersonListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.receipt_list);
        // Three rows instead of four: LD100 is not listed again, so LD200 comes first.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("LD200", cell(list, 0, R.id.order_no_tv));
    }

    @Test
    public void aWholeDayTimeIsShownByItsEnd() throws Exception {
        PS_Orders order = new PS_Orders();
        order.setOrderID("LD900");
        order.setOrderType("1");
        order.setState("1");
        order.setPromiseType("1");
        // The final delivery time holds a date and a from-to range. With promise type 1,
        // 2030-05-01 09:00:00-18:00:00 is shown as 2030/05/01 18:00:00: slashes in the date, and
        // the range's end as the time.
        order.setFinaldeliverytime("2030-05-01 09:00:00-18:00:00");
        order.setOperatorid("1001");
        LargedeliveryApp.getmDbUtils().save(order);
        DistributionPersonListActivity screen = Robolectric.buildActivity(DistributionPersonListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.receipt_list);
        // There is no fetch here, so the single row comes only from the order just saved.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("2030/05/01 18:00:00", cell(list, 0, R.id.time_tv));
    }

    @Test
    public void aVersionNumberTypedInLowerCaseIsLookedUpByItsOrder() throws Exception {
        DistributionPersonListActivity screen = Robolectric.buildActivity(DistributionPersonListActivity.class).setup().get();
        EditText search = (EditText) screen.findViewById(R.id.search_edit);
        // The toast names only v1, so the typed code is cut down to that part before the lookup.
        // With the task table empty, nothing is found.
        search.setText("v1n2s3h4");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("未找到v1订单！", ShadowToast.getTextOfLatestToast());
    }
}
