/*
 * Drives the material-receipt screen against the TestSupport backend with the app user set to
 * site01, checking when a waiting material moves to the received list. The sign helper taps a
 * row's sign button, types a count into the dialog that opens and confirms it. The test polls the
 * adapter counts with waitUntil before each assertion that follows a send, because the lists
 * refill only after the backend answers. It tries a count in letters, a count too large and an
 * accepted count, in that order, against the same first row.
 */
package com.jd.mrd.jdhelp.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.material.activity.MaterialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 物料签收 (site menu entry 3): the materials granted to site01 that wait for signing, signed with the count received. */
@RunWith(RobolectricTestRunner.class)
public class MaterialReceiptTest {

    /**
     * Builds a fresh view for the row from the adapter instead of using a laid-out child, so the
     * click reaches the button for that row's data even when the list has not been drawn. The
     * dialog is read as the latest one shown, so it must come right after the click that opened
     * it.
     */
    private static void sign(ListView waiting, int row, String count) {
        waiting.getAdapter().getView(row, null, waiting).findViewById(R.id.sign_notreceiving).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sign_num)).setText(count);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aSignedMaterialMovesToTheReceivedList() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("site01");
        MaterialActivity screen = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        ListView waiting = (ListView) screen.findViewById(R.id.material_notreceiving_listview);
        ListView received = (ListView) screen.findViewById(R.id.material_received_listview);
        // Two waiting rows and one received row are the backend's starting data for site01, and
        // the later counts are measured against them.
        TestSupport.waitUntil(() -> waiting.getAdapter().getCount() == 2 && received.getAdapter().getCount() == 1);
        assertTrue(TestSupport.texts(waiting.getAdapter().getView(0, null, waiting)).contains("门店招牌"));

        // the count takes digits only: letters leave it empty and nothing is sent
        sign(waiting, 0, "两个");
        // The count is checked at once, with no wait, because nothing was sent and the lists have
        // no reason to change.
        assertEquals(2, waiting.getAdapter().getCount());

        // more than was granted: refused, nothing moves
        sign(waiting, 0, "3");
        TestSupport.waitUntil(() -> "签收失败！".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the waiting list still holds 2 rows, so a count of 3 moves
        // nothing.
        assertEquals(2, waiting.getAdapter().getCount());

        sign(waiting, 0, "2");
        // A count of 2 is accepted: waiting goes from 2 rows to 1 and received from 1 to 2.
        TestSupport.waitUntil(() -> waiting.getAdapter().getCount() == 1 && received.getAdapter().getCount() == 2);
        String signed = TestSupport.texts(received.getAdapter().getView(0, null, received));
        // The newly signed material is expected at position 0 of the received list, showing 已签收
        // with the count. The texts are passed as the assertion message so that a failure shows
        // them.
        assertTrue(signed, signed.contains("门店招牌") && signed.contains("已签收 2"));
    }
}
