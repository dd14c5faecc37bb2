package com.jd.mrd.jdhelp.deliverylabour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliverylabour.function.captain.view.ManualInputEmployeeInfoActivity;
import com.jd.mrd.jdhelp.deliverylabour.function.captain.view.ScanIDCardActivity;
import com.jd.mrd.stub.backend.BackendStub;

import java.io.File;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 扫描身份证 (after 新建派工单): a camera frame of the card goes to OCR, and the person it reads is listed. The OCR
 *  engine can't be had: the stand-in refuses every picture, so the read card is the test's own OCR answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = ScanIDCardTest.GrayFrameToJpeg.class)
public class ScanIDCardTest {

    /** The JVM has no YUV encoder: a camera frame turns into a gray picture of its size. */
    @Implements(YuvImage.class)
    public static class GrayFrameToJpeg {
        @Implementation
        protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
            Bitmap frame = Bitmap.createBitmap(rectangle.width(), rectangle.height(), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            return frame.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }

    private ScanIDCardActivity screen;

    @Before
    public void open() {
        TestSupport.startBackend();
        // as NewWorkOrderActivity opens it
        screen = Robolectric.buildActivity(ScanIDCardActivity.class, new Intent().putExtra("NEED_COUNT", 2)
                .putExtra("ORG_FULL_PATH", "/1/2/3/4")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.onWindowFocusChanged(true);
    }

    /** A camera frame; the OCR reads it as the card (idNo, name), or the stand-in answers when idNo is null. */
    private void showCard(String idNo, String name) throws Exception {
        if (idNo != null) BackendStub.handle("idCardOCRdetect", call -> new JSONObject().fluentPut("verifyId", idNo).fluentPut("cardTypeName", name));
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        int before = BackendStub.calls().size();
        screen.onPreviewFrame(new byte[size.width * size.height * 3 / 2], camera);
        TestSupport.waitUntil(() -> BackendStub.calls().size() > before);
        camera.release();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void cardReadByOcrIsListed() throws Exception {
        // no OCR engine: the refusal is shown and nothing is listed
        showCard(null, null);
        TestSupport.waitUntil(() -> "error:未识别到身份证信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.tv_num));

        showCard("110101199003078013", "张三");
        TestSupport.waitUntil(() -> "张三".equals(text(R.id.tv_name)));
        assertEquals("110101199003078013", text(R.id.tv_id));
        assertEquals("已录入 1人", text(R.id.tv_num));
        assertEquals(1, TestSupport.lastArgs("idCardOCRdetect").getJSONObject(0).getJSONArray("image64").size());

        // a misread number is refused and nothing is added
        showCard("110101199003078014", "李四");
        TestSupport.waitUntil(() -> "身份证号不合法".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已录入 1人", text(R.id.tv_num));
    }

    @Test
    public void capturedCardStaysInTheAppsOwnFiles() throws Exception {
        // as on a device, shared external storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen = Robolectric.buildActivity(ScanIDCardActivity.class, new Intent().putExtra("NEED_COUNT", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.onWindowFocusChanged(true);

        showCard("110101199003078013", "张三");
        TestSupport.waitUntil(() -> "张三".equals(text(R.id.tv_name)));
        // the card, its face and the copied assets are the app's own, not on shared storage
        assertEquals(true, new File(screen.getFilesDir(), "dyk/idcard_front.jpg").isFile());
        assertEquals(true, new File(screen.getFilesDir(), "dyk/face.jpg").isFile());
        assertEquals(false, new File(Environment.getExternalStorageDirectory(), "dyk").exists());
    }

    @Test
    public void personTypedInByHandIsListed() throws Exception {
        android.widget.ImageView manual = (android.widget.ImageView) screen.findViewById(R.id.iv_manual_input);
        assertEquals("手动输入", manual.getContentDescription() + (manual.getDrawable() == null ? " (no image)" : ""));
        manual.performClick();
        Intent typing = shadowOf(screen).getNextStartedActivityForResult().intent;
        ManualInputEmployeeInfoActivity form = Robolectric.buildActivity(ManualInputEmployeeInfoActivity.class, typing).setup().get();
        EditText name = (EditText) form.findViewById(R.id.et_input_name), id = (EditText) form.findViewById(R.id.et_input_id);
        assertEquals("姓名 身份证号", name.getHint() + " " + id.getHint());
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("姓名或身份证号不能为空", ShadowToast.getTextOfLatestToast());

        name.setText("王五");
        id.setText("110101199003078013");
        form.findViewById(R.id.btn_submit).performClick();
        shadowOf(screen).receiveResult(typing, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("王五", text(R.id.tv_name));
        assertEquals("已录入 1人", text(R.id.tv_num));
    }
}
