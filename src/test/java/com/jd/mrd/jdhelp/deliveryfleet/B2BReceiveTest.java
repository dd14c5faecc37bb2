/*
 * Runs the receive-job screens end to end under Robolectric against a stub backend, and each test
 * starts that backend and signs the fleet user in before building any screen. The first test opens
 * the pending list and follows RJF001 through its job detail into its waybill list. There it
 * searches, is refused completion, and opens and prints the collected waybill; then it completes
 * RJF002 and reloads the pending list to see it gone. The second test builds a waybill detail for
 * a code the backend lacks and checks that its handover print neither closes the screen nor asks
 * for print data. Helpers find the pending tab's list, walk from a job row to its waybill list,
 * and join the codes a list shows.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.fragment.CollectListFragment;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view.B2BJobListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view.B2BReceiveTransBillListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view.ReceiveJobDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.view.B2BHallTransBillDetailActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "城运揽收": the driver's pending jobs, a job's waybills and a collected one's detail, and the job completed once none is left to collect. */
@RunWith(RobolectricTestRunner.class)
public class B2BReceiveTest {

    @Test
    public void pendingJobsOpenTheirWaybillsAndACollectedJobIsCompleted() throws Exception {
        // The backend goes up before sign-in, because signing in and every screen built below send
        // requests to it.
        TestSupport.startBackend();
        FleetUser.signIn();
        ListView jobs = pendingJobs();
        // The list fills asynchronously, so the codes are read only once the adapter holds both
        // rows.
        TestSupport.waitUntil(() -> jobs.getAdapter().getCount() == 2);
        // Each row adds its code and a newline to the expected string, so two rows read
        // "RJF001\nRJF002\n" in list order.
        assertEquals("RJF001\nRJF002\n", codes(jobs, R.id.tv_receive_job_code));
        // with jobs listed, the list's empty note stays hidden
        assertFalse(((View) jobs.getParent().getParent()).findViewById(R.id.tv_empty).isShown());
        // asked for with the address getSessionKeyUrls handed out, signed with the key it gave
        BackendStub.Call page = BackendStub.calls().stream().filter(c -> "selectReceiveJobByPage".equals(c.method)).findFirst().get();
        // findFirst takes the earliest recorded page request, the one this list made; get throws
        // and fails the test if none was recorded.
        assertTrue(page.form.get("sessionKeyUrl").startsWith("sk"));
        assertEquals(32, page.form.get("sign").length());

        // RJF001 still has a waybill to collect: it cannot be completed
        B2BReceiveTransBillListActivity bills = openWaybills(jobs, 0);
        ListView rows = (ListView) bills.findViewById(R.id.list_transbill);
        // Only after both waybills have arrived can the search below be checked against the full
        // list.
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("JDVF00001\nJDVF00002\n", codes(rows, R.id.tv_transbill_code));
        // 查看运单's search: a waybill of the job is found, one it doesn't hold lists none
        TextView search = (TextView) bills.findViewById(R.id.et_search_code);
        search.setText("JDVF00002");
        // A code the job holds filters the rows at once: the adapter is read here without waiting.
        assertEquals("JDVF00002\n", codes(rows, R.id.tv_transbill_code));
        search.setText("JDVF09999");
        // A code outside the job empties the list, and the test waits for that result rather than
        // reading it at once.
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 0);
        // Clearing the search restores the full list, so row 0 tapped below is JDVF00001, as the
        // detail's code confirms.
        search.setText("");
        // Completing a job with a waybill still uncollected is refused with a toast, before any
        // dialog.
        bills.findViewById(R.id.btn_receive_complete).performClick();
        assertEquals("请对未揽收的运单操作再取或终止！", ShadowToast.getTextOfLatestToast());
        // the collected one's detail: the waybill as the backend holds it, with what was taken
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // The detail is built from the intent the waybill list started, since Robolectric records
        // started activities instead of running them.
        B2BHallTransBillDetailActivity waybill = Robolectric.buildActivity(B2BHallTransBillDetailActivity.class,
                shadowOf(bills).getNextStartedActivity()).setup().get();
        TextView sender = (TextView) waybill.findViewById(R.id.tv_name_and_num);
        // The sender line is filled by the backend's answer, so the other fields are read only
        // once it shows.
        TestSupport.waitUntil(() -> "赵先生 13900000011".equals(sender.getText().toString()));
        assertEquals("JDVF00001", ((TextView) waybill.findViewById(R.id.tv_transbill_code)).getText().toString());
        assertEquals("3个", ((TextView) waybill.findViewById(R.id.tv_predict_amount)).getText().toString());
        assertEquals("42.5", ((TextView) waybill.findViewById(R.id.tv_weight)).getText().toString());
        // 打印包裹标签: its three packages' labels, from its begin node, to be paid as it is (到付现结)
        java.io.File printer = TestSupport.printer();
        waybill.findViewById(R.id.btn_package_print_lable).performClick();
        TestSupport.waitUntil(() -> "打印成功".equals(ShadowToast.getTextOfLatestToast()));
        String labels = TestSupport.printed(printer);
        // The labels text is also the assertion message, so a failure shows what was printed; a
        // literal "null" would mean an empty field reached the label.
        assertTrue(labels, labels.contains("JDVF00001-3-3-") && labels.contains("北京亦庄站") && labels.contains("到付现结")
                && !labels.contains("null"));

        // RJF002 holds one waybill and nothing left to collect, so its completion goes through a
        // confirmation dialog instead of the refusal toast.
        B2BReceiveTransBillListActivity collected = openWaybills(jobs, 1);
        ListView collectedRows = (ListView) collected.findViewById(R.id.list_transbill);
        TestSupport.waitUntil(() -> collectedRows.getAdapter().getCount() == 1);
        collected.findViewById(R.id.btn_receive_complete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(() -> "完成揽收成功！".equals(ShadowToast.getTextOfLatestToast()));

        // the completed job has left the pending list
        ListView after = pendingJobs();
        TestSupport.waitUntil(() -> after.getAdapter().getCount() == 1);
        assertEquals("RJF001\n", codes(after, R.id.tv_receive_job_code));
    }

    @Test
    public void aWaybillWhoseDetailDidNotComeStaysOpenWhenItsHandoverIsPrinted() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        ReceiveOrderDto order = new ReceiveOrderDto();
        order.setWaybillCode("JDVF09999");
        B2BHallTransBillDetailActivity waybill = Robolectric.buildActivity(B2BHallTransBillDetailActivity.class,
                new Intent().putExtra("intent_parcel_receive", order)).setup().get();
        TestSupport.waitForAnswers();
        // the backend holds no such waybill, so its detail never came: 打印交接单 prints nothing
        waybill.findViewById(R.id.btn_print_hall_transbill).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(waybill.isFinishing());
        assertEquals(0, BackendStub.calls().stream().filter(c -> "getReceivePrintInfo".equals(c.method)).count());
    }

    /** The pending tab of the list the fleet menu's "城运揽收" opens. */
    private static ListView pendingJobs() {
        B2BJobListActivity list = Robolectric.buildActivity(B2BJobListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectListFragment) {
                return (ListView) f.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no pending list");
    }

    private static B2BReceiveTransBillListActivity openWaybills(ListView jobs, int row) {
        jobs.performItemClick(jobs.getAdapter().getView(row, null, jobs), row, row);
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReceiveJobDetailActivity detail = Robolectric.buildActivity(ReceiveJobDetailActivity.class, job).setup().get();
        detail.findViewById(R.id.btn_receive_job_transbill).performClick();
        return Robolectric.buildActivity(B2BReceiveTransBillListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    private static String codes(ListView list, int id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(TestSupport.texts(list.getAdapter().getView(i, null, list).findViewById(id)));
        }
        return out.toString();
    }
}
