/*
 * Checks the pickup-waiting sheets screen for tc01 against the stub backend. The first test reads
 * the group and child views of the expandable list and checks that the first recorded request
 * asked for page 0 with size 10. The second replays a downward drag on the pull-to-refresh
 * container. It expects a second request, again for page 0, that leaves the list at two groups.
 */
package com.jd.mrd.jdhelp.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.function.returngoodselftake.activity.ReturnGoodSelfTakeActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 运输 - 退货待自提: the sheets waiting for pickup that the backend holds are listed, page 0 first. */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodSelfTakeTest {

    @Test
    public void sheetsWaitingForPickupAreListed() throws Exception {
        TestSupport.startBackend();
        CommonBase.setInterfaceParam("tc01_pin"); // as the login leaves it: tc01, whose sheets the backend holds
        ReturnGoodSelfTakeActivity screen = Robolectric.buildActivity(ReturnGoodSelfTakeActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.self_take_list);
        // The adapter is read without a null check, so it must already be set when setup()
        // returns; only its group count waits for the backend.
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);

        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group 0 is built collapsed (false) with no recycled view, so its text comes from the
        // adapter alone.
        View group = adapter.getGroupView(0, false, null, list);
        assertTrue(TestSupport.texts(group).contains("TS001"));
        assertTrue(TestSupport.texts(group).contains("已到北京转运中心"));
        // The expected time is yesterday's date relative to the day the test runs, three spaces,
        // then 15:30; the message argument prints the group's text if it fails.
        assertTrue(TestSupport.texts(group), TestSupport.texts(group).contains(java.time.LocalDate.now().minusDays(1) + "   15:30"));
        // Each group's first child names a transfer centre: group 1's is 北京转运中心, group 0's is
        // 上海转运中心.
        assertTrue(TestSupport.texts(adapter.getChildView(1, 0, true, null, list)).contains("北京转运中心"));
        String sheet = TestSupport.texts(adapter.getChildView(0, 0, true, null, list));
        // held in g and cm³: 25.5 kg, 0.8 m³
        assertTrue(sheet, sheet.contains("上海转运中心") && sheet.contains("\n25.5\n") && sheet.contains("\n0.8\n"));
        // Index 0 is the initial load; getString turns a numeric or string field alike into "0"
        // and "10".
        JSONObject sent = JSON.parseArray(BackendStub.calls().get(0).form.get("param")).getJSONObject(0);
        assertEquals("0", sent.getString("pageNo"));
        assertEquals("10", sent.getString("pageSize"));
    }

    /** The sheets fill the screen under the title, and pulling them down reloads page 0. */
    @Test
    public void pullingTheSheetsDownReloadsThem() throws Exception {
        TestSupport.startBackend();
        CommonBase.setInterfaceParam("tc01_pin");
        ReturnGoodSelfTakeActivity screen = Robolectric.buildActivity(ReturnGoodSelfTakeActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.self_take_list);
        PullToRefreshView refresh = (PullToRefreshView) screen.findViewById(R.id.refresh_layout);
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        // The list must sit directly in the refresh view and match its height, so the sheets fill
        // the container.
        assertEquals(refresh, list.getParent());
        assertEquals(refresh.getHeight(), list.getHeight());

        // The gesture starts 10 px below the list's top edge, at x 10.
        int y = list.getTop() + 10;
        // Down, then moves of 50 and 300 px downward, then up where the last move ended: a pull of
        // 300 px in all.
        for (int[] move : new int[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + 50},
                {MotionEvent.ACTION_MOVE, y + 300}, {MotionEvent.ACTION_UP, y + 300}}) {
            // Each event uses down and event time 0 and meta state 0, and goes to the container so
            // it sees the whole gesture.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 10, move[1], 0));
        }
        // Two calls and an idle header mean the reload request went out and its answer has been
        // handled.
        TestSupport.waitUntil(() -> BackendStub.calls().size() == 2 && !refresh.isHeaderRefreshing());
        JSONObject sent = JSON.parseArray(BackendStub.calls().get(1).form.get("param")).getJSONObject(0);
        assertEquals("0", sent.getString("pageNo"));
        // Still two groups after the reload: page 0 replaces the sheets instead of adding to them.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
    }

}
