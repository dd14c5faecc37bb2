package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.view.RecyclingBoxListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.view.StoreSearchActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.view.StoreSearchItemActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** "清流箱回收": the scanned boxes go to the store found by name, then the handover slip of the batch the backend gave is
 *  printed, and the batch is listed as received by the driver. Store and batch are searched with the keyboard's action
 *  key, which the shared field leaves to Enter (the store's Done and the batches' Enter listeners). */
@RunWith(RobolectricTestRunner.class)
public class RecyclingBoxSubmitTest {

    @Test
    public void submitsTheBoxesOfTheStoreFoundAndAsksForTheSlipOfTheBatchTheBackendGave() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        // as the scan screen hands on its boxes
        StoreSearchActivity search = Robolectric.buildActivity(StoreSearchActivity.class, new Intent()
                .putStringArrayListExtra("barCodeList", new ArrayList<>(Arrays.asList("BOX1", "BOX2")))).setup().get();
        ListView stores = (ListView) search.findViewById(R.id.lv_recyclingbox_list);
        EditText name = (EditText) search.findViewById(R.id.et_del_scan_input);
        TestSupport.pressKeyboardAction(name);
        assertEquals("请输入门店名称!", ShadowToast.getTextOfLatestToast());
        name.setText("朝阳");
        TestSupport.pressKeyboardAction(name);
        TestSupport.waitUntil(() -> stores.getAdapter().getCount() == 1);
        stores.performItemClick(stores.getAdapter().getView(0, null, stores), 0, 0);

        StoreSearchItemActivity screen = Robolectric.buildActivity(StoreSearchItemActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("2个", ((TextView) screen.findViewById(R.id.tv_wait_submit_count)).getText().toString());
        Button submit = (Button) screen.findViewById(R.id.btn_submit);
        submit.performClick();
        TestSupport.waitUntil(() -> "打印交接小条".equals(submit.getText().toString()));
        JSONObject sent = lastParam("doDriverRecycleBoxList");
        assertEquals("[\"BOX1\",\"BOX2\"]", sent.getJSONArray("boxCodeList").toString());
        assertEquals("SF001", sent.getString("storeCode"));

        java.io.File printer = TestSupport.printer();
        submit.performClick();
        TestSupport.waitUntil(() -> lastParam("getRecyclingBoxFaceInfo") != null);
        String batch = ((JSONObject) BackendStub.stored("RecyclingBox").get(0)).getString("batchCode");
        assertEquals(batch, lastParam("getRecyclingBoxFaceInfo").getString("batchCode"));
        // the slip is printed twice (the merchant's and the driver's), with the batch's barcode and boxes
        TestSupport.waitUntil(() -> "打印成功".equals(ShadowToast.getTextOfLatestToast()));
        String slips = TestSupport.printed(printer);
        assertEquals(slips, 2, slips.split("BARCODE 128 2 0 90 60 230 " + batch + "\r\n", -1).length - 1);
        assertTrue(slips, slips.contains("取件数量:2") && slips.contains("BOX1") && slips.contains("BOX2")
                && slips.contains("揽收部门:王司机承运商") && slips.contains("京东接货人:王司机"));

        // 清流箱回收 opened again lists the batch as the driver's, with its store, boxes and time
        RecyclingBoxListActivity list = Robolectric.buildActivity(RecyclingBoxListActivity.class).setup().get();
        ListView batches = (ListView) list.findViewById(R.id.lv_recyclingbox_list);
        TestSupport.waitUntil(() -> batches.getAdapter().getCount() == 1);
        String row = TestSupport.texts(batches.getAdapter().getView(0, null, batches));
        assertTrue(row, row.contains(batch + "\n") && row.contains("司机已收\n") && row.contains("朝阳门店\n") && row.contains("\n2\n"));
        assertTrue(row, row.contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));

        // a batch number searched with the keyboard's action key: one of no batch lists none
        EditText batchNo = (EditText) list.findViewById(R.id.et_del_scan_input);
        batchNo.setText("PC999");
        TestSupport.pressKeyboardAction(batchNo);
        TestSupport.waitUntil(() -> batches.getAdapter().getCount() == 0);
    }

    private static JSONObject lastParam(String method) {
        JSONObject found = null;
        for (BackendStub.Call c : BackendStub.calls()) {
            if (method.equals(c.method)) {
                found = JSONObject.parseObject(c.form.get("param"));
            }
        }
        return found;
    }
}
