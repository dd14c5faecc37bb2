package com.jd.mrd.jdhelp.prewarehousedelivery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.prewarehousedelivery.activity.JDDeliveryCannotActivity;
import com.jd.mrd.jdhelp.prewarehousedelivery.activity.PreWarehouseMainActivity;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.JDChangeTimeDto;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.OrderRelatedReason;
import com.jd.mrd.jdhelp.prewarehousedelivery.fragment.PreWarehouseCommonFragment;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Front-warehouse delivery tasks (前置仓): one list per status tab of the station's orders, and confirming a delivery. */
@RunWith(RobolectricTestRunner.class)
public class PreWarehouseTaskListTest {

    private PreWarehouseMainActivity screen;

    /** Signed in as prewarehouse01 (station MW001, as the login saves it): it holds JDW001, JDW002 to pick up, JDW003
     *  (intercepted), JDW004 on the way, and JDW005 of another station. */
    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
        for (Object o : seed.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if ("prewarehouse01".equals(user.getString("account"))) {
                CommonBase.setPin(user.getString("pin"));
                CommonBase.setInterfaceParam(user.getString("pin"));
                new PreWarehouseDeliverySaveInfoImp().saveInfo(user.getJSONArray("authorities").getJSONObject(0)
                        .getJSONObject("authorityData").toJSONString());
            }
        }
        screen = Robolectric.buildActivity(PreWarehouseMainActivity.class, new Intent()).setup().get();
    }

    /** The system's permission dialog the screen opened asks for this permission alone, and the user allows it. */
    private void allowAsked(String permission) {
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        String[] names = {permission};
        assertArrayEquals(names, asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        shadowOf(screen.getApplication()).grantPermissions(names);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED}));
    }

    /** The page of the tab of that status (null before it is made). */
    private View page(int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreWarehouseCommonFragment && (byte) ReflectionHelpers.getField(f, "type") == type) {
                return f.getView();
            }
        }
        return null;
    }

    private ListView tab(int type) {
        return page(type) == null ? null : (ListView) page(type).findViewById(R.id.jddelivery_fragment_common_lv);
    }

    private static String waybill(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.jddelivery_task_list_waybillCode_tv)).getText().toString();
    }

    @Test
    public void pendingTabShowsTheStationsOrdersToPickUp() throws Exception {
        TestSupport.waitUntil(() -> tab(1) != null && tab(1).getAdapter().getCount() > 0);
        ListView list = tab(1);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("JDW002", waybill(list, 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("取货码：11", ((TextView) row.findViewById(R.id.jddelivery_task_list_orderSeq_tv)).getText().toString());
        // not yet picked up: 取货 only, no call or 妥投/无法妥投/拒收
        assertTrue(shownIn(row, R.id.jddelivery_task_list_pickup_btn));
        assertFalse(shownIn(row, R.id.jddelivery_task_list_call_tv));
        assertFalse(shownIn(row, R.id.jddelivery_task_list_receive_btn));
        assertFalse(shownIn(row, R.id.jddelivery_task_list_cannot_btn));
    }

    /** 取货 asks for the camera (the system's permission dialog); once the user allows it, the order's scan opens. */
    @Test
    public void pickUpAsksForTheCameraAndOnceAllowedOpensTheScan() throws Exception {
        TestSupport.waitUntil(() -> tab(1) != null && tab(1).getAdapter().getCount() > 0);
        tab(1).getAdapter().getView(0, null, tab(1)).findViewById(R.id.jddelivery_task_list_pickup_btn).performClick();
        allowAsked(Manifest.permission.CAMERA);
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.jd.mrd.jdhelp.prewarehousedelivery.activity.PreWarehouseScanActivity",
                scan.getComponent().getClassName());
        assertEquals("JDW001", scan.getStringExtra("waybillCode"));
    }

    /** Whether the row shows the view: it and each box between it and the row are visible. */
    private static boolean shownIn(View row, int id) {
        for (View v = row.findViewById(id); v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** 配送中's list, its tab picked once its page, made beside the first, lists the orders it asks for (coming later, that
     *  first answer would replace the list the tab asks for). */
    private ListView deliveringList() throws InterruptedException {
        TestSupport.waitUntil(() -> tab(2) != null && tab(2).getAdapter().getCount() == 2);
        ((TabLayout) screen.findViewById(R.id.jddelivery_list_tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitUntil(() -> tab(2) != null && tab(2).getAdapter().getCount() == 2);
        return tab(2);
    }

    @Test
    public void deliveringTabWarnsOfInterceptedOrdersAndADeliveredOrderLeavesIt() throws Exception {
        ListView list = deliveringList();
        TextView tip = (TextView) page(2).findViewById(R.id.jddelivery_activity_jdlist_tip_tv);
        assertEquals("列表中有1单已被拦截，请留意拦截标签，操作拒收！", tip.getText().toString());

        list.getAdapter().getView(1, null, list).findViewById(R.id.jddelivery_task_list_receive_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jddelivery_dialog_received_confirm_btn).performClick();
        TestSupport.waitUntil(() -> "妥投成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("JDW003", waybill(list, 0));
    }

    /** The intercepted JDW003 is refused with one of the refusal reasons (type 0, not those to deliver again); without a
     *  reason nothing is sent; the order then leaves 配送中 and stands under 拒收单 with its reason. */
    @Test
    public void interceptedOrderIsRefusedWithAReason() throws Exception {
        ListView list = deliveringList();
        assertEquals("JDW003", waybill(list, 0));
        list.getAdapter().getView(0, null, list).findViewById(R.id.jddelivery_task_list_reject_btn).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        JDDeliveryCannotActivity refuse = Robolectric.buildActivity(JDDeliveryCannotActivity.class, asked).setup().get();
        TestSupport.waitUntil(() -> !((List<?>) ReflectionHelpers.getField(refuse, "rejectReasons")).isEmpty());

        // a refusal asks for no day to deliver again nor a C request
        assertFalse(refuse.findViewById(R.id.jddelivery_activity_cannot_resendTime_tv).isShown());
        assertFalse(refuse.findViewById(R.id.jddelivery_activity_cannot_switch_cb).isShown());
        refuse.findViewById(R.id.jddelivery_activity_cannot_confirm_btn).performClick();
        assertEquals("请选择拒收原因", ShadowToast.getTextOfLatestToast());

        refuse.findViewById(R.id.jddelivery_activity_cannot_reason_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = (ListView) dialog.findViewById(R.id.dialog_choose_reason_reasonList_rev);
        assertEquals(3, reasons.getAdapter().getCount());
        assertEquals("商品破损", ((OrderRelatedReason) reasons.getAdapter().getItem(1)).getReasonStr());
        reasons.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.dialog_choose_reason_confirm_btn).performClick();
        refuse.findViewById(R.id.jddelivery_activity_cannot_confirm_btn).performClick();
        TestSupport.waitUntil(() -> "拒收成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = (JSONObject) BackendStub.stored("handleOrder").get(0);
        assertEquals("JDW003", sent.getString("waybillCode"));
        assertEquals("商品破损", sent.getString("refuseReasonName"));
        // back on 配送中, the refused order has left it
        shadowOf(screen).receiveResult(asked, shadowOf(refuse).getResultCode(), null);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("JDW004", waybill(list, 0));

        ((TabLayout) screen.findViewById(R.id.jddelivery_list_tab)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitUntil(() -> tab(5) != null && tab(5).getAdapter().getCount() == 1);
        assertEquals("JDW003", waybill(tab(5), 0));
        assertEquals("商品破损", ((TextView) tab(5).getAdapter().getView(0, null, tab(5))
                .findViewById(R.id.jddelivery_task_list_refuseReasonName_tv)).getText().toString());
    }

    /** 拨打电话 asks for the phone permission (the system's permission dialog) before it dials; once the user allows it,
     *  the order's consignee is called. */
    @Test
    public void callAsksForThePhonePermissionAndOnceAllowedDials() throws Exception {
        ListView list = deliveringList();
        list.getAdapter().getView(1, null, list).findViewById(R.id.jddelivery_task_list_call_tv).performClick();
        allowAsked(Manifest.permission.CALL_PHONE);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getDataString().startsWith("tel:"));
    }

    /** 再投's time: its dialog shows 确定 under the day and time lists on a phone's screen, which takes the time picked. */
    @Test
    public void theResendTimePickedIsConfirmed() throws Exception {
        Intent asked = new Intent().putExtra("waybillCode", "JDW004").putExtra("type", (byte) 4);
        JDDeliveryCannotActivity resend = Robolectric.buildActivity(JDDeliveryCannotActivity.class, asked).setup().get();
        TextView time = (TextView) resend.findViewById(R.id.jddelivery_activity_cannot_resendTime_tv);
        time.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = dialog.findViewById(R.id.dialog_change_time_confirm_btn);
        assertTrue(confirm.getHeight() > 0 && confirm.getGlobalVisibleRect(new Rect()));
        ListView days = (ListView) dialog.findViewById(R.id.dialog_change_time_date_rev);
        days.performItemClick(null, 1, 1);
        ((ListView) dialog.findViewById(R.id.dialog_change_time_time_rev)).performItemClick(null, 0, 0);
        confirm.performClick();
        assertFalse(dialog.isShowing());
        String day = ((JDChangeTimeDto) days.getAdapter().getItem(1)).getDate();
        assertTrue(time.getText().toString(), time.getText().toString().startsWith(day + " "));
    }
}
