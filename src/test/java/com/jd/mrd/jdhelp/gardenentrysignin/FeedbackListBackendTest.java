package com.jd.mrd.jdhelp.gardenentrysignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.FeedbackDetailActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.FeedbackListActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignAdviseFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** My feedback (我的反馈): the work order the user raised is listed with its problem type and content and opens with its
 *  steps, waiting for the reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackListBackendTest {

    @Test
    public void raisedFeedbackIsListed() throws Exception {
        TestSupport.startBackend();
        CommonBase.setInterfaceParam("signin01");
        SignAdviseFeedbackActivity form = Robolectric.buildActivity(SignAdviseFeedbackActivity.class, new Intent()).setup().get();
        for (int view : new int[]{R.id.tv_feedback_region, R.id.tv_feedback_reason}) {
            form.findViewById(view).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        ((EditText) form.findViewById(R.id.et_feedback_order_no)).setText("B4002");
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("月台排队太久");
        form.findViewById(R.id.btn_feedback_submit).performClick();
        TestSupport.waitUntil(form::isFinishing);

        FeedbackListActivity screen = Robolectric.buildActivity(FeedbackListActivity.class, new Intent()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_feedback);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("B4002") && row.contains("不合理拒收\n") && row.contains("月台排队太久"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        ListView steps = (ListView) detail.findViewById(R.id.lv_reply);
        TestSupport.waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 1);
        assertEquals("B4002", ((TextView) detail.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("不合理拒收", ((TextView) detail.findViewById(R.id.tv_feedback_type)).getText().toString());
        assertEquals("我们将尽快答复，请您耐心等待~", ((TextView) detail.findViewById(R.id.tv_hint_message)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_confirm).getVisibility());
    }
}
