/*
 * Robolectric tests of the new work order screen. setUp starts the backend stub, sets the captain
 * parameter and builds the activity, then waits until the organisation request is recorded and its
 * answer has run on the main thread. chooseOrg opens the organisation dialog and taps one
 * RecyclerView row per level. next types a head count, taps next and returns the latest toast. The
 * tests check the validation messages and the extras passed to ScanIDCardActivity.
 */
package com.jd.mrd.jdhelp.deliverylabour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliverylabour.function.captain.view.NewWorkOrderActivity;
import com.jd.mrd.jdhelp.deliverylabour.function.captain.view.ScanIDCardActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** New work order (新建派工单): choose the organisation (4 levels) and the head count, then go on to scanning. */
@RunWith(RobolectricTestRunner.class)
public class NewWorkOrderTest {

    private NewWorkOrderActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // the captain whose organisations the backend holds (朝阳-双井站, 海淀-中关村站)
        CommonBase.setInterfaceParam("labour01");
        screen = Robolectric.buildActivity(NewWorkOrderActivity.class, new Intent()).setup().get();
        // This waits only until the request is recorded, not until it is answered.
        TestSupport.waitUntil(() -> !BackendStub.calls().isEmpty());
        // Ten rounds of a 30 ms sleep followed by idling the main looper give about 300 ms. That
        // lets the background answer post to the main thread and run there.
        for (int i = 0; i < 10; i++) { // let the answer reach the screen
            Thread.sleep(30);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** Opens the organisation dialog and taps, level by level, the rows with these names. */
    private void chooseOrg(String... names) {
        screen.findViewById(R.id.labour_choose_org_tv).performClick();
        // Without this, the dialog fragment added by the click would not be found by its tag yet.
        screen.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("choose_org_dialog");
        RecyclerView rows = (RecyclerView) dialog.getView().findViewById(R.id.choose_dialog_items_rv);
        for (String name : names) {
            // The adapter is fetched again for each name, since a tap moves the dialog on to the
            // next level's rows.
            RecyclerView.Adapter adapter = rows.getAdapter();
            boolean tapped = false;
            for (int i = 0; i < adapter.getItemCount() && !tapped; i++) {
                // Rows are created and bound by hand for each position, so matching does not
                // depend on which children the RecyclerView has laid out.
                RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                if (name.equals(((TextView) row.itemView.findViewById(R.id.org_item_tv)).getText().toString())) {
                    row.itemView.performClick();
                    tapped = true;
                }
            }
            // The test fails with the name of the level that had no matching row.
            assertEquals("no row " + name, true, tapped);
        }
    }

    private String next(String count) {
        ((EditText) screen.findViewById(R.id.new_work_number_et)).setText(count);
        screen.findViewById(R.id.new_work_next_btn).performClick();
        // If this click shows no toast, the earlier toast is returned.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void organisationAndHeadCountAreRequired() throws Exception {
        assertEquals("送场人数", ((EditText) screen.findViewById(R.id.new_work_number_et)).getHint().toString());
        // With no organisation chosen, even a valid count of 3 is refused.
        assertEquals("送场机构未选择", next("3"));
        chooseOrg("华北", "北京", "海淀", "中关村站");
        // A count of 0 is treated as not filled in.
        assertEquals("送场人数未填写", next("0"));
        // Neither refusal started an activity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void chosenOrganisationAndCountGoOnToScanning() throws Exception {
        chooseOrg("华北", "北京", "海淀", "中关村站");
        assertEquals("华北-北京-海淀-中关村站", ((TextView) screen.findViewById(R.id.labour_choose_org_tv)).getText().toString());
        next("3");
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScanIDCardActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(3, scan.getIntExtra("NEED_COUNT", 0));
        // The chosen organisation's full path travels as ORG_FULL_PATH, next to the count in
        // NEED_COUNT.
        assertEquals("/1/2/3/5", scan.getStringExtra("ORG_FULL_PATH"));
        // The first recorded call sends a JSON array that holds only the captain id set in setUp.
        assertEquals("[\"labour01\"]", BackendStub.calls().get(0).form.get("param"));
    }
}
