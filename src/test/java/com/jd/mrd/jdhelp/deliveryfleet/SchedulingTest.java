/*
 * Two Robolectric tests drive the scheduling screen for plan CPF001 with the backend stubbed and
 * the user signed in. Each check is started with the keyboard's Done action on the order field.
 * The first test goes from an empty number through a duplicate to a new order. It commits that
 * order and rebuilds the plan detail from the same intent to find the order listed there. The
 * second test shows that commit checks the number again against the one verified. lastCall returns
 * the latest recorded call of a method together with its form, or null if there was none.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view.CarriagePlanDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.view.SchedulingActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** "调度" of a carriage plan: an order is verified against what the backend holds, then hung on the plan, which then lists it. */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {

    @Test
    public void verifiesAnOrderAndHangsItOnThePlan() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        // as the plan detail's 调度 opens it
        Intent intent = new Intent().putExtra("carriagePlanCode", "CPF001");
        // The intent is kept because the plan detail at the end is opened with it for the same
        // plan.
        SchedulingActivity screen = Robolectric.buildActivity(SchedulingActivity.class, intent).setup().get();
        EditText input = (EditText) screen.findViewById(R.id.edt_schedule_order_number);

        // Done on an empty field is refused on the device, with a toast and no backend answer
        // awaited.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The main looper is idled so that work posted by the editor action runs before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单号无效", ShadowToast.getTextOfLatestToast());

        // an order already on the plan cannot be hung again
        screen.findViewById(R.id.rb_add_order).performClick();
        // The number is typed in lower case; the screen shows it as "TBF003" later, while the
        // success message keeps it as typed.
        input.setText("tbf001");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The duplicate is reported in an alert dialog, not a toast, after the verification call
        // answers, so its message is polled.
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "订单已挂单，不可重复挂单".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        input.setText("tbf003");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        View info = screen.findViewById(R.id.rl_order_info);
        TestSupport.waitUntil(() -> info.getVisibility() == View.VISIBLE);
        assertEquals("TBF003", ((TextView) screen.findViewById(R.id.tv_schedule_order_num)).getText().toString());
        // The package count shown comes from the verification answer, 4 for TBF003.
        assertEquals("4", ((TextView) screen.findViewById(R.id.tv_schedule_package_num)).getText().toString());
        // The verification carries the plan code from the intent, so the order is checked against
        // that plan.
        assertEquals("CPF001", TestSupport.lastArgs("verifyOrderBeforeSchedule").getJSONObject(0).getString("carriagePlanCode"));

        screen.findViewById(R.id.btn_schedule_commit).performClick();
        // Both are awaited: the recorded dispatch call and the order panel hidden again after
        // success.
        TestSupport.waitUntil(() -> TestSupport.lastArgs("doSpotDispatch") != null && info.getVisibility() == View.GONE);
        JSONObject commit = TestSupport.lastArgs("doSpotDispatch").getJSONObject(0);
        assertEquals("TBF003", commit.getString("transbillCode"));
        // operateType 1 is the value sent for hanging an order, the add-order option chosen above.
        assertEquals(1, commit.getIntValue("operateType"));
        // The service name travels as a separate form field beside the method's arguments.
        assertEquals("com.jd.etms.vos.ws.VosBusinessWS", lastCall("doSpotDispatch").form.get("service"));
        assertEquals("tbf003挂单成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the plan now lists the order hung on it, with its parking space
        CarriagePlanDetailActivity plan = Robolectric.buildActivity(CarriagePlanDetailActivity.class, intent).setup().get();
        RecyclerView bills = (RecyclerView) plan.findViewById(R.id.recyclerView);
        // The reloaded plan now has three bills; position 2, the third, is the order just hung.
        TestSupport.waitUntil(() -> bills.getAdapter() != null && bills.getAdapter().getItemCount() == 3);
        // The row is created and bound directly through the adapter, so no layout pass is needed
        // to read it.
        RecyclerView.ViewHolder row = bills.getAdapter().createViewHolder(bills, bills.getAdapter().getItemViewType(2));
        bills.getAdapter().bindViewHolder(row, 2);
        String shown = TestSupport.texts(row.itemView);
        assertTrue(shown, shown.contains("TBF003\n") && shown.contains("卡位：A03-3\n") && shown.contains("4个包裹\n"));
    }

    /** A number changed after its check is not hung unchecked: 提交 asks for a right number and sends nothing. */
    @Test
    public void aNumberChangedAfterItsCheckIsNotCommitted() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        SchedulingActivity screen = Robolectric.buildActivity(SchedulingActivity.class,
                new Intent().putExtra("carriagePlanCode", "CPF001")).setup().get();
        EditText input = (EditText) screen.findViewById(R.id.edt_schedule_order_number);
        screen.findViewById(R.id.rb_add_order).performClick();
        input.setText("tbf003");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.waitUntil(() -> screen.findViewById(R.id.rl_order_info).getVisibility() == View.VISIBLE);

        // The field changes after its check, but the panel for TBF003 is still showing.
        input.setText("tbf004");
        screen.findViewById(R.id.btn_schedule_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Commit compares the field with the verified number and refuses; assertNull then confirms
        // no dispatch call was recorded.
        assertEquals("请输入正确的订单号", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.lastArgs("doSpotDispatch"));
    }

    private static BackendStub.Call lastCall(String method) {
        BackendStub.Call found = null;
        // Every call is scanned, so a later call of the method replaces an earlier one; the result
        // is the last.
        for (BackendStub.Call c : BackendStub.calls()) {
            if (method.equals(c.method)) {
                found = c;
            }
        }
        // Null when the method was never called, which callers may assert on.
        return found;
    }
}
