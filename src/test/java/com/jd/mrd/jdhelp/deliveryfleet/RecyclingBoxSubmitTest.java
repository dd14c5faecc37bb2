package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.BaseStoreDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.view.StoreSearchItemActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** "清流箱回收": the scanned boxes of a store are submitted, then the handover slip is asked for by its batch code. */
@RunWith(RobolectricTestRunner.class)
public class RecyclingBoxSubmitTest {

    @Test
    public void submitsTheBoxesAndAsksForTheSlipOfTheBatchTheBackendGave() throws Exception {
        TestSupport.startBackend();
        CommonBase.setDriverCode("D001");
        // the backend's answer to a submit: the batch code of the handover
        BackendStub.handle("doDriverRecycleBoxList", call -> "HB" + JSONObject.parseObject(call.form.get("param")).getString("storeCode"));
        BaseStoreDto store = new BaseStoreDto();
        store.setSourceStoreCode("S001");
        store.setSourceStoreName("朝阳门店");
        Intent open = new Intent().putExtra("BaseStoreDto", store)
                .putStringArrayListExtra("BarCodeList", new ArrayList<>(Arrays.asList("BOX1", "BOX2")));
        StoreSearchItemActivity screen = Robolectric.buildActivity(StoreSearchItemActivity.class, open).setup().get();
        assertEquals("2个", ((TextView) screen.findViewById(R.id.tv_wait_submit_count)).getText().toString());
        Button submit = (Button) screen.findViewById(R.id.btn_submit);

        submit.performClick();
        TestSupport.waitUntil(() -> "打印交接小条".equals(submit.getText().toString()));
        JSONObject sent = param("doDriverRecycleBoxList");
        assertEquals("[\"BOX1\",\"BOX2\"]", sent.getJSONArray("boxCodeList").toString());
        assertEquals("S001", sent.getString("storeCode"));

        submit.performClick();
        TestSupport.waitUntil(() -> param("getRecyclingBoxFaceInfo") != null);
        assertEquals("HBS001", param("getRecyclingBoxFaceInfo").getString("batchCode"));
    }

    private static JSONObject param(String method) {
        JSONObject found = null;
        for (BackendStub.Call c : BackendStub.calls()) {
            if (method.equals(c.method)) {
                found = JSONObject.parseObject(c.form.get("param"));
            }
        }
        return found;
    }
}
