package com.jd.mrd.jdhelp.gardenentrysignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignAdviseFeedbackActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback (意见反馈): the form's rules, and a complete form becomes a work order at the backend. */
@RunWith(RobolectricTestRunner.class)
public class SignFeedbackTest {

    private SignAdviseFeedbackActivity screen;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        screen = Robolectric.buildActivity(SignAdviseFeedbackActivity.class, new Intent()).setup().get();
    }

    private void choose(int viewId, int item) {
        screen.findViewById(viewId).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private String submitAndToast() {
        screen.findViewById(R.id.btn_feedback_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void formAsksForRegionTypeAndContentInTurn() {
        assertEquals("请选择大区", submitAndToast());
        choose(R.id.tv_feedback_region, 0);
        assertEquals("请选择问题类型", submitAndToast());
        choose(R.id.tv_feedback_reason, 0);
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText("   ");
        assertEquals("请输入反馈内容", submitAndToast());
        assertEquals(0, BackendStub.calls().size());
    }

    @Test
    public void completeFormIsSubmittedAsWorkOrder() throws Exception {
        CommonBase.setInterfaceParam("signin01_pin"); // as the login leaves them
        CommonBase.setUserName("signin01");
        choose(R.id.tv_feedback_region, 1);
        choose(R.id.tv_feedback_reason, 2);
        assertEquals("华南", ((TextView) screen.findViewById(R.id.tv_feedback_region)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_feedback_order_no)).setText("B4001");
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText("排队太久");
        screen.findViewById(R.id.btn_feedback_submit).performClick();
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject sent = JSON.parseObject(BackendStub.calls().get(0).form.get("param"));
        assertEquals(1308L, sent.getLongValue("processDeptIdLevel3"));
        assertEquals(2234L, sent.getLongValue("bizType"));
        assertEquals("B4001", sent.getString("originateClueValue"));
        assertEquals("排队太久", sent.getString("content"));
        assertEquals("signin01_pin", sent.getString("originatorCode"));
        assertEquals("signin01", sent.getString("originatorName"));
        assertTrue(BackendStub.calls().get(0).form.get("service").endsWith("WorkOrderOperService"));
    }
}
