/*
 * Robolectric tests of the sign-in history and booking search screens against the stub backend
 * that setUp starts. Each test builds an activity, acts on its views, and then waits with
 * TestSupport.waitUntil, because the lists and toasts fill in only after the backend's answer
 * arrives. The tests then check the rows shown, the activity started next, or the request form
 * recorded in BackendStub.calls().
 */
package com.jd.mrd.jdhelp.gardenentrysignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignHistoryQueueListActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignQueueCalledDetailActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignQueueEvaluateDetailActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignSearchActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** History of sign-ins (历史入库单) and the warehouse of a booking number (历史入库查询, the warehouses the seed holds). */
@RunWith(RobolectricTestRunner.class)
public class SignLookupTest {

    /**
     * Runs before each test, so every screen talks to a running stub backend and sends signin01 as
     * the user name.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        // The history request has to carry this name, as the assertion on the first recorded call
        // checks.
        CommonBase.setAppUsername("signin01");
    }

    @Test
    public void historyShowsTheSignInsGroupedBySignNumberAndOpensTheirDetail() throws Exception {
        // the seed's sign-ins: S0801 (two bookings, called: 1), S0702 (evaluated: 5), states the warehouse's desk sets
        SignHistoryQueueListActivity screen = Robolectric.buildActivity(SignHistoryQueueListActivity.class, new Intent())
                .setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.el_history_list);
        // The groups appear only once the answer has been applied, so the adapter is polled until
        // both sign numbers are in.
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        // The group order is not fixed, so the index of S0801 is looked up: if S0801 is group 1,
        // then s01 = 1 and S0702 is 1 - 1 = 0.
        int s01 = "S0801".equals(groupSignNo(list, 0)) ? 0 : 1;
        // S0801 holds two bookings and S0702 holds one, matching the seed described in the comment
        // above.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(s01));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1 - s01));
        // The first recorded backend call is the history request, and its form field param carries
        // the user name.
        assertTrue(BackendStub.calls().get(0).form.get("param").contains("signin01"));

        // status 1 (called) opens the called detail, status 5 (evaluated) the evaluated detail
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(s01, 0)), 0);
        // getNextStartedActivity takes the intent off Robolectric's queue, so the second check
        // below sees the activity from the second click.
        assertEquals(SignQueueCalledDetailActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1 - s01, 0)), 0);
        assertEquals(SignQueueEvaluateDetailActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the group's header view through the adapter with no view to reuse, and reads the sign
     * number shown in tv_sign_id.
     */
    private static String groupSignNo(ExpandableListView list, int group) {
        return ((TextView) list.getExpandableListAdapter().getGroupView(group, true, null, list)
                .findViewById(R.id.tv_sign_id)).getText().toString();
    }

    @Test
    public void searchShowsTheWarehouseOfTheBookingNumber() throws Exception {
        CommonBase.setAppUsername("signin01");
        SignSearchActivity screen = Robolectric.buildActivity(SignSearchActivity.class, new Intent()).setup().get();
        ((EditText) screen.findViewById(R.id.et_order_no)).setText(" B3001 ");
        // The number was typed with spaces around it, and the assertion on the form below shows
        // what is actually sent.
        screen.findViewById(R.id.tv_search).performClick();
        ListView list = (ListView) screen.findViewById(R.id.lv_warehouse_list);
        // The warehouse row appears asynchronously, so the test waits for exactly one row.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("北京一号仓", ((TextView) row.findViewById(R.id.tv_warehouse_name)).getText().toString());
        assertEquals("王经理", ((TextView) row.findViewById(R.id.tv_warehouse_contacts)).getText().toString());
        // The padded input " B3001 " arrives trimmed and as a JSON string literal, "B3001" in
        // quotes.
        assertEquals("\"B3001\"", BackendStub.calls().get(0).form.get("param"));

        // a number no warehouse is held for is refused: no empty row, the earlier warehouse stays
        ((EditText) screen.findViewById(R.id.et_order_no)).setText("B9999");
        screen.findViewById(R.id.tv_search).performClick();
        // A number with no warehouse is answered by a toast, which the test polls for because it
        // comes after the reply.
        TestSupport.waitUntil(() -> "未查到仓库信息".equals(ShadowToast.getTextOfLatestToast()));
        // The earlier row survives the failed search, so the count stays 1 rather than dropping to
        // 0.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("北京一号仓", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_warehouse_name)).getText().toString());
    }

    @Test
    public void searchWithoutNumberAsksForOne() {
        SignSearchActivity screen = Robolectric.buildActivity(SignSearchActivity.class, new Intent()).setup().get();
        // The search is tapped while the number field is still empty.
        screen.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入预约单号！", ShadowToast.getTextOfLatestToast());
        // No request reaches the backend, so the empty input is rejected before anything is sent.
        assertEquals(0, BackendStub.calls().size());
    }
}
