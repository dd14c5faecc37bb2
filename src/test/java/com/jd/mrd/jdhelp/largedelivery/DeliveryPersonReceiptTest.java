/*
 * Drives the receipt scan page: numbers are typed into the search field and confirmed, then the
 * rows of its list are read. Before each test, the backend stub starts, both order tables are
 * emptied, and the page is opened into `page`. `scan` idles the main looper after each entry so
 * posted work finishes before assertions run. `openPage`, `list` and `shownAlert` are static so
 * other tests can reuse them; reopening the page builds a new activity whose list reloads from the
 * database.
 */
package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.activity.DeliveryPersonReceiptActivity;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.ScanOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.fragment.ReceiptScanFragment;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** "配送员收货" (role 11 menu), page "收货扫描": scanned orders are checked, listed and kept for upload. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryPersonReceiptTest {

    /**
     * Root view of the scan fragment opened in `open`; `scan` always types into this one, even
     * after a test reopens the page.
     */
    private View page;

    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        // the app's database outlives a test here: start with no scanned orders
        LargedeliveryApp.getmDbUtils().createTableIfNotExist(ScanOrderInfo.class);
        LargedeliveryApp.getmDbUtils().deleteAll(ScanOrderInfo.class);
        // The task table is emptied too, because completing the receipt fetches tasks into it and
        // the summary counts them.
        LargedeliveryApp.getmDbUtils().createTableIfNotExist(PS_Orders.class);
        LargedeliveryApp.getmDbUtils().deleteAll(PS_Orders.class);
        page = openPage();
    }

    static View openPage() {
        DeliveryPersonReceiptActivity screen = Robolectric.buildActivity(DeliveryPersonReceiptActivity.class).setup().get();
        // Idling runs the fragment transactions posted during `setup`, so the fragment list
        // already holds the scan page.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReceiptScanFragment) {
                return f.getView();
            }
        }
        // Failing here means no `ReceiptScanFragment` was attached, instead of a null view
        // surfacing later.
        throw new AssertionError("no scan page");
    }

    private void scan(String orderNo) {
        EditText edit = (EditText) page.findViewById(R.id.search_edit);
        edit.setText(orderNo);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Work posted by the editor action, such as the toast or the list refresh, has run by the
        // time the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView list(View page) {
        return (ListView) page.findViewById(R.id.receipt_list);
    }

    private static String cell(View page, int position, int id) {
        ListView list = list(page);
        // With a null `convertView`, `getView` inflates a new row for the position, so rows can be
        // read without a laid-out `ListView`.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void scannedOrdersAreListedAndKeptForUpload() {
        scan("12345678");
        scan("1042900004705-504-1-4");
        assertEquals(2, list(page).getAdapter().getCount());
        // A plain number is labelled as an order, unlike the package label in the second row.
        assertEquals("订单编号：", cell(page, 0, R.id.order_name_tv));
        // a package label's code stands for its order
        assertEquals("1042900004705", cell(page, 1, R.id.order_no_tv));
        assertEquals("包裹单号：", cell(page, 1, R.id.order_name_tv));

        // The new activity reloads from the database, so two rows show both scans were stored.
        View reopened = openPage();
        assertEquals(2, list(reopened).getAdapter().getCount());
    }

    @Test
    public void orderScannedTwiceIsListedOnce() {
        scan("12345678");
        scan("12345678");
        // The repeat is refused with a toast instead of adding a second row.
        assertEquals("订单已扫描，请继续", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(page).getAdapter().getCount());
    }

    @Test
    public void invalidOrEmptyNumbersAreRefused() {
        // A number with letters and a dash gets the illegal-order toast; an empty entry gets a
        // different toast; neither one adds a row.
        scan("12-ab");
        assertEquals("订单非法，请继续", ShadowToast.getTextOfLatestToast());
        scan("");
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(page).getAdapter().getCount());
    }

    /** The message of the fetch summary alert ("已获取完毕！..."), once its delayed display has run; else null. */
    static String shownAlert() {
        // Each call moves the clock 100 ms, so the delayed display of the alert runs as
        // `waitUntil` keeps polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only alerts still showing count, and the prefix test picks the fetch summary out of
            // any other dialogs.
            if (d instanceof AlertDialog && d.isShowing()) {
                CharSequence message = shadowOf((AlertDialog) d).getMessage();
                if (message != null && message.toString().startsWith("已获取完毕")) {
                    return message.toString();
                }
            }
        }
        return null;
    }

    @Test
    public void completeUploadsTheScannedOrdersAndFetchesTheTasks() throws Exception {
        scan("12345678");
        page.findViewById(R.id.receipt_complete_btn).performClick();
        TestSupport.waitUntil(() -> shownAlert() != null);
        assertEquals("已获取完毕！\n目前待配送任务共【0】单", shownAlert());
        JSONObject sent = (JSONObject) BackendStub.stored("UploadReceiveOrder").get(0);
        // The stub keeps the upload body, whose `Ps_ReceiveOrder_List` carries the scanned number
        // as `OrderId`.
        assertEquals("12345678", sent.getJSONArray("Ps_ReceiveOrder_List").getJSONObject(0).getString("OrderId"));
        // an uploaded order leaves the list of orders to upload
        assertEquals(0, list(page).getAdapter().getCount());
        assertEquals(0, list(openPage()).getAdapter().getCount());
    }

    @Test
    public void completeFetchesTheTasksOnceForSeveralOrders() throws Exception {
        scan("12345678");
        scan("12345679");
        page.findViewById(R.id.receipt_complete_btn).performClick();
        TestSupport.waitUntil(() -> shownAlert() != null);
        // The stub's call log shows a single task fetch, not one per uploaded order.
        assertEquals(1, BackendStub.calls().stream().filter(c -> "GET_POSTER_TASKS_SAFETY".equals(c.method)).count());
    }
}
