package com.jd.mrd.jdhelp.gardenentrysignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignHistoryQueueListActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignInActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignInSubMenuActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignQueueCalledDetailActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignQueueEvaluateDetailActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in history (历史入库查询): the sign-in just made is listed with its call number, time and first state (排队); a
 *  called sign-in opens with its dock and time called, one waiting for an evaluation takes the driver's ratings. */
@RunWith(RobolectricTestRunner.class)
public class SignHistoryBackendTest {

    @Test
    public void aSignInShowsInTheHistory() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("signin01");
        TestSupport.locateAt(39.7960, 116.5070); // at 北京一号仓, the warehouse of B3001 (seed)
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, new Intent()).setup().get();
        ListView bookings = (ListView) signIn.findViewById(R.id.lv_order_no);
        ((EditText) signIn.findViewById(R.id.et_order_no)).setText("B3001");
        signIn.findViewById(R.id.tv_confirm_order_no).performClick();
        TestSupport.waitUntil(() -> bookings.getAdapter().getCount() == 1);
        signIn.findViewById(R.id.btn_sign_in).performClick();
        TestSupport.waitUntil(signIn::isFinishing);

        SignHistoryQueueListActivity history = Robolectric.buildActivity(SignHistoryQueueListActivity.class, new Intent())
                .setup().get();
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.el_history_list);
        // after the two sign-ins the seed holds (S0801, S0702)
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        String signNo = ((JSONObject) BackendStub.stored("Sign").get(0)).getString("signNo");
        int g = 0;
        while (!TestSupport.texts(list.getExpandableListAdapter().getGroupView(g, true, null, list)).contains(signNo)) {
            g++;
        }
        String group = TestSupport.texts(list.getExpandableListAdapter().getGroupView(g, true, null, list));
        assertTrue(group, group.matches("(?s).*\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}.*"));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(g));
        assertTrue(TestSupport.texts(list.getExpandableListAdapter().getChildView(g, 0, true, null, list)).contains("排队"));
    }

    /** The history as the sign-in menu (仓储入库) opens it, once its sign-ins have shown. */
    private static SignHistoryQueueListActivity openHistory() throws Exception {
        CommonBase.setAppUsername("signin01");
        SignInSubMenuActivity menu = Robolectric.buildActivity(SignInSubMenuActivity.class, new Intent()).setup().get();
        ListView entries = (ListView) menu.findViewById(R.id.lv_sign_submenu);
        entries.performItemClick(entries.getAdapter().getView(2, null, entries), 2, 2);
        SignHistoryQueueListActivity history = Robolectric.buildActivity(SignHistoryQueueListActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.el_history_list);
        TestSupport.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        return history;
    }

    /** The group of the call number in the history. */
    private static int groupOf(ExpandableListView list, String signNo) {
        int g = 0;
        while (!TestSupport.texts(list.getExpandableListAdapter().getGroupView(g, true, null, list)).contains(signNo)) {
            g++;
        }
        return g;
    }

    /** The texts of the first row of the call number's group. */
    private static String firstRow(SignHistoryQueueListActivity history, String signNo) {
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.el_history_list);
        return TestSupport.texts(list.getExpandableListAdapter().getChildView(groupOf(list, signNo), 0, false, null, list));
    }

    /** Taps the first row of the call number's group with a finger (its state button takes no touch) and opens the
     *  detail the history starts for it. */
    private static <A extends Activity> A openRow(SignHistoryQueueListActivity history, String signNo, Class<A> screen) {
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.el_history_list);
        int g = groupOf(list, signNo);
        int row = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, 0));
        list.setSelection(row); // scrolled to
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.touch(list.getChildAt(row - list.getFirstVisiblePosition()));
        Intent started = shadowOf(history).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aCalledSignInShowsItsDockAndTheTimeItWasCalled() throws Exception {
        TestSupport.startBackend();
        SignQueueCalledDetailActivity called = openRow(openHistory(), "S0801", SignQueueCalledDetailActivity.class);
        TestSupport.waitUntil(() -> !text(called, R.id.tv_called_time).isEmpty());
        String shown = TestSupport.texts(called.getWindow().getDecorView());
        // the seed's first S0801 sign-in, called to dock A03 at 09:05 (Beijing time), long past its half hour
        assertTrue(shown, shown.contains("A03") && shown.contains("RK2901"));
        assertEquals("B2901", ((ListView) called.findViewById(R.id.lv_order_no)).getAdapter().getItem(0));
        assertEquals("2026-12-01 09:05", text(called, R.id.tv_called_time));
        assertEquals("准时", text(called, R.id.tv_state));
        assertEquals(View.VISIBLE, called.findViewById(R.id.lv_called_timeout_tip).getVisibility());
        assertEquals(View.GONE, called.findViewById(R.id.lv_called_tip).getVisibility());
    }

    @Test
    public void aSignInWaitingForItsEvaluationTakesTheRatings() throws Exception {
        TestSupport.startBackend();
        SignHistoryQueueListActivity history = openHistory();
        assertTrue(firstRow(history, "S0702").contains("待评价"));
        SignQueueEvaluateDetailActivity evaluate = openRow(history, "S0702", SignQueueEvaluateDetailActivity.class);
        TestSupport.waitUntil(() -> "晚到".equals(text(evaluate, R.id.tv_state)));
        assertEquals("RK2801", text(evaluate, R.id.tv_business_id));
        // no rating given: nothing is sent
        evaluate.findViewById(R.id.btn_commit_evaluation).performClick();
        assertEquals("请对整体满意度进行评分", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.stored("evaluateWareHouse").isEmpty());

        int[] bars = {R.id.rating_total_satisfaction, R.id.rating_zone_management, R.id.rating_service_attitude, R.id.rating_receive_rate};
        for (int i = 0; i < bars.length; i++) {
            ((RatingBar) evaluate.findViewById(bars[i])).setRating(5 - i);
        }
        evaluate.findViewById(R.id.btn_commit_evaluation).performClick();
        TestSupport.waitUntil(evaluate::isFinishing);
        assertEquals("提交评价成功！", ShadowToast.getTextOfLatestToast());

        // listed again, it is evaluated (已评价) and shows the ratings given, which can't be changed
        SignHistoryQueueListActivity again = openHistory();
        assertTrue(firstRow(again, "S0702").contains("已评价"));
        SignQueueEvaluateDetailActivity done = openRow(again, "S0702", SignQueueEvaluateDetailActivity.class);
        RatingBar service = (RatingBar) done.findViewById(R.id.rating_service_attitude);
        TestSupport.waitUntil(() -> service.getRating() == 3);
        assertTrue(service.isIndicator());
        assertEquals(5, (int) ((RatingBar) done.findViewById(R.id.rating_total_satisfaction)).getRating());
        assertEquals(View.GONE, done.findViewById(R.id.rv_commit_evaluation).getVisibility());
    }
}
