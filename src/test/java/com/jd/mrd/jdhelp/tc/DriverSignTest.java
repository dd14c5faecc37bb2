package com.jd.mrd.jdhelp.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.function.tc.driversign.activity.DriverSignActivity;
import com.jd.mrd.stub.backend.BackendStub;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

/** 司机签收: a scanned proxy book code is looked up; photo upload is only offered for a code with transport sheets. */
@RunWith(RobolectricTestRunner.class)
public class DriverSignTest {

    private DriverSignActivity screen;

    @Before
    public void open() {
        TestSupport.startBackend();
        screen = Robolectric.buildActivity(DriverSignActivity.class).setup().get();
    }

    private void scan(String code) {
        screen.findViewById(R.id.iv_searchproxy).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedCodeWithSheetsIsFoundAndOpensTheGallery() throws Exception {
        BackendStub.handle("getSignInfo", call -> new JSONObject().fluentPut("proxyBookCode", "WT001")
                .fluentPut("transportSheetInfoList", new JSONArray()
                        .fluentAdd(new JSONObject().fluentPut("transportSheetCode", "TS1"))
                        .fluentAdd(new JSONObject().fluentPut("transportSheetCode", "TS2"))));
        scan("WT001 ");
        TestSupport.waitUntil(() -> "已查到对应的委托书号,可以进行委托书上传！".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject sent = JSON.parseArray(BackendStub.calls().get(0).form.get("param")).getJSONObject(0);
        assertEquals("WT001", sent.getString("proxyBookCode"));
        tap(R.id.lv_foot_button_selectPhoto);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void pickedPhotoIsUploadedAsAFileWithTheFoundCode() throws Exception {
        BackendStub.handle("getSignInfo", call -> new JSONObject().fluentPut("proxyBookCode", "WT003")
                .fluentPut("transportSheetInfoList", new JSONArray()
                        .fluentAdd(new JSONObject().fluentPut("transportSheetCode", "TS1"))
                        .fluentAdd(new JSONObject().fluentPut("transportSheetCode", "TS2"))));
        scan("WT003");
        TestSupport.waitUntil(() -> "已查到对应的委托书号,可以进行委托书上传！".equals(ShadowToast.getTextOfLatestToast()));

        // the gallery hands back a picture the media store knows the file of
        File picture = new File(screen.getCacheDir(), "proxy.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.parse("content://gallery.test/images/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(java.util.Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{picture.getAbsolutePath()}});
        shadowOf(screen.getContentResolver()).setCursor(uri, cursor);
        tap(R.id.lv_foot_button_selectPhoto);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(uri));
        tap(R.id.lv_foot_button_sign);

        TestSupport.waitUntil(() -> BackendStub.calls().stream().anyMatch(c -> "upload".equals(c.kind)));
        BackendStub.Call upload = BackendStub.calls().stream().filter(c -> "upload".equals(c.kind)).findFirst().get();
        assertEquals(1, upload.files.size());
        assertEquals("WT003", upload.form.get("proxyBookCode"));
        assertEquals("TS1,TS2", upload.form.get("transportSheetCode"));
    }

    @Test
    public void codeWithoutSheetsIsRefused() throws Exception {
        BackendStub.handle("getSignInfo", call -> new JSONObject().fluentPut("proxyBookCode", "WT002")
                .fluentPut("transportSheetInfoList", new JSONArray()));
        scan("WT002");
        TestSupport.waitUntil(() -> "此委托书没有对应的转运单号！请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
        tap(R.id.lv_foot_button_selectPhoto);
        assertEquals("此委托书号没查到相应的转运单号，请重新输入！", ShadowToast.getTextOfLatestToast());
        tap(R.id.lv_foot_button_sign);
        assertEquals("委托书号为空或此委托书号没查到相应的转运单号，请重新输入！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoNeedsACode() {
        ((EditText) screen.findViewById(R.id.et_proxy_input)).setText("");
        tap(R.id.lv_foot_button_selectPhoto);
        assertEquals("请输入委托书号！", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.calls().isEmpty());
    }
}
