/*
 * Fills the receipt scan page with two orders, confirms the daily-clear alert, then checks that
 * the scanned orders are gone from the database. It borrows `openPage` and `list` from
 * `DeliveryPersonReceiptTest`. That makes each check here read the same scan page that test
 * drives. The order of steps matters: the table must exist before it is emptied, and orders must
 * be listed before the clear screen opens.
 */
package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.clear.activity.ClearDBActivity;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.ScanOrderInfo;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** "每日一清" (role 11 menu): after confirming, the device's scanned orders are cleared and the clear time uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ClearDBTest {

    @Test
    public void confirmingClearsTheScannedOrdersAndUploadsTheClearTime() throws Exception {
        TestSupport.startBackend();
        // The table is created first so that `deleteAll` never meets a missing table; emptying it
        // drops orders left by earlier tests in the shared database.
        LargedeliveryApp.getmDbUtils().createTableIfNotExist(ScanOrderInfo.class);
        LargedeliveryApp.getmDbUtils().deleteAll(ScanOrderInfo.class);
        View page = DeliveryPersonReceiptTest.openPage();
        for (String orderNo : new String[]{"12345678", "87654321"}) {
            EditText edit = (EditText) page.findViewById(R.id.search_edit);
            edit.setText(orderNo);
            // The done action on the search field is what runs the scan, just as the keyboard's
            // done key would.
            edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        assertEquals(2, DeliveryPersonReceiptTest.list(page).getAdapter().getCount());

        ClearDBActivity screen = Robolectric.buildActivity(ClearDBActivity.class).setup().get();
        // `setup()` shows the confirmation at once, so the latest alert is this screen's question.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要每日一清?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast and the stored `UPLOAD_DAILY_CLEAR_TIME` request come asynchronously, so both
        // are polled for together.
        TestSupport.waitUntil(() -> "数据删除成功".equals(ShadowToast.getTextOfLatestToast())
                && !BackendStub.stored("UPLOAD_DAILY_CLEAR_TIME").isEmpty());
        assertTrue(screen.isFinishing());

        // A newly opened page reads from the database, so zero rows proves the orders were deleted
        // from storage, not just from an adapter.
        assertEquals(0, DeliveryPersonReceiptTest.list(DeliveryPersonReceiptTest.openPage()).getAdapter().getCount());
    }
}
