/*
 * Drives the abnormality registration screen under Robolectric against the backend stub. The main
 * test types a waybill number, queries it, picks type, reason and result from choice dialogs,
 * confirms, and then reads the request the stub recorded. Every pick takes the first entry, so the
 * codes 1, 101 and 10101 are those first entries' codes. The other tests show the screen's
 * ordering rules: a waybill must be queried before confirming, and queried again after any edit,
 * and a type must be chosen before a reason.
 */
package com.jd.mrd.jdhelp.railwayexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.railwayexpress.activity.AbnormalRegisterActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Railway express 异常登记: look up a waybill, pick type, reason and result from the dictionary, report it. */
@RunWith(RobolectricTestRunner.class)
public class RailwayAbnormalRegisterTest {

    private AbnormalRegisterActivity screen;

    /**
     * Starting the backend and signing in must come before buildActivity(...).setup(), because
     * setup() already runs the screen through create, start and resume.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        RailwayUser.signIn();
        screen = Robolectric.buildActivity(AbnormalRegisterActivity.class).setup().get();
    }

    /**
     * Waits until the newest dialog is a showing AlertDialog with a list, so that an unrelated
     * dialog is not taken for the choices. It then clicks row 0 and idles the main looper so the
     * choice reaches the field.
     */
    private void pick(int field) throws Exception {
        screen.findViewById(field).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choices.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after the click runs the tasks the click posted, so a toast or view change can be
     * asserted right away.
     */
    private void click(int button) {
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeringAnAbnormalitySendsTheWaybillAndChosenCodes() throws Exception {
        ((EditText) screen.findViewById(R.id.et_waybill_no)).setText("RB001");
        click(R.id.btn_waybill_no_query);
        TextView goods = (TextView) screen.findViewById(R.id.tv_goods_name);
        // The goods name appearing shows that the query reply has arrived, and the picking waits
        // for it.
        TestSupport.waitUntil(() -> "电视机".equals(goods.getText().toString()));
        pick(R.id.tv_abnormal_type);
        pick(R.id.tv_abnormal_reason);
        pick(R.id.tv_abnormal_result);
        assertEquals("货物异常", ((TextView) screen.findViewById(R.id.tv_abnormal_type)).getText().toString());
        assertEquals("外包装破损", ((TextView) screen.findViewById(R.id.tv_abnormal_reason)).getText().toString());
        assertEquals("赔付", ((TextView) screen.findViewById(R.id.tv_abnormal_result)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_abnormal_goods_number)).setText("2");
        // Confirm opens a dialog whose positive button sends the report, and the test then waits
        // for the success toast.
        click(R.id.btn_confirm_abnormal_info);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "异常登记成功".equals(ShadowToast.getTextOfLatestToast()));

        // Keeps the param of the last receiveEcpTransbillAbnormal call. That form field holds a
        // JSON array whose first object is the report.
        JSONObject sent = null;
        for (BackendStub.Call c : BackendStub.calls()) {
            if ("receiveEcpTransbillAbnormal".equals(c.method)) {
                sent = JSON.parseArray(c.form.get("param")).getJSONObject(0);
            }
        }
        assertEquals("RB001", sent.getString("transbillCode"));
        assertEquals(1, sent.getIntValue("abnormalType"));
        assertEquals(101, sent.getIntValue("abnormalReason"));
        assertEquals(10101, sent.getIntValue("abnormalResult"));
        assertEquals(2, sent.getIntValue("abnormalAmount"));
        assertEquals("railway01", sent.getString("carrierDriverCode"));
        // After a successful report the screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void stepsOutOfOrderAreRefused() throws Exception {
        click(R.id.btn_waybill_no_query);
        assertEquals("请输入运单号!", ShadowToast.getTextOfLatestToast());
        // The reason field refuses a click while no type is chosen.
        click(R.id.tv_abnormal_reason);
        assertEquals("请先选择异常类型!", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_waybill_no)).setText("RB999");
        click(R.id.btn_waybill_no_query);
        TestSupport.waitUntil(() -> "运单RB999不存在".equals(ShadowToast.getTextOfLatestToast()));
        // RB999 got no goods back, so confirming is refused with the same toast as when no query
        // has run.
        click(R.id.btn_confirm_abnormal_info);
        assertEquals("请先查询运单信息！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWaybillEditedAfterItsQueryMustBeQueriedAgain() throws Exception {
        EditText waybill = (EditText) screen.findViewById(R.id.et_waybill_no);
        waybill.setText("RB001");
        click(R.id.btn_waybill_no_query);
        TestSupport.waitUntil(() -> "电视机".equals(((TextView) screen.findViewById(R.id.tv_goods_name)).getText().toString()));
        // Changing the number after a successful query makes confirm refuse as if no query had
        // been made.
        waybill.setText("RB002");
        click(R.id.btn_confirm_abnormal_info);
        assertEquals("请先查询运单信息！", ShadowToast.getTextOfLatestToast());
    }
}
