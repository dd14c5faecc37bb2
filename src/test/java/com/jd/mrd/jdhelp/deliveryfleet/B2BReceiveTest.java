package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view.B2BReceiveTransBillListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view.ReceiveJobDetailActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** "城运揽收": a pending job opens its waybills, and the job is completed once every waybill is dealt with. */
@RunWith(RobolectricTestRunner.class)
public class B2BReceiveTest {

    @Test
    public void jobDetailOpensItsWaybillsAndTheJobIsCompleted() throws Exception {
        TestSupport.startBackend();
        CommonBase.setDriverCode("D001");
        // the waybills the backend holds for the job asked about: one still to collect (10), one collected (30)
        int[] pending = {10};
        BackendStub.handle("getReceiveTransbillDetailsByReceiveJobCodeObj", call -> {
            String job = ((JSONArray) call.params).getJSONObject(0).getString("receiveJobCode");
            return new JSONArray().fluentAdd(waybill(job, "JDV001", pending[0])).fluentAdd(waybill(job, "JDV002", 30));
        });
        ReceiveJobDto job = new ReceiveJobDto();
        job.setReceiveJobCode("RJ001");
        job.setReceiveBeginTime(new Date());
        job.setReceiveEndTime(new Date());
        job.setTransbillAmount(2);
        // as the pending list ("待揽收") opens a job
        ReceiveJobDetailActivity detail = Robolectric.buildActivity(ReceiveJobDetailActivity.class,
                new Intent().putExtra("receiveJobDto", job)).setup().get();
        assertEquals("RJ001", ((TextView) detail.findViewById(R.id.tv_receive_job_code)).getText().toString());

        detail.findViewById(R.id.btn_receive_job_transbill).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        ActivityController<B2BReceiveTransBillListActivity> controller = Robolectric.buildActivity(B2BReceiveTransBillListActivity.class, opened).setup();
        B2BReceiveTransBillListActivity list = controller.get();
        ListView rows = (ListView) list.findViewById(R.id.list_transbill);
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("JDV001", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_transbill_code)).getText().toString());
        assertEquals("RJ001", TestSupport.lastArgs("getReceiveTransbillDetailsByReceiveJobCodeObj").getJSONObject(0).getString("receiveJobCode"));

        // a waybill still to collect holds the job back
        list.findViewById(R.id.btn_receive_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请对未揽收的运单操作再取或终止！", ShadowToast.getTextOfLatestToast());

        pending[0] = 30;
        controller.pause().resume();
        TestSupport.waitUntil(() -> BackendStub.calls().stream().filter(c -> "getReceiveTransbillDetailsByReceiveJobCodeObj".equals(c.method)).count() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.btn_receive_complete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(() -> "完成揽收成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("RJ001", TestSupport.lastArgs("doCompleteReceiveJobNew").getJSONObject(0).getString("receiveJobCode"));
        assertEquals("D001", TestSupport.lastArgs("doCompleteReceiveJobNew").getJSONObject(0).getString("operateUserCode"));
    }

    private static JSONObject waybill(String job, String code, int status) {
        return new JSONObject().fluentPut("receiveJobCode", job).fluentPut("transbillCode", code)
                .fluentPut("receiveStatus", status).fluentPut("blockerStatus", 0);
    }
}
