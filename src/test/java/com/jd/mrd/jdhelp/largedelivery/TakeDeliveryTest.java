package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.activity.TakeDeliveryActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "包裹收货" (role 11 menu): scanning a package receives it, with confirmation when the backend asks for it. */
@RunWith(RobolectricTestRunner.class)
public class TakeDeliveryTest {

    private TakeDeliveryActivity screen;

    @Before
    public void open() {
        TestSupport.startBackend();
        screen = Robolectric.buildActivity(TakeDeliveryActivity.class).setup().get();
    }

    /** The backend's verdict on a package: code 0 received, 10 asks for confirmation, 11 refused with a message. */
    private static void verdict(int code, String message) {
        BackendStub.handle("packageReceive", call -> new JSONObject().fluentPut("code", code).fluentPut("message", message)
                .fluentPut("packageNo", "P100").fluentPut("packageName", "冰箱").fluentPut("scanTime", 0L));
    }

    private void scan(String packageNo) {
        EditText edit = (EditText) screen.findViewById(R.id.search_edit);
        edit.setText(packageNo);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private String count() {
        return ((TextView) screen.findViewById(R.id.tv_goods_count)).getText().toString();
    }

    private static JSONObject param(String method) {
        for (BackendStub.Call call : BackendStub.calls()) {
            if (method.equals(call.method)) {
                return JSON.parseObject(call.form.get("param"));
            }
        }
        return null;
    }

    /** The showing dialog that asks "确认" / "取消". */
    private static Dialog confirmDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.jd_dialog_pos_button) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void scannedPackageIsReceivedAndListed() throws Exception {
        verdict(0, "");
        scan("P100");
        TestSupport.waitUntil(() -> "已收货包裹数 1 件".equals(count()));
        assertEquals("P100", param("packageReceive").getString("goodsNo"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_takedelivery);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void packageOfAnotherSiteIsReceivedOnlyAfterConfirming() throws Exception {
        verdict(10, "");
        scan("P100");
        TestSupport.waitUntil(() -> confirmDialog() != null);
        Dialog confirm = confirmDialog();
        assertEquals("已收货包裹数 0 件", count());
        confirm.findViewById(R.id.jd_dialog_pos_button).performClick();
        TestSupport.waitUntil(() -> "已收货包裹数 1 件".equals(count()));
        JSONObject sent = param("confirmPackageReceive");
        assertEquals(1, sent.getIntValue("confirmPackageReceive"));
        assertEquals("P100", sent.getJSONObject("packageReceiveDto").getString("goodsNo"));
    }

    @Test
    public void refusedPackageShowsTheBackendsReason() throws Exception {
        verdict(11, "包裹已妥投");
        scan("P100");
        TestSupport.waitUntil(() -> "包裹已妥投".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收货包裹数 0 件", count());
        assertTrue(param("confirmPackageReceive") == null);
    }
}
