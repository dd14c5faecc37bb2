package com.jd.mrd.jdhelp.gardenentrysignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignHistoryQueueListActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignInActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign-in history (签到历史): the sign-in just made is listed with its call number, time and first state (排队). */
@RunWith(RobolectricTestRunner.class)
public class SignHistoryBackendTest {

    @Test
    public void aSignInShowsInTheHistory() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("signin01");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, new Intent()).setup().get();
        SignInTest.locate(signIn, 39.7960, 116.5070); // at 北京一号仓, the warehouse of B3001 (seed)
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
}
