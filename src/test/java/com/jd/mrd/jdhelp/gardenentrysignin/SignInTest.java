package com.jd.mrd.jdhelp.gardenentrysignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignInActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignQueueNotCalledDetailNewActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignQueueListActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in queueing (入园签到排队): collect booking numbers near their warehouse, then sign in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private SignInActivity screen;
    private ListView bookings;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        CommonBase.setAppUsername("signin01");
    }

    /** Opens the screen on a device at that position (the location SDK hands the screen its fix). */
    private void open(double latitude, double longitude) {
        TestSupport.locateAt(latitude, longitude);
        screen = Robolectric.buildActivity(SignInActivity.class, new Intent()).setup().get();
        bookings = (ListView) screen.findViewById(R.id.lv_order_no);
    }

    private void addBooking(String no) {
        ((EditText) screen.findViewById(R.id.et_order_no)).setText(no);
        screen.findViewById(R.id.tv_confirm_order_no).performClick();
    }

    @Test
    public void nearBookingIsAddedAndSignInSendsItAndOpensTheQueue() throws Exception {
        open(39.7960, 116.5070); // about 140 m from 北京一号仓 (B3001, seed)
        addBooking("B3001");
        TestSupport.waitUntil(() -> bookings.getAdapter().getCount() == 1);
        assertTrue(((TextView) bookings.getAdapter().getView(0, null, bookings).findViewById(R.id.tv_order_no))
                .getText().toString().contains("B3001"));

        screen.findViewById(R.id.btn_sign_in).performClick();
        TestSupport.waitUntil(() -> !BackendStub.stored("doSign").isEmpty());
        JSONObject sent = (JSONObject) BackendStub.stored("doSign").get(0);
        assertEquals("signin01", sent.getString("userPin"));
        assertEquals("[\"B3001\"]", sent.getJSONArray("bookNos").toJSONString());
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(SignQueueListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookingRulesRefuseFarAwayRepeatedAndEmptyNumbers() throws Exception {
        open(39.7960, 116.5070);
        addBooking("B3002"); // 廊坊二号仓, about 30 km away
        TestSupport.waitUntil(() -> "此预约单号超出距离！".equals(String.valueOf(ShadowToast.getTextOfLatestToast()).trim()));
        assertEquals(0, bookings.getAdapter().getCount());

        addBooking("B3001");
        TestSupport.waitUntil(() -> bookings.getAdapter().getCount() == 1);
        addBooking("B3001");
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("请勿重复添加"));
        assertEquals(1, bookings.getAdapter().getCount());

        int calls = BackendStub.calls().size();
        addBooking("   ");
        Thread.sleep(200);
        assertEquals(calls, BackendStub.calls().size());
    }

    @Test
    public void userAlreadyQueuingGoesStraightToTheQueueThatListsTheSignIn() throws Exception {
        open(39.7960, 116.5070);
        addBooking("B3001");
        TestSupport.waitUntil(() -> bookings.getAdapter().getCount() == 1);
        screen.findViewById(R.id.btn_sign_in).performClick();
        TestSupport.waitUntil(screen::isFinishing);

        // 入园签到排队 again: the user queues already
        open(39.7960, 116.5070);
        TestSupport.waitUntil(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignQueueListActivity.class.getName(), next.getComponent().getClassName());
        SignQueueListActivity queue = Robolectric.buildActivity(SignQueueListActivity.class, next).setup().get();
        ListView rows = (ListView) queue.findViewById(R.id.lv_queue_list);
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 1);
        String signNo = ((JSONObject) BackendStub.stored("Sign").get(0)).getString("signNo");
        assertTrue(TestSupport.texts(queue.getWindow().getDecorView()).contains(signNo));
        assertTrue(TestSupport.texts(rows.getAdapter().getView(0, null, rows)).contains("北京一号仓"));
        // its detail tells the arrival as the row does
        String arrival = ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_order_detail_status)).getText().toString();
        rows.performItemClick(null, 0, 0);
        TextView state = (TextView) Robolectric.buildActivity(SignQueueNotCalledDetailNewActivity.class,
                shadowOf(queue).getNextStartedActivity()).setup().get().findViewById(R.id.tv_state);
        TestSupport.waitUntil(() -> arrival.equals(state.getText().toString()));

        // 取消签到, once the queue's reload and the detail's answers are in: the sign is dropped, and the sign-in screen
        // opens again
        TestSupport.waitForAnswers();
        queue.findViewById(R.id.btn_cancel_sign_in).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(queue::isFinishing);
        assertEquals("取消签到成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.stored("Sign").isEmpty());
    }
}
