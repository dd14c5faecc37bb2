/*
 * Robolectric checks of package receiving on TakeDeliveryActivity. Each scan types a package
 * number into the search field and fires the done action. The checks then watch the received
 * count, the received rows and any confirm dialog. A package for another station is not counted
 * until the dialog's positive button is clicked, after which the backend's PackageReceived store
 * holds it. Rows are rendered by creating and binding a holder directly, so rows off screen can be
 * read too.
 */
package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.activity.TakeDeliveryActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "包裹收货" (role 11 menu): scanning a package sent to the driver's station receives it; one sorted to another station
 *  is received once the driver confirms; one received already is refused with the backend's reason. */
@RunWith(RobolectricTestRunner.class)
public class TakeDeliveryTest {

    private TakeDeliveryActivity screen;

    /** multistage03 at station 100 holds P100 and P101 sorted to it and P200 sorted to station 200. */
    @Before
    public void open() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        // The screen is built after sign-in, so it opens for multistage03's station.
        screen = Robolectric.buildActivity(TakeDeliveryActivity.class).setup().get();
    }

    private void scan(String packageNo) {
        EditText edit = (EditText) screen.findViewById(R.id.search_edit);
        edit.setText(packageNo);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private String count() {
        return ((TextView) screen.findViewById(R.id.tv_goods_count)).getText().toString();
    }

    private String row(int i) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_takedelivery);
        // A holder of the row's own view type is created and bound to position i, and its texts
        // are flattened. Each call makes a new holder, so it reflects the adapter's data rather
        // than any view on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().onBindViewHolder(holder, i);
        return TestSupport.texts(holder.itemView);
    }

    /** The showing dialog that asks "确认" / "取消". */
    private static Dialog confirmDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a dialog that is still showing and has a positive button counts. Dialogs shown
            // earlier and since dismissed stay in the shadow's list and are skipped.
            if (d.isShowing() && d.findViewById(R.id.jd_dialog_pos_button) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void packagesOfTheStationAreReceivedAndListed() throws Exception {
        scan("P100");
        TestSupport.waitUntil(() -> "已收货包裹数 1 件".equals(count()));
        scan("P101");
        TestSupport.waitUntil(() -> "已收货包裹数 2 件".equals(count()));
        assertTrue(row(0), row(0).contains("P100") && row(0).contains("冰箱"));
        assertTrue(row(1), row(1).contains("洗衣机"));
        // Packages of the driver's own station bring up no confirm dialog.
        assertEquals(null, confirmDialog());
    }

    @Test
    public void packageOfAnotherStationIsReceivedOnlyAfterConfirming() throws Exception {
        scan("P200");
        TestSupport.waitUntil(() -> confirmDialog() != null);
        // Until confirmed, P200 is not counted.
        assertEquals("已收货包裹数 0 件", count());
        confirmDialog().findViewById(R.id.jd_dialog_pos_button).performClick();
        TestSupport.waitUntil(() -> "已收货包裹数 1 件".equals(count()));
        // The row carries today's date as yyyy-MM-dd, so the receipt is dated on the device's
        // current day.
        assertTrue(row(0), row(0).contains("空调") && row(0).contains(java.time.LocalDate.now().toString()));
        assertEquals("P200", ((JSONObject) BackendStub.stored("PackageReceived").get(0)).getString("packageNo"));
    }

    @Test
    public void packageConfirmedAfterAnotherWasScannedIsTheOneListed() throws Exception {
        scan("P200");
        TestSupport.waitUntil(() -> confirmDialog() != null);
        // The dialog is kept before P100 is scanned. The later click therefore confirms P200 even
        // though another scan came in between.
        Dialog asked = confirmDialog();
        scan("P100");
        TestSupport.waitUntil(() -> "已收货包裹数 1 件".equals(count()));
        asked.findViewById(R.id.jd_dialog_pos_button).performClick();
        TestSupport.waitUntil(() -> "已收货包裹数 2 件".equals(count()));
        // P100, received first, is listed first, and the confirmed P200 follows it. Rows go in
        // order of receipt, not of scan.
        assertTrue(row(0), row(0).contains("冰箱"));
        assertTrue(row(1), row(1).contains("空调"));
    }

    @Test
    public void packageReceivedAlreadyShowsTheBackendsReason() throws Exception {
        scan("P100");
        TestSupport.waitUntil(() -> "已收货包裹数 1 件".equals(count()));
        scan("P100");
        // The repeat scan is refused with the backend's message as a toast, and the count stays at
        // 1.
        TestSupport.waitUntil(() -> "包裹已收货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收货包裹数 1 件", count());
    }
}
