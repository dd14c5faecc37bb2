/*
 * Robolectric tests drive the driver proxy-book screen against a backend stub in which the
 * logged-in driver has one code with two transport sheets and one code with none. A code reaches
 * the screen from a simulated scanner result or is typed and confirmed with the keyboard's done
 * action. Either way it is looked up at the backend. Only a found code that has sheets lets the
 * photo picker open and the sign button upload the picture. Every other case ends in a refusal
 * toast. The tests check the recorded requests, the started intents and the toasts.
 */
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.JdHelpApp;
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

/** 司机签收: a scanned proxy book code is looked up; its photo is uploaded only for a code with transport sheets. */
@RunWith(RobolectricTestRunner.class)
public class DriverSignTest {

    /**
     * A new screen is built before each test, after the stub and the pin are set up.
     */
    private DriverSignActivity screen;

    @Before
    public void open() {
        TestSupport.startBackend();
        // the warehouse driver, whose proxy books the backend holds (WT001 with two transport sheets, WT002 with none)
        JdHelpApp.pin = "wdriver01_pin"; // as the login leaves it
        // The pin is set before setup so that the screen builds with the driver's pin already in
        // place.
        screen = Robolectric.buildActivity(DriverSignActivity.class).setup().get();
    }

    /**
     * The search icon starts the scanner for a result, and the test answers it with RESULT_OK and
     * the code in the result extra, as a scan would.
     */
    private void scan(String code) {
        screen.findViewById(R.id.iv_searchproxy).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    /**
     * Idling the main looper runs any posted work, such as toasts and started activities, before
     * the caller asserts.
     */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedCodeWithSheetsIsFoundAndOpensTheGallery() throws Exception {
        // The scanned code carries a trailing space.
        scan("WT001 ");
        TestSupport.waitUntil(() -> "已查到对应的委托书号,可以进行委托书上传！".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject sent = JSON.parseArray(BackendStub.calls().get(0).form.get("param")).getJSONObject(0);
        // The lookup was sent without the trailing space, so the screen trims the scanned code.
        assertEquals("WT001", sent.getString("proxyBookCode"));
        tap(R.id.lv_foot_button_selectPhoto);
        // With a found code, the photo button asks the system to pick content and waits for a
        // result.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void pickedPhotoIsUploadedAsAFileWithTheFoundCode() throws Exception {
        scan("WT001");
        TestSupport.waitUntil(() -> "已查到对应的委托书号,可以进行委托书上传！".equals(ShadowToast.getTextOfLatestToast()));

        // the gallery hands back a picture the media store knows the file of
        File picture = new File(screen.getCacheDir(), "proxy.jpg");
        // A real 40 by 30 JPEG is written so that the path the cursor returns points to an
        // existing file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.parse("content://gallery.test/images/7");
        // A cursor with the single DATA column holding the file path is registered for the uri, so
        // querying the uri resolves to the picture's file.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(java.util.Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{picture.getAbsolutePath()}});
        shadowOf(screen.getContentResolver()).setCursor(uri, cursor);
        tap(R.id.lv_foot_button_selectPhoto);
        // The gallery request is answered with the uri as the picked item.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(uri));
        tap(R.id.lv_foot_button_sign);

        // The sign button sends an upload call, which the test finds by its kind.
        TestSupport.waitUntil(() -> BackendStub.calls().stream().anyMatch(c -> "upload".equals(c.kind)));
        BackendStub.Call upload = BackendStub.calls().stream().filter(c -> "upload".equals(c.kind)).findFirst().get();
        assertEquals(1, upload.files.size());
        assertEquals("WT001", upload.form.get("proxyBookCode"));
        // The upload carries one file, the found code, and both transport sheets of WT001 joined
        // by a comma.
        assertEquals("TS1,TS2", upload.form.get("transportSheetCode"));
        TestSupport.waitUntil(() -> "委托书上传成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeWithoutSheetsOrUnknownIsRefused() throws Exception {
        // An unknown code and a code without sheets each get their own refusal toast.
        scan("WT404");
        TestSupport.waitUntil(() -> "未查到该委托书号".equals(ShadowToast.getTextOfLatestToast()));
        scan("WT002");
        TestSupport.waitUntil(() -> "此委托书没有对应的转运单号！请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal, both the photo button and the sign button refuse with their own
        // messages.
        tap(R.id.lv_foot_button_selectPhoto);
        assertEquals("此委托书号没查到相应的转运单号，请重新输入！", ShadowToast.getTextOfLatestToast());
        tap(R.id.lv_foot_button_sign);
        assertEquals("委托书号为空或此委托书号没查到相应的转运单号，请重新输入！", ShadowToast.getTextOfLatestToast());
    }

    /** A code typed after a found one: when it has no sheets, the code found before no longer opens the gallery. */
    @Test
    public void typedCodeWithoutSheetsAfterAFoundOneIsRefused() throws Exception {
        scan("WT001");
        TestSupport.waitUntil(() -> "已查到对应的委托书号,可以进行委托书上传！".equals(ShadowToast.getTextOfLatestToast()));
        EditText code = (EditText) screen.findViewById(R.id.et_proxy_input);
        code.setText("WT002");
        // The done action on the input field triggers the same lookup as a scan.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.waitUntil(() -> "此委托书没有对应的转运单号！请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
        // The earlier find of WT001 no longer counts, so the photo button refuses.
        tap(R.id.lv_foot_button_selectPhoto);
        assertEquals("此委托书号没查到相应的转运单号，请重新输入！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoNeedsACode() {
        ((EditText) screen.findViewById(R.id.et_proxy_input)).setText("");
        // An empty code is refused at once, before any backend call.
        tap(R.id.lv_foot_button_selectPhoto);
        assertEquals("请输入委托书号！", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.calls().isEmpty());
    }
}
